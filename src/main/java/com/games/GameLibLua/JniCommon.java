/*
 * Static bridge between native game code and Android. Native code calls these methods to read
 * device and package details, change screen orientation, show or remove a web view, vibrate, and
 * drive the microphone through Mic. Java reports back through the native methods at the end. init
 * must run first, because nearly every method dereferences the stored activity. init also sets up
 * the face-image, web-view, voice and microphone helpers, and keeps the auto-enter strings that
 * the two getters each hand out once.
 */
package com.games.GameLibLua;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JniCommon {

	/**
	 * Set by init and used by nearly every method here, so calling them before init fails on a
	 * null activity.
	 */
	private static Cocos2dxActivity m_activity;
	
	/**
	 * Auto-enter values that getAutoEnterGame and getAutoEnterRoom each hand out once; they stay
	 * null until init runs.
	 */
	private static String m_autoEnterGame;
	private static String m_autoEnterRoom;
 
	public static void init(Cocos2dxActivity act, final String autoEnterGame, final String autoEnterRoom){
		Log.v("JniCommon", "init");
		m_activity = act;
		
		UserFaceImage.init(act);
		WebViewHandler.initWebViewContent(m_activity);
		// The voice instance is created only on the first init, so a later init with a new
		// activity keeps the first instance.
		if (YunvaLiveInstance.getInstance() == null) {
			YunvaLiveInstance.createInstance(m_activity);					
		}
		Mic.onInit();
		
		m_autoEnterGame = autoEnterGame;
		m_autoEnterRoom = autoEnterRoom;
		
	}

	/**
	 * Forwards to YunvaLiveInstance.initYunva only after init has created the instance; before
	 * that it just logs.
	 */
	public static void initYunva()
	{
		Log.v("JniCommon", "initYunva");
		if(YunvaLiveInstance.getInstance() != null)
		{
			YunvaLiveInstance.initYunva();
		}
	}
	
	public static void onDestroy()
	{

	}
	
	public static void onPause()
	{

	}
	
	public static void onResume()
	{

	}

	/**
	 * Reads the integer meta-data entry "qudao" from the manifest and falls back to 2 when the
	 * lookup fails or the entry is absent. For example, an entry of 7 yields 7.
	 */
	public static int getPartnerID(){

		int p_id = 2;
		
		ApplicationInfo appInfo = null;  
		
		try {  
			appInfo =  m_activity.getPackageManager().getApplicationInfo(
					m_activity.getPackageName(),
					PackageManager.GET_META_DATA);   
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}  
		
		if(appInfo != null)
		{
			p_id = appInfo.metaData.getInt("qudao", 2);
		}	

		return p_id;
	}

    //获取是否插有SIM卡，
	public static boolean isHasSIMCard(){
	      TelephonyManager telManager = 
	    		  (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE);
	      int simState = telManager.getSimState();	 
	      // Every SIM state other than absent counts as present, including unknown, locked and
	      // not-ready states.
	      if(TelephonyManager.SIM_STATE_ABSENT != simState){	       
	    	  return true;
	      }
	      else{
	    	  return false;
	      }	    	         
	}
	
	public static String getAndroidDeviceName(){		
		return Build.MODEL;
	}
	
	public static String getAndroidIMEI(){
		TelephonyManager telManager = 
	    		  (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a telephony service a fixed string of zeros is returned; otherwise the device ID
		// comes straight from the manager.
		if(null == telManager){
			return "00000000000";
		}
		else{
			return telManager.getDeviceId();
		}		
	}
	
	// 获取用户头像
	public static void getPhoto(){
		UserFaceImage.getUserPic();
	}
	
	/**
	 * Returns the manifest versionCode, or 0 when the package lookup fails.
	 */
	public static int getVersionCode(){
		int releaseCode = 0;
		PackageInfo pi = null;
		try{
			PackageManager pm = m_activity.getPackageManager();
			pi = pm.getPackageInfo(m_activity.getPackageName(), 0);
			releaseCode = pi.versionCode;
		}catch(PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
			return 0;
		}
		return releaseCode;
	}
	
	// 检测网络是否可用
	public static boolean isConnectingToInternet(){
        ConnectivityManager connectivity = 
        		(ConnectivityManager)  m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
          // Returns true as soon as any reported network is CONNECTED, and false when the service
          // or the list is missing or no entry is connected. isNetworkAvailable repeats the same
          // check.
          if (connectivity != null){
    		  NetworkInfo[] info = connectivity.getAllNetworkInfo();
    		  if (info != null)
    			  for (int i = 0; i < info.length; i++)
    				  if (info[i].getState() == NetworkInfo.State.CONNECTED){
    					  return true;
    				  }
    	  }

    	  return false;
	}
	
	// 震动
	public static void Vibrator(final int vibratorTime){
			Vibrator vib = (Vibrator)m_activity.getSystemService(Service.VIBRATOR_SERVICE);
			vib.vibrate(vibratorTime);
	}
	
	public static void removeWebView(){
		
		WebViewHandler.removeWebView();
		
	}

	public static void showWebView(final String url, final int x, final int y, 
				final int width, final  int height){
		
		WebViewHandler.showWebView(url, x, y, width, height);	
		
	}
	
	
	// 旋转屏幕方向
	public static void changeOrientation(final boolean portrait){
		int newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		if(portrait){
			newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		
		// A new request is issued only when it differs from the current one, so repeating the same
		// flag does nothing. A reverse or sensor orientation counts as different and is replaced
		// by plain portrait or landscape.
		int currentOrientation =  m_activity.getRequestedOrientation();

		if(newOrientation != currentOrientation){
						   
			if(portrait){
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			}else{
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			}  
			m_activity.setRequestedOrientation( newOrientation);   
        }         
	}
	
	// 翻转屏幕
	public static void changeUpsidedown(){
		
		int newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		
		int currentOrientation =  m_activity.getRequestedOrientation();

		// Flips an orientation to its reverse: LANDSCAPE becomes REVERSE_LANDSCAPE, and a second
		// call returns to LANDSCAPE. Any other requested value, such as unspecified, ends as plain
		// portrait.
		switch(currentOrientation){
		case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
			newOrientation =  ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
			break;
		case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
			newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			break;
		case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
			newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			break;
		case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
			newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ;
			break;
		default:	 	
			break;
		}
		m_activity.setRequestedOrientation(newOrientation);
	}

	
	// activity 结果回调方法  
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		UserFaceImage.getInstance().onActivityResult(requestCode, resultCode, data);
		
	}
	
	public static void QQLoginAction(){		
		
	}

	public static boolean isNetworkAvailable() {  
		ConnectivityManager connectivity = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);  
		if (connectivity != null) {  
			NetworkInfo[] info = connectivity.getAllNetworkInfo();  
			if (info != null) {  
				for (int i = 0; i < info.length; i++) {  
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {  
						return true;  
					}  
				}  
			}  
		}  
		return false;  
	}
	
	public static boolean startMIC(){
		return Mic.startMIC();	
	}
	
	public static void stopMIC(){
		
		// A false result from Mic.stopMIC (not recording, clip outside the allowed length, or a
		// failed stop) is reported to native code as a null, zero-length clip. On success, Mic has
		// already sent the recorded bytes if it could read them.
		if(!Mic.stopMIC())
		{
			nativeStopMic(null, 0);
		}
		
	}
	
	public static void recieveMIC(int nChair, byte[] pBuf, int nLen){
		Mic.recieveMIC(nChair, pBuf, nLen);
	}
	
	/**
	 * One-shot read: the first call returns the value given to init, and later calls return an
	 * empty string.
	 */
	public static String getAutoEnterGame()
	{
		String res = m_autoEnterGame;
		m_autoEnterGame = "";
		return res;
	}
	
	public static String getAutoEnterRoom()
	{
		String res = m_autoEnterRoom;
		m_autoEnterRoom = "";
		return res;
	}
	
	public static native void nativeShowChargeDialog();
	public static native void nativeEndGame();
	public static native void nativeGetPhotoFinish(byte[] pData, int nLen);
	public static native void nativeStopMic(byte[] pData, int nLen);
	public static native void nativePlayEnd(int nChair);
	public static native void nativeRefreshInfo();
	
	public static native void nativeWxLogin(String code);
	public static native  void nativeQQLogin(String openid, String accessToken);
	
	
}
