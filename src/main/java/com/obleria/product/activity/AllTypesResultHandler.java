/*
 * Returns the user's category choice to the calling activity. On message 1 it packs arg1 as
 * "farMold", arg2 as "moldid" and obj as "title" into a result Intent, sets RESULT_OK and
 * finishes. Other message codes are ignored.
 */
package com.obleria.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class AllTypesResultHandler extends Handler {
    final AllTypesActivity activity;

    AllTypesResultHandler(AllTypesActivity allTypesActivity) {
        activity = allTypesActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 1:
            	Bundle bundle = new Bundle();
            	// An arg2 of 0 is sent as an empty "moldid". For example, arg1 5 and arg2 0 give
            	// farMold "5" and moldid "".
            	if(message.arg2 == 0)
            	{
            		bundle.putString("moldid", "");
            	}else
            	{
            		bundle.putString("moldid", message.arg2 + "");
            	}
            	bundle.putString("farMold", message.arg1 + "");
            	bundle.putString("title", AllTypesActivity.toSafeString(message.obj));
            	
            	Intent intent = new Intent();
                intent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }
}
