/*
 * Drives ActivitySettings' checkboxes through real clicks and checks the rule tying them together:
 * the start-only-service box is enabled only while both the persistent and start-at-boot boxes are
 * checked. The last test shows that opening the settings stops a running service.
 */
package com.velranix.screentimeouttoggle;

import static org.junit.Assert.*;

import android.content.Intent;
import android.preference.CheckBoxPreference;

import org.junit.Test;

public class SettingsTest extends Android {
	private ActivitySettings mSettings;

	private CheckBoxPreference checkbox(int key) {
		return (CheckBoxPreference) mSettings.findPreference(mApp.getString(key));
	}

	private void click(int key) {
		checkbox(key).performClick(mSettings.getPreferenceScreen());
	}

	private void open() {
		mSettings = open(ActivitySettings.class, new Intent(mApp, ActivitySettings.class));
	}

	@Test
	public void persistentSetOnScreenKeepsService() {
		// The settings activity is the second launcher entry, index 1, in the order the package
		// manager returns.
		assertEquals(ActivitySettings.class.getName(), mApp.getPackageManager().queryIntentActivities(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
				.get(1).activityInfo.name);
		set(R.string.start_at_boot_key, true);
		open();
		assertEquals(5, mSettings.getPreferenceScreen().getPreferenceCount());
		assertFalse(checkbox(R.string.start_only_service_key).isEnabled());
		// Persistent starts unchecked, so one click turns it on and, with start at boot already
		// set, enables the dependent box.
		click(R.string.persistent_key);
		assertTrue(checkbox(R.string.start_only_service_key).isEnabled());
		// With persistent on, the second tap releases the wake lock but leaves the service
		// running.
		tap();
		tap();
		assertNotNull(mService);
		assertFalse(locked());
	}

	@Test
	public void startOnlyServiceNeedsPersistentAndStartAtBoot() {
		set(R.string.persistent_key, true);
		open();
		assertFalse(checkbox(R.string.start_only_service_key).isEnabled());
		click(R.string.start_at_boot_key);
		assertTrue(checkbox(R.string.start_only_service_key).isEnabled());
		// Unchecking either box disables the dependent one again; here persistent goes off while
		// start at boot is on.
		click(R.string.persistent_key);
		assertFalse(checkbox(R.string.start_only_service_key).isEnabled());
		click(R.string.persistent_key);
		click(R.string.start_at_boot_key);
		assertFalse(checkbox(R.string.start_only_service_key).isEnabled());
	}

	@Test
	public void openingStopsService() {
		tap();
		open();
		// open saw a recorded service stop and destroyed the controller.
		assertNull(mService);
		assertFalse(locked());
	}
}
