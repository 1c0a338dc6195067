/*
 * Checks what a tap on the launcher icon produces: the wake lock, the notification text, icon and
 * intent, the toast, the stored "acquired" flag and the widget broadcast. Also checks how a second
 * tap behaves with and without the persistent setting, and what turning the icon and toast
 * settings off changes.
 */
package com.velranix.screentimeouttoggle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ToggleTest extends Android {
	@Test
	public void tapKeepsScreenOn() {
		tap();
		assertTrue(locked());
		assertEquals(mApp.getString(R.string.acquired), text());
		assertEquals(R.drawable.notification_on, notification().getSmallIcon().getResId());
		assertEquals(ActivityMain.class.getName(), shadowOf(notification().contentIntent)
				.getSavedIntent().getComponent().getClassName());
		assertEquals(mApp.getString(R.string.acquired), ShadowToast.getTextOfLatestToast());
		// WidgetProvider reads this same preference to choose its icon.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(mApp).getBoolean("acquired", false));
		assertEquals("com.velranix.screentimeouttoggle.UPDATE_WIDGET",
				shadowOf(mApp).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void secondTapStopsServiceUnlessPersistent() {
		tap();
		tap();
		assertNull(mService);
		assertFalse(locked());
		assertFalse(ServiceAction.started);
		// Without persistent, the second tap also leaves no notification showing.
		assertEquals(0, shadowOf((NotificationManager) mApp
				.getSystemService(Context.NOTIFICATION_SERVICE)).size());

		set(R.string.persistent_key, true);
		// 120000 ms is expected in the text as "2 min".
		Settings.System.putInt(mApp.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
		tap();
		tap();
		assertFalse(locked());
		assertEquals(mApp.getString(R.string.released, "2 min"), text());
		// 45000 ms is under a minute, so the text is expected in seconds, "45 s".
		Settings.System.putInt(mApp.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 45000);
		tap();
		tap();
		assertEquals(mApp.getString(R.string.released, "45 s"), text());
		assertEquals(R.drawable.notification_off, notification().getSmallIcon().getResId());
	}

	@Test
	public void settingsOffHideIconAndToast() {
		set(R.string.notification_icon_key, false);
		set(R.string.status_prompt_key, false);
		tap();
		// With the icon setting off, the notification is kept at minimum priority rather than
		// removed.
		assertEquals(Notification.PRIORITY_MIN, notification().priority);
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
