/*
 * Handles the version-check response for MainActivity. When code is "0", the file_name under msg
 * is cut to its last path segment, URL-encoded, turned into a download address, and offered
 * through showUpdateDialog.
 */
package com.obleria.product.activity;

import android.net.Uri;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.io.File;
import java.util.HashMap;

class VersionCheckListener implements OnDataGetListener {
    final MainActivity activity;

    VersionCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String result) {
        System.out.println("---------------------------------sucess----------------------------------------");
        HashMap map = JsonParser.parse(result);
        if (map != null && "0".equals(map.get("code"))) {
            String fileName = BaseActivity.toSafeString(((HashMap) map.get("msg")).get("file_name"));
            // getName drops any directory part, so "apk/app 2.apk" becomes "app%202.apk" after
            // Uri.encode.
            String path = BaseDataRequest.serverUrl("https://203.0.113.10/version/" + Uri.encode(new File(fileName).getName()));
            activity.showUpdateDialog(path);
        }
    }

    @Override
    public void onError(String error) {
        // Message 1 makes MainHandler dismiss the progress dialog.
        activity.mainHandler.sendEmptyMessage(1);
        System.out.println("--------------------error------------");
    }
}
