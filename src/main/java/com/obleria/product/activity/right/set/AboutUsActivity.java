/*
 * Shows the app's version screen, offers a server check for a newer version, and opens a web page.
 * A tap on the version row sends the current version code through a VersionUpdate request, which
 * is created on the first tap. Its replies go to VersionCheckListener, which calls
 * showUpdateDialog when an update exists. That dialog's buttons are wired to UpdateConfirmListener
 * and DialogDismissListener. openUrl serves both the web-page row and the dialog's confirm button.
 */
package com.obleria.product.activity.right.set;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

import api.update.VersionUpdate;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private TextView versionView;
    /**
     * Built on the first tap and reused afterwards, so repeated checks share one request object
     * and one VersionCheckListener.
     */
    private VersionUpdate versionRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_about_us);
    }

    @Override
    public void initPullRefresh() {
        setTitle("版本信息");
        versionView=(TextView) findViewById(R.id.tv_versin);
        // The label is "v", then the version name, then a suffix; e.g. name 1.2 gives "v1.2"
        // followed by the suffix.
        versionView.setText("v" + getVersionName(context) + "版本" );
        findViewById(R.id.ll_versin).setOnClickListener(this);
        findViewById(R.id.ll_internet).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_versin:
                if (versionRequest == null) {
                    versionRequest = new VersionUpdate(context, createVersionListener());
                }
                versionRequest.updateVersion(getVersionCode(context) + "");
                // Message 0 follows the request; VersionCheckListener sends message 1 first in
                // both of its callbacks, so the two bracket each check.
                handler.sendEmptyMessage(0);
                break;

            case R.id.ll_internet:
                openUrl("http://www.company.example");
                break;
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. It is package-private so
     * UpdateConfirmListener can call it with the download URL.
     */
    final void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private OnDataGetListener createVersionListener() {
        return new VersionCheckListener(this);
    }

    final void showUpdateDialog(final String url) {
        final Dialog dialog = new Dialog(context, R.style.dialog_trans_black);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_issue, null);
        TextView titleView = (TextView) dialogView.findViewById(R.id.tv_title);
        titleView.setText("有新的版本");
        TextView detailsView = (TextView) dialogView.findViewById(R.id.tv_details);
        detailsView.setText("你是否要更新到最新的版本呢?");
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(new UpdateConfirmListener(this, url, dialog));
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.setContentView(dialogView);
        dialog.show();
    }

}
