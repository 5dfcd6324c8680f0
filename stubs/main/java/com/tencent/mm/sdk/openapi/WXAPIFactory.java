/*
 * Stand-in for the WeChat SDK's WXAPIFactory, a sign-in service that is not rebuilt here: the
 * IWXAPI it makes reads a request or an answer from the intent's extras, under the keys below.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
	/** The command type of a request from WeChat. */
	public static final String EXTRA_REQ_TYPE = "wx_req_type";
	/** The command type of an answer, with its error code and text and, for a login, its code. */
	public static final String EXTRA_RESP_TYPE = "wx_resp_type";
	public static final String EXTRA_ERR_CODE = "wx_err_code";
	public static final String EXTRA_ERR_STR = "wx_err_str";
	public static final String EXTRA_AUTH_CODE = "wx_auth_code";

	/**
	 * appId and checkSignature are ignored in this stub, unlike the SDK, whose IWXAPI keeps them
	 * for its exchange with WeChat.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent.hasExtra(EXTRA_REQ_TYPE)) {
					handler.onReq(new BaseReq(intent.getIntExtra(EXTRA_REQ_TYPE, 0)));
					return true;
				}
				if (!intent.hasExtra(EXTRA_RESP_TYPE)) {
					return false;
				}
				int type = intent.getIntExtra(EXTRA_RESP_TYPE, 0);
				BaseResp resp = new BaseResp(type);
				if (type == ConstantsAPI.COMMAND_SENDAUTH) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
					resp = auth;
				}
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
				resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
