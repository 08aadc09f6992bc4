/*
 * Stand-in for the Baidu LBS key check (com.baidu.lbsapi.auth) in this build: the listener told
 * the key check result. Status 0 means the key passed.
 */
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
	void onAuthResult(int status, String message);
}
