/*
 * Records "isHave" as true through the editor for the "receiver" preferences that LoginListener
 * passes in, once the registration id update succeeds; an error changes nothing.
 */
package com.obleria.product.activity.login;

import android.content.SharedPreferences;

import com.obleria.product.data.OnDataGetListener;

class ReceiverFlagListener implements OnDataGetListener {
    final LoginListener owner;
    private final SharedPreferences.Editor editor;

    ReceiverFlagListener(LoginListener owner, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public void onSucess(String json) {
        editor.putBoolean("isHave", true);
        editor.commit();
    }

    @Override
    public void onError(String error) {

    }
}
