/*
 * Hooks the one-key share customisation step only to log the platform name and the share
 * parameters; the content is not changed and the activity is not used.
 */
package com.obleria.product.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class ShareCustomizeCallback implements ShareContentCustomizeCallback {
	final BaseActivity activity;

	ShareCustomizeCallback(BaseActivity baseactivity) {
		activity = baseactivity;
	}

	public void onShare(Platform platform, Platform.ShareParams shareparams) {
		BaseActivity.logInfo(platform.getName() + "--" + shareparams.toString());
	}
}
