package com.obleria.product.data;

import android.util.Log;

import com.android.volley.Response;

class FileSuccessListener implements Response.Listener<String> {

    final BaseDataRequest owner;


    FileSuccessListener(BaseDataRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String s) {
        this.handleSuccess(s);
    }

    public void handleSuccess(String s) {
        Log.v("result", s);
        this.owner.listener.onSucess(s);
    }
}
