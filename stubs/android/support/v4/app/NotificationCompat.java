package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's NotificationCompat (not served on Maven
 * Central at a version that has these members): only what ServiceAction
 * calls, handed on to android.app.Notification.Builder.
 */
public class NotificationCompat {
	public static final int PRIORITY_DEFAULT = Notification.PRIORITY_DEFAULT;
	public static final int PRIORITY_MIN = Notification.PRIORITY_MIN;

	public static class Builder {
		private final Notification.Builder mBuilder;

		public Builder(Context context) {
			mBuilder = new Notification.Builder(context);
		}

		public Builder setContentTitle(CharSequence title) {
			mBuilder.setContentTitle(title);
			return this;
		}

		public Builder setContentText(CharSequence text) {
			mBuilder.setContentText(text);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent) {
			mBuilder.setContentIntent(intent);
			return this;
		}

		public Builder setOngoing(boolean ongoing) {
			mBuilder.setOngoing(ongoing);
			return this;
		}

		public Builder setPriority(int priority) {
			mBuilder.setPriority(priority);
			return this;
		}

		public Builder setSmallIcon(int icon) {
			mBuilder.setSmallIcon(icon);
			return this;
		}

		public Notification build() {
			return mBuilder.build();
		}
	}
}
