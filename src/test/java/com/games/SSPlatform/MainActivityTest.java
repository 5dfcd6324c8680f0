/*
 * Checks that the app's launch intent opens MainActivity and that its autoEnterGame and
 * autoEnterRoom extras reach JniCommon, each readable once.
 */
package com.games.SSPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import com.games.GameLibLua.JniCommon;
import com.games.GameLibLua.YunvaLiveInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherStartsTheGameWithItsAutoEnterOnce() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		// The extras go on the launcher intent, so onCreate reads them through getExtra.
		launch.putExtra("autoEnterGame", "mahjong").putExtra("autoEnterRoom", "801234");
		Robolectric.buildActivity(MainActivity.class, launch).setup();

		assertEquals("mahjong", JniCommon.getAutoEnterGame());
		// A second read gives an empty string, so each auto-enter value is handed out only one
		// time.
		assertEquals("", JniCommon.getAutoEnterGame());
		assertEquals("801234", JniCommon.getAutoEnterRoom());
		assertEquals("", JniCommon.getAutoEnterRoom());
		assertNotNull(YunvaLiveInstance.getInstance());
	}
}
