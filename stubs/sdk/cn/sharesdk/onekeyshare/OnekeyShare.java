/*
 * Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare.OnekeyShare) in this build: it
 * keeps what it is given and shows nothing, so no share leaves the phone.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

	private String title;
	private String text;
	private ShareContentCustomizeCallback callback;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.callback = callback;
	}

	public void show(Context context) {
	}
}
