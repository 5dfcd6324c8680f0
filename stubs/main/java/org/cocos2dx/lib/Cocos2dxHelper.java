/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper: only the writable path that the Java side
 * reads.
 */
package org.cocos2dx.lib;

import android.app.Activity;

import java.io.File;

public class Cocos2dxHelper {

	private static String sFileDirectory;

	/** The engine is set up once a process: a later activity keeps the first path. */
	public static void init(Activity activity) {
		if (sFileDirectory == null) {
			sFileDirectory = activity.getFilesDir().getAbsolutePath() + File.separator;
		}
	}

	/** The app's files folder, ending in a separator, since callers append file names. */
	public static String getCocos2dxWritablePath() {
		return sFileDirectory;
	}
}
