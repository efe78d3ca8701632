/*
 * Builds the cancellation policy page's view model by hand. Factory.create returns a fresh
 * component, and inject takes the serialized rate plan from the activity's intent and passes the
 * view model to the generated injector.
 */
package com.norbevia.android.di.component.pdp;

import com.norbevia.android.features.pdp.subpage.cancellation.viewmodel.CancellationPolicyViewModel;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.presentation.pdp.subpage.cancellation.router.CancellationPolicyActivity;
import com.norbevia.android.presentation.pdp.subpage.cancellation.router.CancellationPolicyActivity_MembersInjector;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * The cancellation policy page's view model, on the rate plan that the intent's PARAMETERS hand it.
 */
public final class CancellationPolicyComponent {

    private CancellationPolicyComponent() {
    }

    public static final class Factory {

        private Factory() {
        }

        public static CancellationPolicyComponent create(CancellationPolicyActivity activity) {
            return new CancellationPolicyComponent();
        }
    }

    public void inject(CancellationPolicyActivity activity) {
        // The extra is cast to RatePlan, so any other Serializable type fails at run time. A
        // missing extra gives null.
        RatePlan ratePlan = (RatePlan) activity.getIntent().getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
        CancellationPolicyActivity_MembersInjector.injectViewModel(activity, new CancellationPolicyViewModel(ratePlan, activity));
    }
}
