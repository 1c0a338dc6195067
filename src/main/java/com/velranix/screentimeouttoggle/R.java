package com.velranix.screentimeouttoggle;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int icon = 0x7f020000;
		public static final int iconsettings = 0x7f020001;
		public static final int notification_off = 0x7f020002;
		public static final int notification_on = 0x7f020003;
		public static final int widget_never = 0x7f020004;
		public static final int widget_timeout = 0x7f020005;
	}
	public static final class id {
		public static final int widget_icon = 0x7f060000;
	}
	public static final class layout {
		public static final int widget = 0x7f030000;
	}
	public static final class string {
		public static final int acquired = 0x7f050018;
		public static final int app_name = 0x7f050015;
		public static final int notification_icon = 0x7f050000;
		public static final int notification_icon_api16 = 0x7f050004;
		public static final int notification_icon_key = 0x7f050001;
		public static final int notification_icon_off = 0x7f050003;
		public static final int notification_icon_on = 0x7f050002;
		public static final int persistent = 0x7f05000d;
		public static final int persistent_key = 0x7f05000e;
		public static final int persistent_off = 0x7f050010;
		public static final int persistent_on = 0x7f05000f;
		public static final int released = 0x7f050017;
		public static final int settings = 0x7f050016;
		public static final int start_at_boot = 0x7f050005;
		public static final int start_at_boot_key = 0x7f050006;
		public static final int start_at_boot_off = 0x7f050008;
		public static final int start_at_boot_on = 0x7f050007;
		public static final int start_only_service = 0x7f050009;
		public static final int start_only_service_key = 0x7f05000a;
		public static final int start_only_service_off = 0x7f05000c;
		public static final int start_only_service_on = 0x7f05000b;
		public static final int status_prompt = 0x7f050011;
		public static final int status_prompt_key = 0x7f050012;
		public static final int status_prompt_off = 0x7f050014;
		public static final int status_prompt_on = 0x7f050013;
	}
	public static final class xml {
		public static final int settings = 0x7f040000;
		public static final int widget = 0x7f040001;
	}
}
