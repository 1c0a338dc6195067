package com.velranix.screentimeouttoggle;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

public class WidgetProvider extends AppWidgetProvider {
	/**
	 * Redraws the widgets on the broadcast that ServiceAction sends after
	 * each change of the wake lock.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The base class still hands the system's own widget broadcasts to onUpdate, so it must
		// run before the custom action is checked.
		super.onReceive(context, intent);
		if ("com.velranix.screentimeouttoggle.UPDATE_WIDGET".equals(intent
				.getAction())) {
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			// Every widget of this provider gets the same views, so one update covers all of them.
			onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(
					context, WidgetProvider.class)));
		}
	}

	/**
	 * Shows the icon of the wake lock state; a tap starts our main activity.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget);
		// A missing "acquired" flag counts as released, so a new widget shows the timeout icon.
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				"acquired", false)) {
			views.setImageViewResource(R.id.widget_icon, R.drawable.widget_never);
		} else {
			views.setImageViewResource(R.id.widget_icon, R.drawable.widget_timeout);
		}
		// Request code 0 and no flags give one PendingIntent, which is reused on every update.
		views.setOnClickPendingIntent(R.id.widget_icon, PendingIntent
				.getActivity(context, 0, new Intent(context, ActivityMain.class), 0));
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
