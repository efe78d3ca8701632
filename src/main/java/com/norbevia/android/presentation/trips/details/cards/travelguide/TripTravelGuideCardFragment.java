/*
 * Hosts the trip's travel guide card and shows or hides its own view according to the view model's
 * card visibility. After injection, onCreateView binds the layout to the injected view model and
 * starts watching visibility. TripDetailsActivity calls loadGuide to feed the reservation in and
 * start loading. When the card asks to open the guide, openTravelGuide either finishes the host
 * activity or routes to the guide through the injected router.
 */
package com.norbevia.android.presentation.trips.details.cards.travelguide;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.databinding.TravelGuideCardBinding;
import com.norbevia.android.injection.component.travelguide.TravelGuideCardComponent;
import shared.mobile.app.presentation.common.ExtraKey;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.presentation.travelguide.card.callback.TravelGuideCardCallbacks;
import com.norbevia.android.presentation.travelguide.card.viewmodel.TravelGuideViewModel;
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideRouter;
import com.norbevia.android.presentation.trips.details.presenter.TripDetailsFragment;

import javax.inject.Inject;

public class TripTravelGuideCardFragment extends TripDetailsFragment implements TravelGuideCardCallbacks {

    @Inject
    TravelGuideRouter router;

    @Inject
    TravelGuideViewModel viewModel;

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // The base injection runs first, then this card's component fills the router and view
        // model fields, which onCreateView and the callbacks read.
        TravelGuideCardComponent.Builder.create(this).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TravelGuideCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.travel_guide_card, container, false);
        binding.setViewModel(viewModel);

        // The observer is bound to the view lifecycle owner rather than the fragment, so its
        // updates go to setCardVisible for this view's lifetime.
        viewModel.getCardVisibility().observe(getViewLifecycleOwner(), isVisible -> setCardVisible(isVisible));
        return binding.getRoot();
    }

    @Override
    public void openTravelGuide(ReservationDetails reservationDetails) {
        // The caller name is read from the host activity's intent extra and may be null, which
        // falls through to the router branch.
        String callerClass = (String) getActivity().getIntent().getSerializableExtra(ExtraKey.FROM_CLASS_NAME.getKey());
        // The travel guide hub names itself by its simple class name.
        if ("TravelGuideHubActivity".equals(callerClass)) {
            // already came from the travel guide hub, so just return to it
            getActivity().finish();
        } else {
            // The navigation is tagged with this fragment's simple class name and launched from
            // the host activity.
            router.createNavigation(reservationDetails)
                .setTag(TripTravelGuideCardFragment.class.getSimpleName())
                .navigate(getActivity());
        }
    }

    /**
     * The details are stored on the view model before load() is called.
     */
    public void loadGuide(ReservationDetails reservationDetails) {
        viewModel.setDetails(reservationDetails);
        viewModel.load();
    }

    /**
     * isVisible is unboxed, so a null emission would throw. False uses GONE rather than INVISIBLE,
     * so a hidden card takes no space.
     */
    private void setCardVisible(Boolean isVisible) {
        if (isVisible) {
            getView().setVisibility(View.VISIBLE);
        } else {
            getView().setVisibility(View.GONE);
        }
    }
}
