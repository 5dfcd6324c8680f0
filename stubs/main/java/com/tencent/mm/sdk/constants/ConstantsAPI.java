/* Stand-in for the WeChat SDK's ConstantsAPI: command types, values of the stand-in's own. */
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
	public static final int COMMAND_SENDAUTH = 1;
	public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
	public static final int COMMAND_SHOWMESSAGE_FROM_WX = 3;
}
