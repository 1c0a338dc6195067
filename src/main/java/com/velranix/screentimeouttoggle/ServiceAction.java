package com.velranix.screentimeouttoggle;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

public class ServiceAction extends Service {
	private NotificationManager mNotificationManager;
	private Notification mNotification;

	private SharedPreferences mSettings;

	private PowerManager.WakeLock mWakeLock;

	/**
	 * ActivityMain reads this to choose between start, toggle and stop. It is true from the first
	 * start command until onDestroy.
	 */
	protected static boolean started = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// set up the wake lock
		mWakeLock = ((PowerManager) this.getSystemService(Context.POWER_SERVICE))
				.newWakeLock(
						PowerManager.FULL_WAKE_LOCK
								| PowerManager.ON_AFTER_RELEASE,
						"KeepOn");
		// get native notification manager
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// get the preferences
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release first: releasing calls showNotification, which puts the service back in
		// foreground, so stopForeground must follow it.
		wakeLockRelease();
		started = false;
		// removing the notification of the service to removing the foreground
		// status of this service (also entitles the system to kill this
		// service for memory reasons)
		stopForeground(true);
		// This clears every notification of this app, not only the foreground one.
		mNotificationManager.cancelAll();
	}

	@Override
	public int onStartCommand(Intent intent, int flag, int startId) {
		started = true;
		// A null intent only marks the service as started and changes no lock state.
		if (intent != null) {
			// should we just go into running state or also start persistent
			if (intent.getBooleanExtra("boot", false)) {
				if (mSettings.getBoolean(
						getString(R.string.start_only_service_key), false)) {
					// Start only service goes to foreground showing the released state without
					// taking the lock.
					showNotification(false);
				} else {
					wakeLockAcquire();
				}
			} else if (intent.getBooleanExtra("switchwakelock", false)) {
				switchWakeLock();
			}
		}
		// After a kill, the last intent is resent to a new instance whose lock is not held. A
		// switchwakelock extra then acquires the lock again.
		return Service.START_REDELIVER_INTENT;
	}

	/**
	 * Shows a notification based on the given wake lock state (true: lock,
	 * false: release). The pending intent on this notification opens our
	 * main activity. The priority depends on the notification icon setting.
	 * 
	 * @param locked
	 *            whether the wake lock is currently held
	 */
	private void showNotification(boolean locked) {
		// set up the notification
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				this)
				.setContentTitle(getString(R.string.app_name))
				.setContentIntent(
						PendingIntent.getActivity(this, 0, new Intent(this,
								ActivityMain.class), 0)).setOngoing(true);
		// we want to show the icon in the status bar and in the notify drawer,
		// without it it gets hidden from the OS
		if (mSettings.getBoolean(getString(R.string.notification_icon_key), true)) {
			notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
		} else {
			notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
		}
		// set the new icon & text on base of the wake lock state
		if (locked) {
			notificationBuilder.setContentText(getString(R.string.acquired));
			notificationBuilder.setSmallIcon(R.drawable.notification_on);
		} else {
			notificationBuilder.setContentText(getString(R.string.released,
					getTimeout()));
			notificationBuilder.setSmallIcon(R.drawable.notification_off);
		}

		// update notification (also creates the notification)
		mNotification = notificationBuilder.build();
		// the service is started in foreground (if it is killed the
		// notification is also canceled and vice versa)
		startForeground(1, mNotification);
	}

	/**
	 * Switches the state of the wake lock from off to on or on to off.
	 */
	private void switchWakeLock() {
		if (mWakeLock.isHeld()) {
			wakeLockRelease();
		} else {
			wakeLockAcquire();
		}
	}

	private void wakeLockAcquire() {
		mWakeLock.acquire();
		// commit() writes synchronously, so the flag is stored before the widget update broadcast.
		mSettings.edit().putBoolean("acquired", true).commit();
		showNotification(true);
		if (mSettings.getBoolean(getString(R.string.status_prompt_key), true)) {
			Toast.makeText(this, getString(R.string.acquired),
					Toast.LENGTH_SHORT).show();
		}
		Intent widgetUpdate = new Intent(
				"com.velranix.screentimeouttoggle.UPDATE_WIDGET");
		this.sendBroadcast(widgetUpdate);
	}

	private void wakeLockRelease() {
		// The guard makes release do nothing when the lock is not held, so onDestroy can always
		// call it without a toast or broadcast.
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
			mSettings.edit().putBoolean("acquired", false).commit();
			showNotification(false);
			if (mSettings.getBoolean(getString(R.string.status_prompt_key), true)) {
				Toast.makeText(this,
						getString(R.string.released, getTimeout()),
						Toast.LENGTH_SHORT).show();
			}
			Intent widgetUpdate = new Intent(
					"com.velranix.screentimeouttoggle.UPDATE_WIDGET");
			this.sendBroadcast(widgetUpdate);
		}
	}

	private String getTimeout() {
		// Stays 0 if the setting cannot be read, which shows as "0 min".
		int timeout = 0;
		try {
			timeout = Settings.System.getInt(this.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT) / 1000;
		} catch (Exception e) {
		}

		String timeoutString;
		// Whole minutes are shown in minutes, anything else in seconds: 120000 ms gives "2 min",
		// 90000 ms gives "90 s".
		if (timeout % 60 == 0) {
			timeoutString = "" + (timeout / 60) + " min";
		} else {
			timeoutString = "" + timeout + " s";
		}

		return timeoutString;
	}
}
