/*
 * Calls the JniCommon entry points against a MainActivity that Robolectric builds, and checks
 * their effects on that activity and on shadowed system services. Each test starts a new activity
 * and empties ShadowJniCommon.calls, so any native call seen belongs to the current test. The
 * tests cover device and app facts, network state, vibration, orientation, the web page laid over
 * the game, and the photo pick.
 */
package com.games.SSPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.games.GameLibLua.JniCommon;
import com.games.nativeside.ShadowJniCommon;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class JniCommonTest {
	private MainActivity activity;

	@Before
	public void start() {
		// setup runs create, start and resume, so MainActivity.onCreate has already passed this
		// activity to JniCommon.init.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// calls is static and outlives each test, so it is cleared here to keep one test's native
		// calls out of the next.
		ShadowJniCommon.calls.clear();
	}

	@Test
	public void deviceAndAppFacts() {
		assertEquals(101, JniCommon.getPartnerID());
		assertEquals(3, JniCommon.getVersionCode());
		assertEquals(Build.MODEL, JniCommon.getAndroidDeviceName());

		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The permission is granted before the device id is read; the expected value is the one
		// set on the shadow on the next line.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(telephony).setDeviceId("866012034567890");
		assertEquals("866012034567890", JniCommon.getAndroidIMEI());
		// Ready and then absent on the same telephony shadow, so both answers of the SIM check are
		// seen.
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		assertTrue(JniCommon.isHasSIMCard());
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(JniCommon.isHasSIMCard());
	}

	@Test
	public void networkCheck() {
		// A new Robolectric device has its default network active, so both checks start true;
		// turning it off must make both false.
		assertTrue(JniCommon.isConnectingToInternet());
		assertTrue(JniCommon.isNetworkAvailable());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		assertFalse(JniCommon.isConnectingToInternet());
		assertFalse(JniCommon.isNetworkAvailable());
	}

	@Test
	public void vibrate() {
		JniCommon.Vibrator(300);
		assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void orientationSwitchesAndFlips() {
		JniCommon.changeOrientation(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// Flips the orientation in force: portrait becomes reverse portrait here, and landscape
		// becomes reverse landscape below.
		JniCommon.changeUpsidedown();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, activity.getRequestedOrientation());
		JniCommon.changeOrientation(false);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		JniCommon.changeUpsidedown();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void webPageShowsOverTheGameUntilRemoved() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The test takes the last child of the content view as the layout that holds web pages.
		FrameLayout webLayout = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
		JniCommon.showWebView("https://example.org/notice", 10, 20, 300, 200);

		// Tests run on the main thread, where runOnUiThread runs its action at once, so the page
		// is already in the layout after the call.
		WebView page = (WebView) webLayout.getChildAt(0);
		FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) page.getLayoutParams();
		assertEquals(10, place.leftMargin);
		assertEquals(20, place.topMargin);
		assertEquals(300, place.width);
		assertEquals(200, place.height);
		assertEquals("https://example.org/notice", shadowOf(page).getLastLoadedUrl());

		JniCommon.removeWebView();
		assertEquals(0, webLayout.getChildCount());
		// A second removal with no page shown must not throw.
		JniCommon.removeWebView();
	}

	@Test
	public void pickedPhotoGoesToNativeAndCancelledDoesNot() {
		// getPhoto must start an ACTION_PICK activity for a result; that intent is reused below to
		// deliver results.
		JniCommon.getPhoto();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		// A real 400x300 PNG is served for the uri, so decoding succeeds and a scaled image
		// reaches the native side.
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture.toByteArray()));

		// The cancelled result comes first and must leave calls empty; only the RESULT_OK result
		// leads to nativeGetPhotoFinish.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, new Intent().setData(uri));
		assertTrue(ShadowJniCommon.calls.isEmpty());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals("nativeGetPhotoFinish", ShadowJniCommon.calls.get(0)[0]);
		// Index 2 is the length argument; any positive size passes, since the PNG's exact byte
		// count is not fixed.
		assertTrue((int) ShadowJniCommon.calls.get(0)[2] > 0);
	}
}
