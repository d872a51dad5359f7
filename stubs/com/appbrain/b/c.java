// Stand-in for the AppBrain SDK's byte string (not the real one): bytes that do not change.
package com.appbrain.b;

public final class c {
	private final byte[] bytes;

	private c(byte[] bytes) {
		this.bytes = bytes;
	}

	public static c a(byte[] bytes) {
		return new c(bytes.clone());
	}

	public byte[] d() {
		return bytes.clone();
	}
}
