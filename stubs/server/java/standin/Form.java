/*
 * Stand-in for the app's server (stubs/server), for the tests and the README's start: the request
 * parameters of one call. Reads the query string, form-encoded bodies (UTF-8; Volley's trailing
 * '&' is harmless) and multipart/form-data bodies (text parts become params, parts with a
 * filename become uploads). Not part of the app.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Form {
	/** One uploaded file part. */
	record Upload(String fileName, String contentType, byte[] data) {}

	final Map<String, String> params = new LinkedHashMap<>();
	final Map<String, Upload> uploads = new LinkedHashMap<>();

	static Form parse(String query, String contentType, byte[] body) {
		Form f = new Form();
		if (query != null) f.urlEncoded(query);
		String type = contentType == null ? "" : contentType;
		if (type.toLowerCase().startsWith("multipart/form-data")) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
			if (m.find()) f.multipart(body, m.group(1));
		} else if (body.length > 0) {
			f.urlEncoded(new String(body, StandardCharsets.UTF_8));
		}
		return f;
	}

	private void urlEncoded(String text) {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private void multipart(byte[] body, String boundary) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delim, 0);
		while (at >= 0) {
			int start = at + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
			start = skipLineEnd(body, start);
			int next = indexOf(body, delim, start);
			if (next < 0) break;
			int end = next;
			if (end >= 1 && body[end - 1] == '\n') end--;
			if (end >= 1 && body[end - 1] == '\r') end--;
			part(Arrays.copyOfRange(body, start, Math.max(start, end)));
			at = next;
		}
	}

	private void part(byte[] part) {
		int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
		int skip = 4;
		if (split < 0) {
			split = indexOf(part, "\n\n".getBytes(StandardCharsets.ISO_8859_1), 0);
			skip = 2;
		}
		if (split < 0) return;
		String headers = new String(part, 0, split, StandardCharsets.UTF_8);
		byte[] data = Arrays.copyOfRange(part, split + skip, part.length);
		String name = header(headers, "name"), fileName = header(headers, "filename");
		if (name == null) return;
		Matcher ct = Pattern.compile("(?im)^content-type:\\s*([^;\\s]+)").matcher(headers);
		String type = ct.find() ? ct.group(1) : null;
		// a part is a file when it names one or carries a non-text type
		if (fileName != null || type != null && !type.toLowerCase().startsWith("text/"))
			uploads.put(name, new Upload(fileName == null ? name : fileName, type == null ? "application/octet-stream" : type, data));
		else params.put(name, new String(data, StandardCharsets.UTF_8));
	}

	private static String header(String headers, String attr) {
		Matcher m = Pattern.compile("(?i)[; ]" + attr + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int skipLineEnd(byte[] b, int i) {
		if (i < b.length && b[i] == '\r') i++;
		if (i < b.length && b[i] == '\n') i++;
		return i;
	}

	static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
			return i;
		}
		return -1;
	}

	static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}
}
