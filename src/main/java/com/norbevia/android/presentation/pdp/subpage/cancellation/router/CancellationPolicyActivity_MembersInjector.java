package com.norbevia.android.presentation.pdp.subpage.cancellation.router;

import com.norbevia.android.features.pdp.subpage.cancellation.viewmodel.CancellationPolicyViewModel;

/**
 * Sets the cancellation policy page's package-private injected field (Dagger's members injector
 * form).
 */
public final class CancellationPolicyActivity_MembersInjector {

    private CancellationPolicyActivity_MembersInjector() {
    }

    public static void injectViewModel(CancellationPolicyActivity instance, CancellationPolicyViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
