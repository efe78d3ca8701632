/*
 * Assigns a map presenter and a view model straight onto an AboutHotelSubpageActivity's fields; it
 * lives in the activity's package to reach them.
 */
package com.norbevia.android.presentation.pdp.subpage.abouthotel.router;

import com.norbevia.android.features.pdp.subpage.abouthotel.viewmodel.AboutHotelViewModel;
import com.norbevia.android.features.pdp.subpage.base.map.MapPresenter;

/**
 * Writes the subpage's package-private fields, as Dagger's generated injector does.
 */
public final class AboutHotelSubpageActivity_MembersInjector {

    /**
     * Private, so the class is used only through its static method.
     */
    private AboutHotelSubpageActivity_MembersInjector() {
    }

    public static void injectViewModels(AboutHotelSubpageActivity instance, MapPresenter contentViewModel,
                                        AboutHotelViewModel viewModel) {
        instance.contentViewModel = contentViewModel;
        instance.viewModel = viewModel;
    }
}
