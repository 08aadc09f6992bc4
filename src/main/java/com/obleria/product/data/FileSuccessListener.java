/*
 * Volley success callback for uploads: logs the response text under the tag result, then passes it
 * unchanged to the owner's listener.onSucess.
 */
package com.obleria.product.data;

import android.util.Log;

import com.android.volley.Response;

class FileSuccessListener implements Response.Listener<String> {

    final BaseDataRequest owner;


    FileSuccessListener(BaseDataRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        this.handleSuccess(response);
    }

    public void handleSuccess(String response) {
        Log.v("result", response);
        this.owner.listener.onSucess(response);
    }
}
