/*
 * Holds global display settings as mutable static fields that any code can read or change; the
 * default screen size is 480 by 800.
 */
package app.display;

/**
 * 显示设置
 *
 */
public class DisplayConfig {

	public static boolean isEnabled = true;

	/**
	 * 是否开启调试模式
	 */
	public static boolean isDebug = false;
	
	/**
	 * 最后更新时间，毫秒数
	 */
	public static long lastUpdateTime = 0;
	
	/**
	 * 屏幕宽度
	 */
	public static int screenWidth = 480;
	
	/**
	 * 屏幕高度
	 */
	public static int screenHeight = 800;
	
}
