/*
 * An Activity subclass with no overrides, so it has no layout or behaviour beyond the platform
 * Activity.
 */
package com.norbevia.android.modules.reservation.cancellation.presenter;

import android.app.Activity;

public class ReservationDetailsCancellationActivity extends Activity {
}
