/*
 * Upload request built by uploadFile: it snapshots the owner's params and fileParams at
 * construction and returns those copies from getStringUploads and getFileUploads, adding one fixed
 * header to each request.
 */
package com.obleria.product.data;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.FileRequest;
import com.android.volley.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class FileUploadRequest extends FileRequest {
    final BaseDataRequest owner;
    /** The owner's params and files as they were when this request was built; the owner's maps are reused by its next call. */
    final Map params;
    final Map fileParams;

    FileUploadRequest(BaseDataRequest owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        // The copies are made after uploadFile has replaced null maps with empty ones, so neither
        // copy is null. The copies are shallow, so the value objects are shared with the owner's
        // maps.
        this.params = new LinkedHashMap(owner.params);
        this.fileParams = new LinkedHashMap(owner.fileParams);
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        LinkedHashMap headers = new LinkedHashMap();
        headers.put("VCEgUQm^uwEv4YOi2ohL4gRL0ZHKk4f4F", "NA12t+CrMZ*R");
        return headers;
    }

    @Override
    public Map getStringUploads() {
        Log.v("params---->", this.params.toString());
        return this.params;
    }

    @Override
    public Map getFileUploads() {
        return this.fileParams;
    }
}
