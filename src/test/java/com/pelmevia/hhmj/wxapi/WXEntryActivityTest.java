/*
 * Starts WXEntryActivity with intents whose extras the IWXAPI from WXAPIFactory turns into WeChat
 * answers and requests, then checks the outcome. A login answer sends its code to nativeWxLogin,
 * or an empty string when the login is cancelled; a share answer shows a toast and makes no native
 * call; a request other than show-message starts MainActivity.
 */
package com.pelmevia.hhmj.wxapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.games.SSPlatform.MainActivity;
import com.games.nativeside.ShadowJniCommon;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Before
	public void start() {
		// calls is static, so it is cleared here to keep the counts below to this test alone.
		ShadowJniCommon.calls.clear();
	}

	private static WXEntryActivity answer(int type, int errCode, String code) {
		Intent intent = new Intent().putExtra(WXAPIFactory.EXTRA_RESP_TYPE, type)
				.putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode).putExtra(WXAPIFactory.EXTRA_AUTH_CODE, code);
		// Only create runs; the answer is handled during it, and nothing later in the lifecycle is
		// checked.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
	}

	@Test
	public void loginAnswerGivesItsCodeOrNothingToNative() {
		WXEntryActivity activity = answer(ConstantsAPI.COMMAND_SENDAUTH, BaseResp.ErrCode.ERR_OK, "081aBc");
		assertTrue(activity.isFinishing());
		// A cancelled login carries no code and must still reach the native side, as an empty
		// string.
		answer(ConstantsAPI.COMMAND_SENDAUTH, BaseResp.ErrCode.ERR_USER_CANCEL, null);

		assertEquals(2, ShadowJniCommon.calls.size());
		assertArrayEquals(new Object[] {"nativeWxLogin", "081aBc"}, ShadowJniCommon.calls.get(0));
		assertArrayEquals(new Object[] {"nativeWxLogin", ""}, ShadowJniCommon.calls.get(1));
	}

	@Test
	public void shareAnswerShowsAToast() {
		// A share answer must show the success toast without any native call.
		answer(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, BaseResp.ErrCode.ERR_OK, null);
		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowJniCommon.calls.isEmpty());
	}

	@Test
	public void requestOtherThanShowMessageBringsBackTheGame() {
		// Only a request type is set, so the IWXAPI calls onReq rather than onResp.
		Intent request = new Intent().putExtra(WXAPIFactory.EXTRA_REQ_TYPE, ConstantsAPI.COMMAND_SENDAUTH);
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, request).create().get();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
