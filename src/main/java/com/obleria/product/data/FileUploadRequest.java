package com.obleria.product.data;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.FileRequest;
import com.android.volley.Response;

import java.util.LinkedHashMap;
import java.util.Map;

class FileUploadRequest extends FileRequest {
    final BaseDataRequest owner;

    FileUploadRequest(BaseDataRequest owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        LinkedHashMap headers = new LinkedHashMap();
        headers.put("VCEgUQm^uwEv4YOi2ohL4gRL0ZHKk4f4F", "NA12t+CrMZ*R");
        return headers;
    }

    @Override
    public Map getStringUploads() {
        Log.v("params---->", this.owner.params.toString());
        return this.owner.params;
    }

    @Override
    public Map getFileUploads() {
        return this.owner.fileParams;
    }
}
