/*
 * Chains the details' cancellation policy listener into the policy screen. The listener is clicked
 * on a plain host activity, the intent it starts is captured from the host's shadow, and that same
 * intent launches the policy screen fully set up. The expected text has lost its bold tags, which
 * shows that the policy is rendered as HTML rather than as raw markup.
 */
package com.norbevia.android.modules.reservation.cancellationpolicy.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.robospice.service.DeclaredSpiceService;
import com.norbevia.android.modules.reservation.details.presenter.listener.CancellationPolicyOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The reservation's cancellation policy, opened by the details' policy link: the screen starts
 * with the link's intent and shows the policy's text.
 */
@RunWith(RobolectricTestRunner.class)
public class CancellationPolicyActivityTest {

    @Test
    public void showsThePolicyThatTheLinkHandsOn() {
        // Registered before the policy screen is set up, because starting that screen binds its
        // request service.
        DeclaredSpiceService.register();
        Activity details = Robolectric.setupActivity(Activity.class);
        View link = new View(details);
        // A bare view is enough as the click source, because it gives the listener the host
        // activity as its context.
        new CancellationPolicyOnClickListener("Free cancellation until <b>1 June</b>.").onClick(link);
        Intent intent = shadowOf(details).getNextStartedActivity();

        // setup() takes the screen all the way through resume, where a bare create would stop
        // earlier.
        CancellationPolicyActivity screen = Robolectric.buildActivity(CancellationPolicyActivity.class, intent).setup().get();

        assertEquals("Free cancellation until 1 June.",
                ((TextView) screen.findViewById(R.id.res_det_p_cancelationpolicy_txt_policy_text)).getText().toString());
    }
}
