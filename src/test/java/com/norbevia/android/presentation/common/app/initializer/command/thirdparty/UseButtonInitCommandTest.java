/*
 * Checks that app start gives the merchant library the app id stored in the use_button_app_id
 * string resource.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.R;
import com.rallelio.merchant.ButtonMerchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UseButtonInitCommandTest {

    @Test
    public void theAppsStartConfiguresTheMerchantLibraryWithTheAppsId() {
        // Comparing against the resource, not a literal, keeps the test in step with the
        // configured id.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.use_button_app_id),
                ButtonMerchant.getApplicationId());
    }
}
