/*
 * Receives the WeChat SDK's callbacks in a short-lived activity: onCreate builds the API client
 * and hands the launching intent to it, and onNewIntent does the same for later intents. The SDK
 * then calls back onReq or onResp on this object. Login results reach WeixinManager.checkWxCode,
 * share results become toasts, and the activity finishes after handling a request or response.
 */
package com.pelmevia.hhmj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.games.GameLibLua.WeixinManager;
import com.games.SSPlatform.MainActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	public static final String APP_ID = "YOUR_WX_APP_ID";
	public static final String APP_KEY = "YOUR_WX_APP_KEY";
	public static final String APP_SECRET = "YOUR_WX_APP_SECRET";
	public static final String APP_ID_PAY = "YOUR_WX_PAY_APP_ID";
	public static final String APP_SECRET_PAY = "YOUR_WX_PAY_APP_SECRET";
	public static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";
	/**
	 * Created in onCreate; onNewIntent uses it without a null check, so it relies on onCreate
	 * having run first.
	 */
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		// The SDK reads the intent and calls onReq or onResp on this handler.
		api.handleIntent(getIntent(), this);
		
		Log.v("WXEntryActivity", "WXEntryActivity onCreate");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newest intent
		// instead of the launching one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// The finish is requested before the type check. Any request type other than show-message
		// then starts MainActivity from this finishing activity.
		finish();
		Log.e("WXEntryActivity", "onReq");
		
		switch (req.getType())
		{
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			 Log.e("texaspoker"," COMMAND_SHOWMESSAGE_FROM_WX");
			break;
		default:
			Intent intent =new Intent(WXEntryActivity.this,MainActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("texaspoker", "onResp errcode = " + resp.errCode +" errstr = "+resp.errStr);
		// An auth success passes the received code on. Cancel, denial, communication, unsupported
		// and send failures each pass an empty code instead, so the login flow gets an answer for
		// these failed auths. Other codes reach default and pass nothing.
		switch (resp.errCode) {		
		case BaseResp.ErrCode.ERR_OK:		
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {				
				SendAuth.Resp sendResp = (SendAuth.Resp) resp;
				Log.e("texaspoker", "微信code received");									  
				WeixinManager.checkWxCode(sendResp.code );
			} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
				Toast.makeText(this, "分享成功！", Toast.LENGTH_LONG).show();
			}
			break;
	
		case BaseResp.ErrCode.ERR_USER_CANCEL:	
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {				
				WeixinManager.checkWxCode("");
			} 
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {				
				WeixinManager.checkWxCode("");
			} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
				Toast.makeText(this, "分享失败！", Toast.LENGTH_LONG).show();
			}
			break;
		case BaseResp.ErrCode.ERR_COMM:
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {				
				WeixinManager.checkWxCode("");
			} 
			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {				
				WeixinManager.checkWxCode("");
			} 
			break;
		case BaseResp.ErrCode.ERR_SENT_FAILED:
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {				
				WeixinManager.checkWxCode("");
			}
			break;

		default:
			break;
		}		
		
		// Every response closes the activity, including codes that match no case.
		finish();
	}
	
}
