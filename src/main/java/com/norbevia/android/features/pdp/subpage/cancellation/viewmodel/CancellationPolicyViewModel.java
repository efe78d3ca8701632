package com.norbevia.android.features.pdp.subpage.cancellation.viewmodel;

import com.norbevia.android.logic.api.pdedge.model.Cancellation;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.presentation.pdp.subpage.cancellation.router.CancellationDismissListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cancellation policy of a rate plan: its cancellation's title and the information of each of
 * its cancellation terms (none for no rate plan); dismissing tells the listener.
 */
public class CancellationPolicyViewModel {

    private final RatePlan ratePlan;
    private final CancellationDismissListener listener;

    public CancellationPolicyViewModel(RatePlan ratePlan, CancellationDismissListener listener) {
        this.ratePlan = ratePlan;
        this.listener = listener;
    }

    public String getTitle() {
        Cancellation cancellation = ratePlan != null ? ratePlan.getCancellation() : null;
        return cancellation != null ? cancellation.getTitle() : null;
    }

    public List<String> getTerms() {
        if (ratePlan == null || ratePlan.getCancellations() == null) {
            return Collections.emptyList();
        }
        List<String> terms = new ArrayList<>();
        for (Cancellation cancellation : ratePlan.getCancellations()) {
            terms.add(cancellation.getInfo());
        }
        return terms;
    }

    public void onDismiss() {
        listener.onDismiss();
    }
}
