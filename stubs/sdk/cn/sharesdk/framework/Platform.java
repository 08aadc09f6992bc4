/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework.Platform) in this build: a named share
 * target and its (empty) share parameters. Nothing is ever shared or sent.
 */
package cn.sharesdk.framework;

public class Platform {

	public static class ShareParams {
	}

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
