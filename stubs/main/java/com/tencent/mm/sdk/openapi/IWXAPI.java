/* Stand-in for the WeChat SDK's IWXAPI: only the intent hand-over. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	/** Calls the handler with what the intent carries; false when it carries nothing from WeChat. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
