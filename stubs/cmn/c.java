// Stand-in for the AppBrain SDK's HTTP client (not the real one): it posts each request to the
// server address that its builder is given.
package cmn;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c {
	public static class a {
		private final String url;

		/** The server's base address; each call goes to url + its service name. */
		public a(String url) {
			this.url = url;
		}
	}

	private final String url;

	public c(a builder) {
		url = builder.url;
	}

	/** POSTs the request; returns the answer's body, or null when none comes. */
	public byte[] a(String service, byte[] request) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url + service).openConnection();
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(request);
			}
			try (InputStream in = connection.getInputStream()) {
				return in.readAllBytes();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
