/*
 * Tests the boot path: BOOT_COMPLETED reaches the manifest's receiver, which starts ActivityMain
 * with a boot extra, and that activity decides from the preferences whether to start the service
 * and take the wake lock.
 */
package com.velranix.screentimeouttoggle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;

public class BootTest extends Android {
	/** BOOT_COMPLETED through the manifest's receiver, then what it starts. */
	private void boot() {
		mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered only once the main looper runs, so the started activity is
		// read after idling.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(mApp).getNextStartedActivity();
		assertTrue(started.getBooleanExtra("boot", false));
		open(ActivityMain.class, started);
	}

	@Test
	public void bootKeepsScreenOn() {
		set(R.string.start_at_boot_key, true);
		boot();
		assertTrue(locked());
		assertEquals(mApp.getString(R.string.acquired), text());
	}

	@Test
	public void bootStartsOnlyService() {
		set(R.string.start_at_boot_key, true);
		set(R.string.start_only_service_key, true);
		// 60000 ms is expected in the notification as "1 min".
		Settings.System.putInt(mApp.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		boot();
		assertTrue(ServiceAction.started);
		assertFalse(locked());
		assertEquals(mApp.getString(R.string.released, "1 min"), text());
	}

	@Test
	public void bootStartsNothingUnlessAskedOrWhenRunning() {
		// The receiver still starts the activity here, since boot() requires it; ActivityMain
		// itself must then skip the service.
		boot();
		assertNull(mService);
		set(R.string.start_at_boot_key, true);
		// Makes the service count as already running, so a second boot with start at boot on must
		// not start it again.
		ServiceAction.started = true;
		boot();
		assertNull(mService);
	}
}
