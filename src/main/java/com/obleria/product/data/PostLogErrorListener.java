/*
 * Volley error callback for postDataLogged: it reports only the internet_error text and logs
 * nothing about the failure.
 */
package com.obleria.product.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obleria.product.R;

class PostLogErrorListener implements Response.ErrorListener {
    final BaseDataRequest owner;

    PostLogErrorListener(BaseDataRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.listener.onError(this.owner.context.getString(R.string.internet_error));
    }
}
