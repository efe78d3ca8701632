package com.norbevia.android.modules.widget.presenter;

import android.appwidget.AppWidgetProvider;

/**
 * The home-screen widget's provider: AppWidgetBroadcastSender sends it the update broadcast for
 * its widgets. The tree holds no widget layout or provider info for it, and the manifest places
 * no widget, so it keeps AppWidgetProvider's handling (an update draws nothing).
 */
public class HotelsWidgetProvider extends AppWidgetProvider {
}
