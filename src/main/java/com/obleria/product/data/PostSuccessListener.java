/*
 * Volley success callback for postData: passes the response text straight to the owner's
 * listener.onSucess without logging it.
 */
package com.obleria.product.data;

import com.android.volley.Response;

class PostSuccessListener implements Response.Listener<String> {
    final BaseDataRequest owner;

    PostSuccessListener(BaseDataRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        this.handleSuccess(response);
    }

    public void handleSuccess(String response) {
        this.owner.listener.onSucess(response);
    }
}
