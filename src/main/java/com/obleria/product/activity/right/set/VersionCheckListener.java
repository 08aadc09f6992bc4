/*
 * Handles the reply to the version check for AboutUsActivity. When the code is "0", msg is a map
 * holding file_name. Its last path part is URL-encoded, appended to a fixed base path, passed
 * through BaseDataRequest.serverUrl, and shown in the update dialog. Any other reply shows msg as
 * a toast.
 */
package com.obleria.product.activity.right.set;

import android.net.Uri;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.io.File;
import java.util.HashMap;

class VersionCheckListener implements OnDataGetListener {
    final AboutUsActivity activity;

    VersionCheckListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String result) {
        activity
                .handler.sendEmptyMessage(1);
        HashMap map = JsonParser.parse(result);
        if (map != null && "0".equals(map.get("code"))) {
            HashMap msg = (HashMap) map.get("msg");
            String fileName = AboutUsActivity.toSafeString(msg.get("file_name"));
            // getName keeps only the part after the last separator, e.g. "a/b/app.apk" gives
            // "app.apk" before encoding.
            String url = BaseDataRequest.serverUrl("https://203.0.113.10/version/" + Uri.encode(new File(fileName).getName()));
            activity.showUpdateDialog(url);
        } else {
            activity
                    .showToast(map.get("msg"));
        }
    }

    @Override
    public void onError(String message) {
        activity
                .handler.sendEmptyMessage(1);
        activity
                .showToast(message);
    }
}
