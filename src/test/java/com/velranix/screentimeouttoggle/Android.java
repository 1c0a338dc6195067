/*
 * Base for the Robolectric tests, standing in for the system around the app. Each test begins from
 * reset, and open is the single entry for launching an activity: it runs the activity through
 * setup, passes any service start it recorded to one shared ServiceController, and destroys that
 * controller on a recorded stop. The other helpers read the outcome from preferences, the
 * service's foreground notification and the newest wake lock.
 */
package com.velranix.screentimeouttoggle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Plays Android's part for the tests: starts the activities and creates,
 * starts and stops ServiceAction as they ask.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Android {
	protected Application mApp;
	protected ServiceController<ServiceAction> mService;

	@Before
	public void reset() {
		// A static flag outlives a single test, so it is cleared to keep one test's service state
		// out of the next.
		ServiceAction.started = false;
		mApp = RuntimeEnvironment.getApplication();
	}

	/** A tap on the launcher icon. */
	protected void tap() {
		open(ActivityMain.class, mApp.getPackageManager()
				.getLaunchIntentForPackage(mApp.getPackageName()));
	}

	/**
	 * Only the next started and the next stopped service are taken per call, start before stop, so
	 * a launch that starts and then stops the service ends with mService null.
	 */
	protected <T extends Activity> T open(Class<T> activity, Intent intent) {
		T started = Robolectric.buildActivity(activity, intent).setup().get();
		Intent service = shadowOf(mApp).getNextStartedService();
		if (service != null) {
			if (mService == null) {
				mService = Robolectric.buildService(ServiceAction.class).create();
			}
			// The same controller is reused across taps, so later start commands reach the service
			// instance that is already running.
			mService.withIntent(service).startCommand(0, 1);
		}
		if (shadowOf(mApp).getNextStoppedService() != null && mService != null) {
			mService.destroy();
			mService = null;
		}
		// Runs work posted to the main thread, such as broadcasts and toasts, before the test
		// checks results.
		shadowOf(Looper.getMainLooper()).idle();
		return started;
	}

	protected void set(int key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(mApp).edit()
				.putBoolean(mApp.getString(key), value).commit();
	}

	protected Notification notification() {
		// Needs a running service; after a stop mService is null and this throws
		// NullPointerException.
		return shadowOf(mService.get()).getLastForegroundNotification();
	}

	protected String text() {
		return notification().extras.getString(Notification.EXTRA_TEXT);
	}

	protected boolean locked() {
		// Only the most recently created wake lock is checked.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		return lock != null && lock.isHeld();
	}
}
