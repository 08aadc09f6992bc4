/*
 * Handles the banner response for the main screen and feeds the home fragment through its static
 * callback when one is registered. Transport errors and failure codes both go through
 * showToastIfNotEmpty.
 */
package com.obleria.product.activity;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.fragment.HomeFragment;
import com.obleria.product.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * On code "0", stores the banner list in MyApplication.bannerList and hands it to the home
 * fragment.
 */
class MainBannerListener implements OnDataGetListener {
    final MainActivity activity;

    MainBannerListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    /**
     * Only the message is shown here; unlike the failure branch below, the home fragment is not
     * told.
     */
    public void onError(String error) {
        BaseActivity.showToastIfNotEmpty(activity, error);
    }

    public void onSucess(String result) {
        HashMap hashmap = JsonParser.parse(result);
        if (hashmap != null && "0".equals(hashmap.get("code"))) {
            // The list is also kept on MyApplication, so it stays available even when no home
            // callback is registered at this moment.
            MyApplication.bannerList = (ArrayList) hashmap.get("msg");
            if(HomeFragment.getCallback() != null)
            {
            	HomeFragment.getCallback().bunnerlist(MyApplication.bannerList);
            }
        } else {
            // On failure bannerList keeps its previous value, and the home fragment gets an empty
            // list through list() rather than bunnerlist().
            BaseActivity.showToastIfNotEmpty(activity, hashmap.get("msg"));
            if(HomeFragment.getCallback() != null)
            {
            	HomeFragment.getCallback().list(new ArrayList<>());
            }
        }
    }
}
