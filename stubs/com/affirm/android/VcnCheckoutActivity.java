// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
// The checkout is Affirm's web page, on Affirm's servers, which can't be reached: the activity
// finishes at once as cancelled and never returns card details.
package com.affirm.android;

import android.app.Activity;
import android.os.Bundle;

/** Affirm's virtual-card checkout for the Checkout in the "checkout_extra" extra. */
public class VcnCheckoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
