package com.obleria.product.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Message 0 shows and message 1 hides the loading dialog. A custom dialog, when set, replaces the
 * default ProgressDialog. Other messages (2/3, pay results) go to PayResultHandler.
 */
class BaseActHandler extends Handler {
    final BaseActivity act;

    BaseActHandler(BaseActivity baseact) {
        act = baseact;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (act.dialog == null) {
                    // The default dialog is created once and then reused.
                    if (act.progressDialog == null) {
                        act.progressDialog = new ProgressDialog(act.context);
                        act.progressDialog.setMessage("正在加载，请稍后...");
                    }
                    act.progressDialog.show();
                } else {
                    act.dialog.show();
                }
                break;

            case 1:
                if (act.dialog == null) {
                    // Hiding before any show does nothing, since no ProgressDialog exists yet.
                    if (act.progressDialog != null) {
                        act.progressDialog.dismiss();
                    }
                } else {
                    act.dialog.dismiss();
                }
                break;
            default:
                // 2/3: results of AlipayPayRunnable/AccountCheckRunnable
                new PayResultHandler(act).handleMessage(message);
                break;
        }
    }
}
