/*
 * Property subpage screen that passes its injected view model to the base subpage activity. Unlike
 * the location and check-in pages, it sends no page report.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.aboutthisproperty.router;

import com.norbevia.android.ui.reservation.subpage.base.BaseSubpageActivity;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;
import com.norbevia.android.ui.reservation.subpage.property.viewmodel.AboutThisPropertyViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AboutThisPropertyActivity extends BaseSubpageActivity implements AboutThisPropertyNavigator {
    public AboutThisPropertyViewModel viewModel;

    @Override
    protected void inject() {
        com.norbevia.android.di.component.reservation.property.AboutThisPropertyComponent.Initializer.init(this).inject(this);
    }

    @Override
    protected PageViewModel getPageViewModel() {
        return getViewModel();
    }

    /**
     * Throws an exception naming viewModel if inject has not set it yet. The throw null after it
     * is never reached.
     */
    public final AboutThisPropertyViewModel getViewModel() {
        final AboutThisPropertyViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
