/*
 * Volley success callback for getData: passes the response to listener.onSucess first and only
 * then logs it, so the log line follows whatever onSucess does.
 */
package com.obleria.product.data;

import android.util.Log;

import com.android.volley.Response;

class GetSuccessListener implements Response.Listener<String> {
    final BaseDataRequest owner;
    GetSuccessListener(BaseDataRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        this.handleSuccess(response);
    }

    public void handleSuccess(String response) {
        this.owner.listener.onSucess(response);
        Log.d("TAG", response);
    }
}
