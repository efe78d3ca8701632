/*
 * Calls AppWidgetBroadcastSender.requestAppWidgetUpdate on the Robolectric application and
 * inspects the broadcasts its shadow recorded. The last broadcast must be an explicit widget
 * update aimed at HotelsWidgetProvider that carries an id array.
 */
package com.norbevia.android.modules.widget.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.norbevia.android.modules.widget.presenter.HotelsWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** An update request goes to the widget's provider alone, with its widgets' ids. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetBroadcastSenderTest {

    @Test
    public void updateIsSentToTheWidgetProvider() {
        Application application = RuntimeEnvironment.getApplication();

        AppWidgetBroadcastSender.getInstance().requestAppWidgetUpdate(application);

        List<Intent> sent = Shadows.shadowOf(application).getBroadcastIntents();
        // Only the last broadcast is checked, so any sent earlier do not affect the result.
        Intent update = sent.get(sent.size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(HotelsWidgetProvider.class.getName(), update.getComponent().getClassName());
        // Only the array's presence is asserted, not its contents.
        assertNotNull(update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    }
}
