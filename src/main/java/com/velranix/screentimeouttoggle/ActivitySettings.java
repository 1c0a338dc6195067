/*
 * Builds the settings screen from the settings XML and keeps the start-only-service checkbox
 * enabled only while both persistent and start-at-boot are checked. It checks this when the screen
 * loads and again on each change to either box. Each time the screen comes to the foreground, it
 * stops ServiceAction.
 */
package com.velranix.screentimeouttoggle;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class ActivitySettings extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		final CheckBoxPreference cbp_icon = (CheckBoxPreference) findPreference(getString(R.string.notification_icon_key));
		final CheckBoxPreference cbp_persistent = (CheckBoxPreference) findPreference(getString(R.string.persistent_key));
		final CheckBoxPreference cbp_startonboot = (CheckBoxPreference) findPreference(getString(R.string.start_at_boot_key));
		final CheckBoxPreference cbp_startonlyservice = (CheckBoxPreference) findPreference(getString(R.string.start_only_service_key));
		// for api levels < 16 we do always show the bar icon and disable the
		// option
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			cbp_icon.setChecked(true);
			cbp_icon.setSummaryOn(getString(R.string.notification_icon_api16));
			cbp_icon.setEnabled(false);
		}

		// Sets the starting state, e.g. persistent checked but start-at-boot unchecked leaves the
		// box disabled.
		if (!cbp_persistent.isChecked() || !cbp_startonboot.isChecked()) {
			cbp_startonlyservice.setEnabled(false);
		}
		
		cbp_persistent.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					// newValue is the pending value, which is not stored yet, so it is read here
					// instead of isChecked on this box. Returning true lets the change be saved.
					if (newValue.toString().equals("true") && cbp_startonboot.isChecked()) {
						cbp_startonlyservice.setEnabled(true);
					} else {
						cbp_startonlyservice.setEnabled(false);
					}
					return true;
			}
		});

		cbp_startonboot.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					if (newValue.toString().equals("true") && cbp_persistent.isChecked()) {
						cbp_startonlyservice.setEnabled(true);
					} else {
						cbp_startonlyservice.setEnabled(false);
					}
					return true;
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent service = new Intent(this, ServiceAction.class);
		// Stopping the service runs its onDestroy, which releases any held wake lock and removes
		// the notification.
		this.stopService(service);
	}
}
