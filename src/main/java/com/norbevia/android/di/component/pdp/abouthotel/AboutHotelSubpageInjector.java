package com.norbevia.android.di.component.pdp.abouthotel;

import com.norbevia.android.features.pdp.subpage.abouthotel.viewmodel.AboutHotelViewModel;
import com.norbevia.android.features.pdp.subpage.base.map.MapPresenter;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.presentation.pdp.subpage.abouthotel.router.AboutHotelSubpageActivity;
import com.norbevia.android.presentation.pdp.subpage.abouthotel.router.AboutHotelSubpageActivity_MembersInjector;

/**
 * The about-hotel subpage's objects, for the hotel of the property page that opened it (its
 * PDP_INPUT_PARAMS).
 */
public final class AboutHotelSubpageInjector {

    private final AboutHotelSubpageActivity activity;

    private AboutHotelSubpageInjector(AboutHotelSubpageActivity activity) {
        this.activity = activity;
    }

    public static AboutHotelSubpageInjector create(AboutHotelSubpageActivity activity) {
        return new AboutHotelSubpageInjector(activity);
    }

    public void inject(AboutHotelSubpageActivity activity) {
        PropertyDetailsPageParams params = activity.getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
        MapPresenter mapPresenter = new MapPresenter();
        AboutHotelSubpageActivity_MembersInjector.injectViewModels(activity, mapPresenter,
                new AboutHotelViewModel(new PropertyDetailsRepository(activity.getApplicationContext()),
                        params.getPropertyId(), mapPresenter));
    }
}
