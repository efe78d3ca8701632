/*
 * Holds references to the reservation details screen's views and wires its buttons. The hero card
 * setters send call, directions and check-in instruction taps to their section view models.
 * setCallbacks sends each of the other buttons either to openSubpage, with the activity class to
 * launch, or to a dedicated callback method. The page view model is only stored and returned;
 * nothing here reads it. Each listener is installed when its setter runs, so calling a setter
 * again replaces the earlier listeners.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.cards.hero.viewmodel.HeroCardCheckInOutViewModel;
import com.norbevia.android.presentation.reservationdetails.cards.hero.viewmodel.HeroCardSectionViewModel;
import com.norbevia.android.ui.common.callback.ReservationDetailsCallbacks;
import com.norbevia.android.presentation.reservationdetails.main.viewmodel.ReservationDetailsViewModel;
import com.norbevia.android.presentation.reservationdetails.subpage.aboutthislocation.router.AboutThisLocationActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.aboutthisproperty.router.AboutThisPropertyActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.addmorenights.AddMoreNightsActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy.TripsCancellationPolicyActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.moreroominformation.router.TripMoreRoomInfoActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.PriceBreakdownActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.taxicard.router.TaxiCardActivity;

/**
 * Binding of layout/reservation_details: the toolbar, the pull-to-refresh layout and the page's
 * content, and the page's view model; the hero card's check-in instructions, call and directions
 * go to its section view models, and each card's subpage row to the page's callbacks.
 */
public class ReservationDetailsBinding extends ViewDataBinding {

    /**
     * The public view fields are found once in the constructor; an id missing from the layout
     * leaves its field null, and the setter that wires it would then throw.
     */
    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayout content;
    public final Button checkInInstructions;
    public final Button call;
    public final Button directions;
    public final Button moreRoomInfo;
    public final Button cancellationPolicy;
    public final Button cancel;
    public final Button addNights;
    public final Button priceBreakdown;
    public final Button aboutProperty;
    public final Button reviews;
    public final Button taxiCard;
    public final Button aboutLocation;
    public final Button hotelMap;

    /**
     * Kept only for getViewModel; no binding expression reads it.
     */
    private ReservationDetailsViewModel viewModel;

    protected ReservationDetailsBinding(View root) {
        // No component and no observed fields: this binding never rebinds on its own, and the
        // setters below do all the wiring.
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        content = root.findViewById(R.id.content);
        checkInInstructions = root.findViewById(R.id.reservationDetailsCheckInInstructions);
        call = root.findViewById(R.id.reservationDetailsCall);
        directions = root.findViewById(R.id.reservationDetailsDirections);
        moreRoomInfo = root.findViewById(R.id.reservationDetailsMoreRoomInfo);
        cancellationPolicy = root.findViewById(R.id.reservationDetailsCancellationPolicy);
        cancel = root.findViewById(R.id.reservationDetailsCancel);
        addNights = root.findViewById(R.id.reservationDetailsAddNights);
        priceBreakdown = root.findViewById(R.id.reservationDetailsPriceBreakdown);
        aboutProperty = root.findViewById(R.id.reservationDetailsAboutProperty);
        reviews = root.findViewById(R.id.reservationDetailsReviews);
        taxiCard = root.findViewById(R.id.reservationDetailsTaxiCard);
        aboutLocation = root.findViewById(R.id.reservationDetailsAboutLocation);
        hotelMap = root.findViewById(R.id.reservationDetailsHotelMap);
    }

    public static ReservationDetailsBinding bind(View root) {
        return new ReservationDetailsBinding(root);
    }

    /**
     * Storing the model changes nothing on screen.
     */
    public void setViewModel(ReservationDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ReservationDetailsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The lambdas hold the model passed here, so a later call with another section model replaces
     * both listeners; a null argument is stored, and the first tap would then throw
     * NullPointerException.
     */
    public void setHeroCardSection(HeroCardSectionViewModel heroCardSection) {
        call.setOnClickListener(view -> heroCardSection.onCallClicked());
        directions.setOnClickListener(view -> heroCardSection.onDirectionsClicked());
    }

    public void setHeroCardCheckInOut(HeroCardCheckInOutViewModel heroCardCheckInOut) {
        // Only the check-in instructions button belongs to the check-in/out model; call and
        // directions come from setHeroCardSection.
        checkInInstructions.setOnClickListener(view -> heroCardCheckInOut.onCheckInOutInstructionsClicked());
    }

    /**
     * Seven buttons pass an activity class to openSubpage, which leaves it to the callbacks to
     * launch it; cancel, reviews and hotel map call their own callback methods instead.
     */
    public void setCallbacks(ReservationDetailsCallbacks callbacks) {
        moreRoomInfo.setOnClickListener(view -> callbacks.openSubpage(TripMoreRoomInfoActivity.class));
        cancellationPolicy.setOnClickListener(view -> callbacks.openSubpage(TripsCancellationPolicyActivity.class));
        // Cancellation has its own entry point rather than a subpage class, unlike the
        // cancellation policy button above.
        cancel.setOnClickListener(view -> callbacks.openCancellation());
        addNights.setOnClickListener(view -> callbacks.openSubpage(AddMoreNightsActivity.class));
        priceBreakdown.setOnClickListener(view -> callbacks.openSubpage(PriceBreakdownActivity.class));
        aboutProperty.setOnClickListener(view -> callbacks.openSubpage(AboutThisPropertyActivity.class));
        reviews.setOnClickListener(view -> callbacks.openReviews());
        taxiCard.setOnClickListener(view -> callbacks.openSubpage(TaxiCardActivity.class));
        aboutLocation.setOnClickListener(view -> callbacks.openSubpage(AboutThisLocationActivity.class));
        hotelMap.setOnClickListener(view -> callbacks.openHotelMap());
    }

    /**
     * Empty because there are no binding expressions; the setters push all state straight to the
     * views.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because nothing is ever marked dirty, so executePendingBindings has no work
        // to do.
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
