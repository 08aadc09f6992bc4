/*
 * Stand-in for a Volley add-on (com.android.volley.FileRequest) in this build; volley 1.0.19
 * has no such class. A Request<String> whose body is multipart/form-data: the string parts come
 * from getStringUploads() and the file parts (values java.io.File) from getFileUploads(), both
 * meant to be overridden. FileStack sends it. The reply is decoded like StringRequest does (the
 * charset of the Content-Type header, else ISO-8859-1) and given to the listener.
 */
package com.android.volley;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileRequest extends Request<String> {

	private Response.Listener<String> listener;

	public FileRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	/** The text parts, name to value, sent first. */
	public Map<String, String> getStringUploads() {
		return new LinkedHashMap<String, String>();
	}

	/** The file parts, name to file, sent after the text parts. */
	public Map<String, File> getFileUploads() {
		return new LinkedHashMap<String, File>();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		Response.Listener<String> target = listener;
		if (target != null) {
			target.onResponse(response);
		}
	}

	@Override
	protected void onFinish() {
		super.onFinish();
		listener = null;
	}
}
