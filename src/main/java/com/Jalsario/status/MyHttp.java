/*
 * Sends a POST with no request body to the stored address and reads the whole response into a
 * string. Failures surface as IOException.
 */
package com.Jalsario.status;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** POSTs to an address and gives back the answer's body; throws on any failure. */
public class MyHttp {

	private String url;

	public MyHttp(String url) {
		this.url = url;
	}

	public String httpPost() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			// For an HTTP error status, HttpURLConnection throws an IOException here instead of
			// returning a stream.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			// The bytes are decoded as UTF-8 whatever charset the response declares.
			return body.toString("UTF-8");
		} finally {
			// Disconnects on success and on failure alike.
			connection.disconnect();
		}
	}
}
