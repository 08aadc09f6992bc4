/*
 * Form POST used by postDataLogged: it sends a copy of the owner's params taken at construction,
 * adds one fixed header, and logs the params whenever Volley asks for them.
 */
package com.obleria.product.data;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.LinkedHashMap;
import java.util.Map;

class PostLogRequest extends StringRequest {
    final BaseDataRequest owner;
    /** The owner's params as they were when this request was built; the owner's map is reused by its next call. */
    final Map params;

    PostLogRequest(BaseDataRequest owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.params = new LinkedHashMap(owner.params);
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        LinkedHashMap headers = new LinkedHashMap();
        headers.put("VCEgUQm^uwEv4YOi2ohL4gRL0ZHKk4f4F", "NA12t+CrMZ*R");
        return headers;
    }

    @Override
    protected Map getParams() throws AuthFailureError {
        // Volley reads getParams while building the body and sends no body at all when this map is
        // empty.
        Log.v("params---->", this.params.toString());
        return this.params;
    }
}
