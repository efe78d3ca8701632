/*
 * Builds a rate plan by hand and hands it to the cancellation policy page as an intent extra. The
 * test then checks the toolbar title, the heading, the term rows, and that the dismiss button
 * finishes the page. No server is started and the looper is not pumped; the page's data comes only
 * from the extra.
 */
package com.norbevia.android.presentation.pdp.subpage.cancellation.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.pdedge.model.Cancellation;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The cancellation policy page shows the rate plan it is handed (its title and a line per term)
 * and closes when dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class CancellationPolicyActivityTest {

    @Test
    public void showsTheRatePlansTermsAndClosesWhenDismissed() {
        // The constructors are positional. The second argument is the cancellation whose first
        // string is expected as the heading, and the list holds one term per row, each text in the
        // fourth position. All other arguments are null except 64 | 1024, whose bitwise OR is
        // 1088.
        RatePlan ratePlan = new RatePlan(null, new Cancellation("Free cancellation", true, true, null, null, null),
                Arrays.asList(new Cancellation(null, null, null, "Free until 10 June 2030", null, null),
                        new Cancellation(null, null, null, "One night's price after", null, null)),
                null, null, null, null, null, null, null, null, 64 | 1024, null);
        // The rate plan is put under the PARAMETERS key of IntentExtraKey, the key the page is
        // opened with here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancellationPolicyActivity.class)
                .putExtra(IntentExtraKey.PARAMETERS.getKey(), ratePlan);
        CancellationPolicyActivity page = Robolectric.buildActivity(CancellationPolicyActivity.class, intent).setup().get();

        assertEquals("Cancellation policy", String.valueOf(page.getSupportActionBar().getTitle()));
        assertEquals("Free cancellation", ((TextView) page.findViewById(R.id.cancellationPolicyTitle)).getText().toString());
        LinearLayout terms = page.findViewById(R.id.cancellationPolicyTerms);
        // Two entries in the list give two rows, in list order; only the first row's text is
        // checked.
        assertEquals(2, terms.getChildCount());
        assertEquals("Free until 10 June 2030", ((TextView) terms.getChildAt(0)).getText().toString());

        page.findViewById(R.id.cancellationPolicyDismiss).performClick();
        // isFinishing turns true once finish has been called, which is all the dismiss click is
        // checked for.
        assertTrue(page.isFinishing());
    }
}
