package com.norbevia.android.modules.widget.broadcast;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.norbevia.android.modules.widget.presenter.HotelsWidgetProvider;

/**
 * This class is responsible for sending intents that causes the widget updating.
 */
public final class AppWidgetBroadcastSender {

    /** The singleton instance of this class. */
    private static final AppWidgetBroadcastSender INSTANCE = new AppWidgetBroadcastSender();

    /**
     * Only this class can instantiate a {@link AppWidgetBroadcastSender} instance.
     */
    private AppWidgetBroadcastSender() {
        // Can't be initialized from other classes.
    }

    /**
     * Returns the single instance of this class.
     * @return The single, reusable instance of this class.
     */
    public static AppWidgetBroadcastSender getInstance() {
        return INSTANCE;
    }

    /**
     * Requests an update of all widgets of the {@link HotelsWidgetProvider} class.
     * @param context A context to get some additional variables for sending widget wide intent.
     */
    public void requestAppWidgetUpdate(final Context context) {
        ComponentName componentName = new ComponentName(context, HotelsWidgetProvider.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Empty when no widget of this provider is placed. The broadcast is still sent with the
        // empty array.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Setting the component makes the broadcast explicit, so only HotelsWidgetProvider
        // receives it.
        updateIntent.setComponent(componentName);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(updateIntent);
    }

}
