/*
 * Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare) in this build: the callback
 * that may change the parameters before a share goes to a platform. The stand-in shares nothing,
 * so it is never called.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams params);
}
