package com.games.GameLibLua;

import android.util.Log;

/**
 * Hands WeChat's login answer on to the native side.
 */
public class WeixinManager {

	/** code is the login code from WeChat, or "" when the login failed. */
	public static void checkWxCode(String code) {
		Log.v("WeixinManager", "checkWxCode");
		JniCommon.nativeWxLogin(code);
	}
}
