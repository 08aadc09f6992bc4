/*
 * Posts the current user's id with a given registid through postDataLogged.
 */
package com.obleria.product.data;

import android.content.Context;

import com.obleria.product.activity.MyApplication;

public class RegistIdRequest extends BaseDataRequest {

    public RegistIdRequest(Context context, OnDataGetListener listener) {
        super(context, listener);
    }

    public void updateRegistId(String registId) {
        // Both keys go into the inherited params map, which postDataLogged keeps.
        // MyApplication.userInfo must be non-null here.
        params.put("uid", MyApplication.userInfo.getId());
        params.put("registid", registId);
        postDataLogged("http://203.0.113.41:80/DDB/app/updateRegist.html", params);

    }
}
