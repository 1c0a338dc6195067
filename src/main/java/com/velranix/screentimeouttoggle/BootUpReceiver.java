package com.velranix.screentimeouttoggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootUpReceiver extends BroadcastReceiver {
	/**
	 * This boot receiver gets called after a reboot of the device.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		Intent i = new Intent(context, ActivityMain.class);
		// A receiver context has no task, so starting an activity from it needs this flag.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("boot", true);
		context.startActivity(i);
	}
}
