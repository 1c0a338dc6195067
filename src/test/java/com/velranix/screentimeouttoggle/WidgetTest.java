/*
 * Checks that the widget's icon follows the wake lock state through each tap and that tapping the
 * widget opens ActivityMain.
 */
package com.velranix.screentimeouttoggle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;

public class WidgetTest extends Android {
	@Test
	public void widgetFollowsLock() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(mApp));
		int id = widgets.createWidget(WidgetProvider.class, R.layout.widget);
		assertEquals(R.drawable.widget_timeout, icon(widgets, id));
		set(R.string.persistent_key, true);
		tap();
		assertEquals(R.drawable.widget_never, icon(widgets, id));
		tap();
		assertEquals(R.drawable.widget_timeout, icon(widgets, id));
		widgets.getViewFor(id).findViewById(R.id.widget_icon).performClick();
		assertEquals(ActivityMain.class.getName(), shadowOf(mApp)
				.getNextStartedActivity().getComponent().getClassName());
	}

	private int icon(ShadowAppWidgetManager widgets, int id) {
		ImageView icon = (ImageView) widgets.getViewFor(id).findViewById(R.id.widget_icon);
		// Compares resource ids, because the shadow records which drawable resource the image was
		// created from.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}
}
