/*
 * Stand-in for the game's native side (its C++ and Lua): a Robolectric shadow of the JniCommon
 * native methods that Java calls. It logs each call and keeps what it received.
 */
package com.games.nativeside;

import android.util.Log;

import com.games.GameLibLua.JniCommon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniCommon.class)
public class ShadowJniCommon {
	/** Each call in order: the method's name, then what it received. */
	public static final List<Object[]> calls = new ArrayList<>();

	@Implementation
	protected static void nativeStopMic(byte[] pData, int nLen) {
		received("nativeStopMic", pData, nLen);
	}

	@Implementation
	protected static void nativePlayEnd(int nChair) {
		received("nativePlayEnd", nChair);
	}

	@Implementation
	protected static void nativeGetPhotoFinish(byte[] pData, int nLen) {
		received("nativeGetPhotoFinish", pData, nLen);
	}

	@Implementation
	protected static void nativeWxLogin(String code) {
		received("nativeWxLogin", code);
	}

	private static void received(Object... call) {
		Log.v("native", Arrays.deepToString(call));
		calls.add(call);
	}
}
