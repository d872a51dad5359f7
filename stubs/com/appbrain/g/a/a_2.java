// Stand-in for the AppBrain SDK's RPC envelope (not the real one): one message for request and
// response, written with DataOutputStream in this order: method, data, client, extension data,
// extension ids, error, drop-data flag.
package com.appbrain.g.a;

import com.appbrain.b.c;
import com.appbrain.b.g;
import com.appbrain.b.i;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder a_3 edits one message that its a() hands out, so setter calls made after a() still
 * change that message. b() writes each byte string and list with its length first and the error as
 * a presence flag followed by its text; a(byte[]) reads the same order, rejects a count below zero
 * or above the bytes left, and turns any read failure, a truncated end included, into i.
 */
public final class a_2 extends g {
	private String method = "";
	private c data = c.a(new byte[0]);
	private int client;
	private final List<c> extensionData = new ArrayList<c>();
	private final List<Integer> extensionIds = new ArrayList<Integer>();
	private String error;
	private boolean dropData;

	public static final class a_3 {
		private final a_2 message = new a_2();

		public void a(c data) {
			message.data = data;
		}

		public void a(String method) {
			message.method = method;
		}

		public void a(int client) {
			message.client = client;
		}

		public void b(c extensionData) {
			message.extensionData.add(extensionData);
		}

		public void b(int extensionId) {
			message.extensionIds.add(extensionId);
		}

		public void b(String error) {
			message.error = error;
		}

		/** Tells the client to drop the data. */
		public void a(boolean dropData) {
			message.dropData = dropData;
		}

		public a_2 a() {
			return message;
		}
	}

	public static a_3 H() {
		return new a_3();
	}

	public static a_2 a(byte[] bytes) throws i {
		a_2 message = new a_2();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
		try {
			message.method = in.readUTF();
			message.data = readBytes(in);
			message.client = in.readInt();
			for (int n = readCount(in); n > 0; n--) {
				message.extensionData.add(readBytes(in));
			}
			for (int n = readCount(in); n > 0; n--) {
				message.extensionIds.add(in.readInt());
			}
			message.error = in.readBoolean() ? in.readUTF() : null;
			message.dropData = in.readBoolean();
		} catch (IOException e) {
			throw new i(e.toString());
		}
		return message;
	}

	private static int readCount(DataInputStream in) throws IOException {
		int count = in.readInt();
		if (count < 0 || count > in.available()) {
			throw new i("Bad length " + count);
		}
		return count;
	}

	private static c readBytes(DataInputStream in) throws IOException {
		byte[] bytes = new byte[readCount(in)];
		in.readFully(bytes);
		return c.a(bytes);
	}

	@Override
	public byte[] b() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeUTF(method);
			writeBytes(out, data);
			out.writeInt(client);
			out.writeInt(extensionData.size());
			for (c extension : extensionData) {
				writeBytes(out, extension);
			}
			out.writeInt(extensionIds.size());
			for (int id : extensionIds) {
				out.writeInt(id);
			}
			out.writeBoolean(error != null);
			if (error != null) {
				out.writeUTF(error);
			}
			out.writeBoolean(dropData);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	private static void writeBytes(DataOutputStream out, c value) throws IOException {
		byte[] bytes = value.d();
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	public String d() {
		return method;
	}

	public int e() {
		return client;
	}

	public boolean u() {
		return dropData;
	}

	public c i() {
		return data;
	}

	public boolean q() {
		return error != null;
	}

	public String s() {
		return error;
	}

	public int G() {
		return extensionIds.size();
	}

	public int F() {
		return extensionData.size();
	}

	public int a(int index) {
		return extensionIds.get(index);
	}

	public c b(int index) {
		return extensionData.get(index);
	}
}
