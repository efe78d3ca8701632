/*
 * Writes preferences through the PreferenceService singleton, builds a model with
 * SearchFormSearchModelFactory, and reads the nights and the current-location choice from it. Each
 * test stores only the keys it needs, and the assertions show what the factory falls back to for
 * the rest.
 */
package com.norbevia.android.common.model.search.searchmodel.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search form's model takes the nights the user last chose, and searches around the current
 * location only when the last search did and location use is still allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFormSearchModelFactoryTest {

    /**
     * The Robolectric application context, which is given to both PreferenceService and the
     * factory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theLastSearchsNightsAndCurrentLocationCarryOver() {
        PreferenceService.getInstance().setPreference(PreferenceKey.NUMBER_OF_NIGHTS, 3, context);
        PreferenceService.getInstance().setPreference(PreferenceKey.USER_LAST_SEARHED_USING_CURRENT_LOCATION, true, context);

        SearchModel model = new SearchFormSearchModelFactory(context).getModel();

        assertEquals(3, model.getNights());
        // Location use was never disallowed in this test, so the last search's choice carries
        // over.
        assertTrue(model.getDestinationData().isUseCurrentLocation());
    }

    @Test
    public void noCurrentLocationOnceItsUseIsNoLongerAllowed() {
        PreferenceService.getInstance().setPreference(PreferenceKey.USER_LAST_SEARHED_USING_CURRENT_LOCATION, true, context);
        // Location use is revoked after the last search relied on it, and this must override the
        // stored choice.
        PreferenceService.getInstance().setPreference(PreferenceKey.LOCATION_USAGE_ALLOWED, false, context);

        SearchModel model = new SearchFormSearchModelFactory(context).getModel();

        // No nights were stored in this test and the 3 from the other test is not seen, so the
        // model falls back to 1.
        assertEquals(1, model.getNights());
        assertFalse(model.getDestinationData().isUseCurrentLocation());
    }
}
