/*
 * Volley error callback for getData: logs the error message (a null message shows as "null"
 * through String.valueOf), then passes the internet_error text to the owner's listener.
 */
package com.obleria.product.data;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obleria.product.R;

class GetErrorListener implements Response.ErrorListener {
    final BaseDataRequest owner;
    GetErrorListener(BaseDataRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", String.valueOf(error.getMessage()));
        this.owner.listener.onError(this.owner.context.getString(R.string.internet_error));
    }
}
