/*
 * Handler for MyDetailsActivity that acts only on message 0. For that message it opens
 * ViewImageActivity with msg.obj, as a string, in the path extra; all other message codes fall
 * through and are ignored.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ProfileHandler extends Handler {

    final MyDetailsActivity activity;

    ProfileHandler(MyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {// 查看大图
                Bundle bundle = new Bundle();
                // msg.obj is converted with toSafeString, so the sender supplies the image path
                // there.
                bundle.putString("path", MyDetailsActivity.toSafeString(msg.obj));
                activity.openPageWithBundle(ViewImageActivity.class, bundle);
                break;
            }
        }
    }
}
