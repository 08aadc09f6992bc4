/*
 * Stand-in for a Volley add-on (com.android.volley.FileStack) in this build; volley 1.0.19 has
 * no such class. An HttpStack for Volley.newRequestQueue(Context, HttpStack). A FileRequest is
 * sent as a real multipart/form-data POST over HttpURLConnection: its headers, then one part per
 * getStringUploads() entry (UTF-8 text), then one part per getFileUploads() entry (the file's
 * bytes, with its name and a content type guessed from it). Any other request goes through
 * Volley's own HurlStack.
 */
package com.android.volley;

import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FileStack implements HttpStack {

	private static final String CRLF = "\r\n";

	private final HurlStack plainStack = new HurlStack();

	@Override
	public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
			throws IOException, AuthFailureError {
		if (!(request instanceof FileRequest)) {
			return plainStack.performRequest(request, additionalHeaders);
		}
		FileRequest fileRequest = (FileRequest) request;
		Map<String, String> headers = new HashMap<String, String>();
		if (additionalHeaders != null) {
			headers.putAll(additionalHeaders);
		}
		Map<String, String> requestHeaders = fileRequest.getHeaders();
		if (requestHeaders != null) {
			headers.putAll(requestHeaders);
		}
		String boundary = "----FileStack" + UUID.randomUUID().toString().replace("-", "");

		HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		connection.setConnectTimeout(request.getTimeoutMs());
		connection.setReadTimeout(request.getTimeoutMs());
		connection.setUseCaches(false);
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		for (Map.Entry<String, String> header : headers.entrySet()) {
			connection.addRequestProperty(header.getKey(), header.getValue());
		}
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

		OutputStream out = connection.getOutputStream();
		try {
			writeStringParts(out, boundary, fileRequest.getStringUploads());
			writeFileParts(out, boundary, fileRequest.getFileUploads());
			write(out, "--" + boundary + "--" + CRLF);
			out.flush();
		} finally {
			out.close();
		}
		return toHttpResponse(connection);
	}

	private static void writeStringParts(OutputStream out, String boundary, Map<?, ?> parts)
			throws IOException {
		if (parts == null) {
			return;
		}
		for (Map.Entry<?, ?> part : parts.entrySet()) {
			Object value = part.getValue();
			write(out, "--" + boundary + CRLF
					+ "Content-Disposition: form-data; name=\"" + part.getKey() + "\"" + CRLF
					+ "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF
					+ (value == null ? "" : String.valueOf(value)) + CRLF);
		}
	}

	private static void writeFileParts(OutputStream out, String boundary, Map<?, ?> parts)
			throws IOException {
		if (parts == null) {
			return;
		}
		for (Map.Entry<?, ?> part : parts.entrySet()) {
			Object value = part.getValue();
			if (value == null) {
				continue;
			}
			File file = value instanceof File ? (File) value : new File(String.valueOf(value));
			String type = URLConnection.guessContentTypeFromName(file.getName());
			write(out, "--" + boundary + CRLF
					+ "Content-Disposition: form-data; name=\"" + part.getKey()
					+ "\"; filename=\"" + file.getName() + "\"" + CRLF
					+ "Content-Type: " + (type != null ? type : "application/octet-stream")
					+ CRLF + CRLF);
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			write(out, CRLF);
		}
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}

	private static HttpResponse toHttpResponse(HttpURLConnection connection) throws IOException {
		int code = connection.getResponseCode();
		if (code == -1) {
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}
		BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
				new ProtocolVersion("HTTP", 1, 1), code, connection.getResponseMessage()));
		BasicHttpEntity entity = new BasicHttpEntity();
		InputStream body;
		try {
			body = connection.getInputStream();
		} catch (IOException e) {
			body = connection.getErrorStream();
		}
		entity.setContent(body);
		entity.setContentLength(connection.getContentLength());
		entity.setContentEncoding(connection.getContentEncoding());
		entity.setContentType(connection.getContentType());
		response.setEntity(entity);
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			if (header.getKey() != null && !header.getValue().isEmpty()) {
				response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
			}
		}
		return response;
	}
}
