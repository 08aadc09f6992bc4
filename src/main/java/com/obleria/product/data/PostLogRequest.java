package com.obleria.product.data;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.LinkedHashMap;
import java.util.Map;

class PostLogRequest extends StringRequest {
    final BaseDataRequest owner;

    PostLogRequest(BaseDataRequest owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        LinkedHashMap hashMap = new LinkedHashMap();
        hashMap.put("VCEgUQm^uwEv4YOi2ohL4gRL0ZHKk4f4F", "NA12t+CrMZ*R");
        return hashMap;
    }

    @Override
    protected Map getParams() throws AuthFailureError {
        Log.v("params---->", this.owner.params.toString());
        return this.owner.params;
    }
}
