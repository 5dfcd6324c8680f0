/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity: a plain Activity that sets up
 * Cocos2dxHelper for itself; no GL view and no native library.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
	}
}
