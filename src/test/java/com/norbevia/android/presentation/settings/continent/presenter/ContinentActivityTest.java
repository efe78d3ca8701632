/*
 * Walks from the settings screen to the continent list and on to a continent's countries, with no
 * stub server. The settings screen's country-row tap supplies the intent that starts
 * ContinentActivity. The list's size must equal the continent repository's. Results are delivered
 * through the shadow activity instead of running the country screen.
 */
package com.norbevia.android.presentation.settings.continent.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.settings.common.presenter.SettingsActivity;
import com.norbevia.android.ui.settings.continent.model.ContinentRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The continent list, opened from the settings' country row: a continent opens its countries, and
 * only a country change made there closes the list and is passed on.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinentActivityTest {

    @Test
    public void opensTheTappedContinentsCountriesAndPassesACountryChangeOn() {
        // Built without extras, since only the intent it starts for a result is needed.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_country_row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        ContinentActivity continents = Robolectric.buildActivity(ContinentActivity.class, intent).setup().get();
        ListView list = continents.getListView();
        assertEquals(ContinentRepository.getContinents().size(), list.getAdapter().getCount());

        // The position is taken from the repository's own order, so the test keeps working if the
        // continents are reordered.
        shadowOf(list).performItemClick(ContinentRepository.getContinents().indexOf(ContinentRepository.AMERICAS));
        ShadowActivity shadow = shadowOf(continents);
        // peek leaves the request in place; the same intent is handed to receiveResult twice
        // below, which matches each result to this request.
        Intent countries = shadow.peekNextStartedActivityForResult().intent;
        assertEquals("com.norbevia.android.presentation.settings.country.presenter.CountrySelectActivity",
                countries.getComponent().getClassName());
        assertEquals(ContinentRepository.AMERICAS, countries.getSerializableExtra("continent"));

        // A cancel must leave the list open, because only result code 1 finishes it.
        shadow.receiveResult(countries, Activity.RESULT_CANCELED, null);
        assertFalse(continents.isFinishing());
        shadow.receiveResult(countries, 1, null);
        // Code 1 is forwarded unchanged as the list's own result.
        assertEquals(1, shadow.getResultCode());
        assertTrue(continents.isFinishing());
    }
}
