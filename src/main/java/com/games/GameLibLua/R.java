package com.games.GameLibLua;

public final class R {
   /** Android相关style风格 */
    public static final class style{
        public static final  int AppBaseTheme = 2131034112;
        public static final  int AppTheme = 2131034113;
    }
	
    /** 将字符串作为字面常量值来访问 */
    public static final class string{ 
        public static final int app_name = 2130968576;//App name
    }

  /** Layout */
    public static final class layout{
        public static final int progress = 2130903041;//progress bar
    }

    //用户自定义ID
    public static final class id{
        public static final int progress = 2131165185;//进度条ID
    }

    //drawable文件可以通过 R.drawable.<ID> 来访问
    public static final class drawable{
        public static final int ic_launcher = 2130837507;
    }
}
