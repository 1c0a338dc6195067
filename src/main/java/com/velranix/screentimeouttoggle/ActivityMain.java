package com.velranix.screentimeouttoggle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class ActivityMain extends Activity {
	private SharedPreferences mSettings;

	/**
	 * Start or stop the service. Is called each time user brings the activity
	 * to foreground (also from widget or launcher) or when reboot has completed
	 * (+ intent extra).
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// get the preferences
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		// intent that will start or stop the service
		Intent service = new Intent(this, ServiceAction.class);
		// we are interested in the intent extra value and if it does not exist
		// we will use false as default value
		if (getIntent().getBooleanExtra("boot", false)) {
			// On boot, start only if the service is not already running and start at boot is
			// enabled. The boot extra lets the service choose between taking the lock and only
			// showing its notification.
			if (!ServiceAction.started
					&& mSettings.getBoolean(
							getString(R.string.start_at_boot_key), false)) {
				service.putExtra("boot", true);
				startService(service);
			}
		} else if (ServiceAction.started) {
			// A launch while the service runs stops it, unless persistent is set; then the launch
			// only toggles the lock.
			if (!mSettings.getBoolean(getString(R.string.persistent_key), false)) {
				stopService(service);
			} else {
				service.putExtra("switchwakelock", true);
				startService(service);
			}
		} else {
			service.putExtra("switchwakelock", true);
			startService(service);
		}
		// no layout in this activity so no need for setContentView()
		finish();
	}
}
