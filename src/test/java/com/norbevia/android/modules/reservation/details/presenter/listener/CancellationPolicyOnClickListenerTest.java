package com.norbevia.android.modules.reservation.details.presenter.listener;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.reservation.cancellationpolicy.presenter.CancellationPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The reservation details' cancellation policy button opens the policy screen, which shows the
 * policy's HTML as styled text. The screen is created, not started: its Sherlock base binds the
 * Robospice service on start, and Robolectric hands that binding no service.
 */
@RunWith(RobolectricTestRunner.class)
public class CancellationPolicyOnClickListenerTest {

    @Test
    public void thePolicyScreenShowsThePolicyItWasHanded() {
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        ReservationDetailsListenerFactory.getCancellationPolicyListener("<b>Free</b> cancellation until 2 days before check-in")
                .onClick(new View(details));

        Intent opened = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(CancellationPolicyActivity.class.getName(), opened.getComponent().getClassName());
        CancellationPolicyActivity policy = Robolectric.buildActivity(CancellationPolicyActivity.class, opened).create().get();
        TextView text = (TextView) policy.findViewById(R.id.res_det_p_cancelationpolicy_txt_policy_text);
        assertEquals("Free cancellation until 2 days before check-in", text.getText().toString());
    }
}
