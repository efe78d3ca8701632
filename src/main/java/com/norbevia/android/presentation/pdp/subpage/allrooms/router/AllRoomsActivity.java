/*
 * Activity for the all-rooms subpage that also serves as the router for its view model. It builds
 * one DI component, injects itself and hands the same component to three aspects, then binds the
 * view model and rooms presenter into the layout. Router calls either navigate through the action
 * builder (gallery, room details, booking) or fill and show a presenter for a room, a room CTA or
 * a price breakdown. Booking start, price-breakdown taps and opened price tool tips are also
 * reported to aspects.
 */
package com.norbevia.android.presentation.pdp.subpage.allrooms.router;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.aspect.pdp.PdpSpeedReportingAspect;
import com.norbevia.android.aspect.pdp.PdpStrikethroughPriceToolTipAspect;
import com.norbevia.android.aspect.pdp.PropertyDetailsPageOmnitureAspect;
import com.norbevia.android.databinding.AllRoomsActivityBinding;
import com.norbevia.android.di.component.pdp.AllRoomsComponent;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;
import com.norbevia.android.ui.common.base.dialog.ConfirmDialogBuilder;
import com.norbevia.android.ui.common.base.dialog.DialogButtonType;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;
import com.norbevia.android.features.pdp.main.rooms.model.AllRoomsItemModel;
import com.norbevia.android.features.pdp.main.rooms.model.AllRoomsModel;
import com.norbevia.android.features.pdp.main.rooms.router.AllRoomsRouter;
import com.norbevia.android.features.pdp.main.rooms.viewmodel.AllRoomsPresenter;
import com.norbevia.android.features.pdp.main.rooms.viewmodel.AllRoomsViewModel;
import com.norbevia.android.features.pdp.subpage.base.router.BaseSubpageActivity;
import com.norbevia.android.features.pdp.subpage.launcher.CtaPresenter;
import com.norbevia.android.features.pdp.subpage.launcher.PriceBreakdownPresenter;
import com.norbevia.android.features.pdp.subpage.launcher.RoomPresenter;
import com.norbevia.android.logic.api.booking.model.BookingRequest;
import com.norbevia.android.logic.api.booking.model.BookingRequestMRPParams;
import com.norbevia.android.logic.api.booking.model.BookingRequestParams;
import com.norbevia.android.logic.api.booking.model.BookingRequestParamsType;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.api.pdedge.model.PriceBreakdown;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.search.form.history.IntlidPage;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.common.widget.nestedscrollview.NotifyingScrollView;
import com.norbevia.android.presentation.pdp.main.base.router.DialogDismissListener;

import java.util.List;

import javax.inject.Inject;

public class AllRoomsActivity extends BaseSubpageActivity implements AllRoomsRouter {

    @Inject
    RoomPresenter roomPresenter;
    @Inject
    CtaPresenter ctaPresenter;
    @Inject
    PriceBreakdownPresenter priceBreakdownPresenter;
    @Inject
    AllRoomsViewModel viewModel;
    @Inject
    AllRoomsPresenter allRoomsPresenter;
    @Inject
    ActionBuilder navigator;
    @Inject
    SearchFormHistory searchHistory;
    @Inject
    SearchModel searchModel;
    @Inject
    DialogHelper dialogNavigator;
    @Inject
    PropertyDetailsPageParams pageParams;
    private AllRoomsActivityBinding binding;

    @Override
    protected void injectDependencies() {
        // One component serves both this activity and the aspects, so all draw on the same object
        // graph.
        injectAspects(buildComponent());
    }

    private AllRoomsComponent buildComponent() {
        return AllRoomsComponent.Factory.create(this);
    }

    private void injectAspects(AllRoomsComponent component) {
        // The activity is injected first, then each aspect receives the same component for its own
        // fields.
        component.inject(this);
        PdpStrikethroughPriceToolTipAspect.aspectOf().injectAllRoomsActivity(component);
        PropertyDetailsPageOmnitureAspect.aspectOf().injectAllRoomsActivity(component);
        PdpSpeedReportingAspect.aspectOf().injectAllRoomsActivity(component);
    }

    @Override
    public void openGallery(List<ImageData> imageDataList) {
        // The gallery action carries the hotel id from the injected search model and runs only
        // when execute() is called.
        navigator.openGallery(this, imageDataList, searchModel.getHotelId(), 23423, true).execute();
    }

    @Override
    public void onRoomDetailsClicked(AllRoomsItemModel allRoomsItemModel) {
        navigator.openRoomDetails(this, allRoomsItemModel.getRoom()).execute();
    }

    @Override
    public void openIntlidPage(String propertyId, IntlidPage page) {

    }

    @Override
    public void showRoom(AllRoomsModel allRoomsModel) {
        // Data and page params are set before show, so the presenter is populated when it is
        // displayed.
        roomPresenter.setData(allRoomsModel.getRoom());
        roomPresenter.setPageParams(pageParams);
        roomPresenter.show(this);
    }

    @Override
    public void startBooking(BookingRequest mostRestrictivePolicy) {
        // Reported before the branch, so the speed measurement covers both booking paths.
        PdpSpeedReportingAspect.aspectOf().reportOpenBookingFormSpeedTracking();
        // The type tag picks the cast: the MRP type goes to openMrpBooking as
        // BookingRequestMRPParams, any other type is cast to BookingRequestParams; a request whose
        // class does not match its tag throws ClassCastException.
        if(mostRestrictivePolicy.getType() == BookingRequestParamsType.BOOKING_REQUEST_MRP_PARAMS) {
            NavigationRequest navigationRequest = navigator.openMrpBooking(this, (BookingRequestMRPParams) mostRestrictivePolicy, searchModel, searchHistory);
            // Each request is prepared before it navigates.
            navigationRequest.prepare();
            navigationRequest.navigate();
        } else {
            NavigationRequest navigationRequest = navigator.openBooking(this, (BookingRequestParams) mostRestrictivePolicy, searchModel, searchHistory);
            navigationRequest.prepare();
            navigationRequest.navigate();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.all_rooms_activity;
    }

    @Override
    protected void reloadContent() {
        // Reloading is delegated entirely to the view model.
        viewModel.reload();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        // The root binding takes the view model and the included content binding takes the rooms
        // presenter.
        this.binding = (AllRoomsActivityBinding) binding;
        this.binding.setViewModel(viewModel);
        this.binding.content.setViewModel(allRoomsPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is applied to the action bar as it stands after super.onCreate.
        ToolbarHelper.setTitle(getSupportActionBar(), R.string.all_rooms_title);
    }

    @Override
    public void showRoomCta(String propertyId) {
        // Same order as showRoom: property id and page params first, then show.
        ctaPresenter.setData(propertyId);
        ctaPresenter.setPageParams(pageParams);
        ctaPresenter.show(this);
    }

    @Override
    public void showPriceBreakdown(PriceBreakdown priceBreakdown) {
        priceBreakdownPresenter.setData(priceBreakdown);
        // The tap is reported after the sheet is shown.
        priceBreakdownPresenter.show(this);
        PropertyDetailsPageOmnitureAspect.aspectOf().reportPriceBreakdownCTATapped();
    }

    @Override
    public void refresh() {
        // do nothing
    }

    @Override
    public NotifyingScrollView getScrollView() {
        // The binding is assigned in onBindingCreated; calling this before then throws
        // NullPointerException.
        return binding.scrollView;
    }

    @Override
    public void showPriceToolTip(String text) {
        // Builds a single-button confirm dialog whose OK button is the default and dismisses it,
        // shows it through the dialog helper, and then reports the tool tip text to the aspect.
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setMessage(text);
        builder.setPositiveText(getString(R.string.pdp_ok));
        builder.setPositiveListener(new DialogDismissListener());
        builder.setDefaultButton(DialogButtonType.POSITIVE);
        dialogNavigator.showDialog(this, builder);
        PdpStrikethroughPriceToolTipAspect.aspectOf().onLegalPriceToolTipOpened(text);
    }
}
