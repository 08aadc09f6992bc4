/*
 * Handles the balls-data response by passing the "msg" map to the right menu fragment and the main
 * fragment through their static listeners. A fragment whose listener is null is skipped. A
 * transport error shows a Toast directly. A non-"0" code passes "msg" to
 * BaseActivity.showToastIfNotEmpty.
 */
package com.obleria.product.activity;

import android.widget.Toast;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.fragment.MainFragment;
import com.obleria.product.fragment.RightMenuFragment;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class MainBallsListener implements OnDataGetListener {
    final MainActivity activity;

    MainBallsListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public void onError(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    public void onSucess(String result) {
        HashMap hashmap = JsonParser.parse(result);
        if (hashmap != null && "0".equals(hashmap.get("code"))) {
            if(RightMenuFragment.getBallsListener() != null)
            {
            	// Both fragments receive the same map instance taken from the response.
            	RightMenuFragment.getBallsListener().showBalls((HashMap)hashmap.get("msg"));
            }
            if(MainFragment.getShowBallsListener() != null)
            {
            	MainFragment.getShowBallsListener().showBalls((HashMap)hashmap.get("msg"));
            }
        } else {
            BaseActivity.showToastIfNotEmpty(activity, hashmap.get("msg"));
        }
    }
}
