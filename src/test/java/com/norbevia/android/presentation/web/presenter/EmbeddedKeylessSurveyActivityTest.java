/*
 * Sets a fixed locale and a POS country through a config initializer, builds the survey screen on
 * an address that already has a query, and checks the exact address the web view loaded. The
 * config has to be set up before the screen is built, since its value ends up in the loaded
 * address.
 */
package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norbevia.android.R;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.ConfigInitializer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;
import java.util.Map;

/**
 * The keyless survey page loads the address of its intent, with the locale and POS parameters
 * after the query it already has.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedKeylessSurveyActivityTest {

    @Test
    public void loadsTheAddressOfItsIntent() {
        // Locale.GERMANY yields de_DE in the expected locale parameter.
        Locale.setDefault(Locale.GERMANY);
        // The anonymous initializer writes only the POS country, so the pos=DE in the expected
        // address comes from here.
        new ConfigService().setup(new ConfigInitializer(RuntimeEnvironment.getApplication()) {
            @Override
            public void setTarget(Map<ConfigKey, String> target) {
                target.put(ConfigKey.POS_COUNTRY, "DE");
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbeddedKeylessSurveyActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), "https://site.test/survey?id=7");

        ActivityController<EmbeddedKeylessSurveyActivity> controller = Robolectric.buildActivity(EmbeddedKeylessSurveyActivity.class, intent);
        EmbeddedKeylessSurveyActivity screen = controller.setup().get();

        // The address already has ?id=7, so the parameters are joined with & instead of a second
        // ?, giving "...?id=7&locale=de_DE&pos=DE".
        assertEquals("https://site.test/survey?id=7&locale=de_DE&pos=DE",
                shadowOf((WebView) screen.findViewById(R.id.embedded_web_view)).getLastLoadedUrl());
    }
}
