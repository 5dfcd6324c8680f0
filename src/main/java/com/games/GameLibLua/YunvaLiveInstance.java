/*
 * Keeps one lazily created instance and exposes voice-service hooks that do nothing here. The
 * status queries always return false, and destroyLiveView only writes a log line.
 */
package com.games.GameLibLua;

import android.app.Activity;
import android.util.Log;

public class YunvaLiveInstance {

    private static YunvaLiveInstance mInstance = null;

    private YunvaLiveInstance(Activity context) {
    }

    /**
     * The activity is not stored, and later calls return the first instance unchanged.
     */
    public static YunvaLiveInstance createInstance(Activity context) {
        if (null == mInstance){
            mInstance = new YunvaLiveInstance(context);
        }
        return mInstance;
    }

    public static YunvaLiveInstance getInstance() {
        return mInstance;
    }

    public static void initYunva()
    {
    }

    public static boolean isLiveInitComplete() {
        return false;
    }

    public static boolean isLiveBindAccountSucess() {
        return false;
    }

    public static void resetLiveBindAccountSuccessStatus() {
    }

    public static void showLiveView()
    {
    }

    public static void destroyLiveView() {
        Log.v("Yunva", "destroyLiveView");
    }

    public static  void  yunvaLiveBindAccount(int userDBID)
    {
    }
}
