package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feedback browser (manifest) opens on the survey it is handed and is titled and reported as
 * the feedback page.
 */
@RunWith(RobolectricTestRunner.class)
public class OpinionLabEmbeddedBrowserActivityTest {

    @Test
    public void opensOnTheSurveyAsTheFeedbackPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpinionLabEmbeddedBrowserActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), "https://survey.test/form");

        OpinionLabEmbeddedBrowserActivity screen =
                Robolectric.buildActivity(OpinionLabEmbeddedBrowserActivity.class, intent).setup().get();

        // The embedded browser adds the locale and country to a page it is handed.
        assertTrue(screen.getUrl().startsWith("https://survey.test/form?"));
        assertEquals("Feedback", screen.getTitle().toString());
        assertEquals("FEEDBACK", screen.getPageName());
    }
}
