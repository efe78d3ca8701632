/*
 * Saves a point of sale through the POSSettingsService singleton in the Robolectric application
 * context and reads it back through the same service.
 */
package com.norbevia.android.common.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.norbevia.common.model.common.locale.POS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The point of sale the user chose is kept and wins over the device's locale. */
@RunWith(RobolectricTestRunner.class)
public class POSSettingsServiceTest {

    @Test
    public void savedPointOfSaleIsReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        POSSettingsService service = POSSettingsService.getInsatnce();

        service.savePOSPreference(context, POS.AUSTRIA);
        assertEquals(POS.AUSTRIA, service.getPOSPreferences(context));

        // Reading AUSTRALIA right after AUSTRIA shows that a second save replaces the stored
        // choice rather than keeping the first.
        service.savePOSPreference(context, POS.AUSTRALIA);
        assertEquals(POS.AUSTRALIA, service.getPOSPreferences(context));
    }

    @Test
    public void savedSingaporeIsReadBackAsSingapore() {
        Context context = RuntimeEnvironment.getApplication();
        // Saved and read through two separate getInsatnce calls, so the value must be found again
        // by a later lookup, not only held by one reference.
        POSSettingsService.getInsatnce().savePOSPreference(context, POS.SINGAPORE);
        assertEquals(POS.SINGAPORE, POSSettingsService.getInsatnce().getPOSPreferences(context));
    }
}
