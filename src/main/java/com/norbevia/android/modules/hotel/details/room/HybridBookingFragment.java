/*
 * Shows a room's pay-now and pay-later rates side by side, each with its own price, messages,
 * fees, urgency notice and booking button. newInstance packs the room rate, search state and hotel
 * details context into the arguments. onCreateView unpacks them, inflates the layout and binds
 * both halves through setupControllers. The two buttons get separate click handlers: the pay-now
 * half uses the original controller, and the pay-later half wraps it in a new listener that holds
 * the pay-later room detail. onActivityCreated builds the tracker and reports the room view, and
 * trackHybridPrice relies on that tracker.
 */
package com.norbevia.android.modules.hotel.details.room;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.hotel.details.room.view.handler.BookingClickListener;
import com.norbevia.android.modules.hotel.details.room.view.handler.BookingController;
import com.norbevia.android.modules.hotel.details.room.view.BookingViewHolder;
import com.norbevia.android.modules.hotel.details.room.view.RoomPriceFormatter;
import com.norbevia.android.modules.hotel.details.tracking.HotelDetailsShareTracker;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsRemoteResult;
import com.norbevia.android.modules.hoteldetails.model.HotelPayLaterMessages;
import com.norbevia.android.modules.hoteldetails.model.HotelPayNowMessages;
import com.norbevia.android.modules.hoteldetails.model.HotelPriceModule;
import com.norbevia.android.modules.hoteldetails.model.HotelRoomDetail;
import com.norbevia.android.modules.loyalty.util.LoyaltyFeature;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.model.HotelRoomRateDisplayBean;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;
import com.norbevia.android.common.util.ObjectUtils;

public class HybridBookingFragment extends HcomBaseFragment {


    /**
     * Holds both offers: getRoomDetail gives the pay-now room and getPayLaterRoomDetail gives the
     * pay-later one.
     */
    private HotelRoomRateDisplayBean hybridRoomRate;
    private HotelPayLaterMessages payLaterMessages;
    private HotelPayNowMessages payNowMessages;
    private BookingViewHolder viewHolder;
    /**
     * Starts as the pay-now handler; bindPayLaterRoom replaces it with the wrapping pay-later
     * listener, so after setup this field refers to the pay-later one.
     */
    private BookingController bookingController;
    private HotelDetailsContext hotelDetailsContext;
    /**
     * Null until onActivityCreated runs.
     */
    private HotelDetailsShareTracker pdpTracker;
    private SearchModel searchModel;
    private SearchFormHistory searchFormHistory;


    public static HybridBookingFragment newInstance(HotelRoomRateDisplayBean hybridRoomRate, SearchModel searchModel, SearchFormHistory searchFormHistory,
                                                    HotelDetailsContext hotelRemoteResult) {

        HybridBookingFragment fragment = new HybridBookingFragment();
        Bundle args = new Bundle();

        // Arguments are filled only when both the context and its hotel details exist; otherwise
        // an empty bundle is still set, so every lookup in onCreateView returns null.
        if (hotelRemoteResult != null && hotelRemoteResult.getHotelDetails() != null) {
            args.putParcelable("searchModel", searchModel);
            args.putParcelable("searchFormHistory", searchFormHistory);
            args.putSerializable("hotelDetailsContext", hotelRemoteResult);
            // The pay-later and pay-now message sets are taken from the hotel details here and
            // stored under their own keys, apart from the context.
            args.putSerializable("payLater", hotelRemoteResult.getHotelDetails().getPayLaterMessages());
            args.putSerializable("payNow", hotelRemoteResult.getHotelDetails().getPayNowMessages());
            args.putSerializable("hybridRoom", hybridRoomRate);
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Everything is read back from the arguments, which the framework keeps when it recreates
        // the fragment; the keys must match those written in newInstance.
        payLaterMessages = (HotelPayLaterMessages) getArguments().getSerializable("payLater");
        payNowMessages = (HotelPayNowMessages) getArguments().getSerializable("payNow");
        hybridRoomRate = (HotelRoomRateDisplayBean) getArguments().getSerializable("hybridRoom");
        searchModel = getArguments().getParcelable("searchModel");
        searchFormHistory= getArguments().getParcelable("searchFormHistory");
        hotelDetailsContext = (HotelDetailsContext) getArguments().getSerializable("hotelDetailsContext");

        View view = inflater.inflate(R.layout.pdp_p_etp_hybrid_booking, container, false);
        viewHolder = new BookingViewHolder(view);
        // Needs viewHolder set on the line above, because both binding methods write into its
        // views.
        setupControllers();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates the tracker that trackHybridPrice also uses, then reports the hybrid room once
        // with the hotel id and the PDP prefix.
        pdpTracker = new HotelDetailsShareTracker(getBaseActivity().getSiteCatalystReporter());
        pdpTracker.reportHybridRoom(hotelDetailsContext.getHotelDetails().getHotelId(),hybridRoomRate,HotelDetailsShareTracker.TrackingPrefix.PDP_PREFIX);
    }

    private void setupControllers() {
        bookingController = new BookingController(getBaseActivity());
        bookingController.setHotelDetailsContext(hotelDetailsContext);
       bookingController.setSearchModel(searchModel);
       bookingController.setSearchFormHistory(searchFormHistory);
        // Order matters: bindPayNowRoom attaches the original controller to the pay-now button
        // before bindPayLaterRoom replaces the field with a wrapper. Swapped, both buttons would
        // share one listener carrying the pay-now room.
        bindPayNowRoom();
        bindPayLaterRoom();
    }

    private void bindPayLaterRoom() {

        HotelDetailsRemoteResult hotelRemoteResult = hotelDetailsContext.getHotelDetails();
        // Every value in this half comes from the pay-later room, not from getRoomDetail.
        HotelRoomDetail roomDetail = hybridRoomRate.getPayLaterRoomDetail();
        HotelPriceModule roomPrice = roomDetail.getRoomPrice().getPriceModule();

        RoomPriceFormatter.applyPriceStyle(viewHolder.getPayLaterPriceView(), roomPrice);
        viewHolder.getPayLaterPriceInfoView().setText(RoomPriceFormatter.getPriceInfo(roomPrice));
        // The price text is the pay-later room's hybrid price string, while its style comes from
        // that room's price module.
        viewHolder.getPayLaterPriceView().setText(roomDetail.getHybridPrice());

        // A new listener wraps the existing controller and gets the pay-later room detail, so the
        // pay-now button, already bound to the original controller, keeps its own room.
        bookingController= new BookingClickListener(bookingController);
        bookingController.setRoomDetail(roomDetail);
        viewHolder.getPayLaterButton().setOnClickListener(bookingController);

        // With messages present each text view is filled; without them every message view, rewards
        // included, is hidden.
        if(ObjectUtils.isNotEmpty(payLaterMessages)){
            viewHolder.getPayLaterCurrencyMessageView().setText(payLaterMessages.getPaymentCurrencyMessage());
            viewHolder.getPayLaterCheckoutPayView().setText(payLaterMessages.getEtpInterstitialPost_checkoutPay());
            viewHolder.getPayLaterPayAtHotelView().setText(payLaterMessages.getEtpInterstitialPost_payAtHotel());
            viewHolder.getPayLaterCancelPolicyView().setText(payLaterMessages.getEtpInterstitialPost_cancelPolicy());
            // The rewards text shows only when the loyalty feature is on; otherwise the view is
            // hidden even though messages exist.
            if (LoyaltyFeature.isEnabled()) {
                viewHolder.getPayLaterRewardsView().setText(payLaterMessages.getEtpInterstitialPost_wr());
            }else{
                viewHolder.getPayLaterRewardsView().setVisibility(View.GONE);
            }
        }else{
            viewHolder.getPayLaterCurrencyMessageView().setVisibility(View.GONE);
            viewHolder.getPayLaterCheckoutPayView().setVisibility(View.GONE);
            viewHolder.getPayLaterPayAtHotelView().setVisibility(View.GONE);
            viewHolder.getPayLaterCancelPolicyView().setVisibility(View.GONE);
            viewHolder.getPayLaterRewardsView().setVisibility(View.GONE);
        }

        // The resort fee comes from the hotel, not the room, so both halves show the same text
        // when it is set.
        if (ObjectUtils.isNotEmpty(hotelRemoteResult.getResortFee())) {
            viewHolder.getPayLaterResortFeeView().setText(hotelRemoteResult.getResortFee());
        } else {
            viewHolder.getPayLaterResortFeeView().setVisibility(View.GONE);
        }

        // Text is shown only for a message that reports itself displayable; otherwise the text
        // view is hidden and its container's background is set to transparent.
        if (roomDetail.getUrgencyMessage() != null && roomDetail.getUrgencyMessage().isDisplayable()) {
            viewHolder.getPayLaterUrgencyMessageView().setText(roomDetail.getUrgencyMessage().getMessage());
        } else {
            viewHolder.getPayLaterUrgencyMessageView().setVisibility(View.GONE);
            viewHolder.getPayLaterUrgencyContainer().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void bindPayNowRoom() {

        HotelDetailsRemoteResult hotelRemoteResult = hotelDetailsContext.getHotelDetails();
        HotelRoomDetail roomDetail = hybridRoomRate.getRoomDetail();
        HotelPriceModule roomPrice = roomDetail.getRoomPrice().getPriceModule();

        RoomPriceFormatter.applyPriceStyle(viewHolder.getPayNowPriceView(), roomPrice);
        viewHolder.getPayNowPriceInfoView().setText(RoomPriceFormatter.getPriceInfo(roomPrice));

        // The original controller carries the pay-now room and is itself the pay-now button's
        // listener.
        bookingController.setRoomDetail(roomDetail);
        viewHolder.getPayNowButton().setOnClickListener(bookingController);
        if(ObjectUtils.isNotEmpty(payNowMessages)){
            viewHolder.getPayNowCurrencyMessageView().setText(payNowMessages.getPaymentCurrencyMessage());
            viewHolder.getPayNowHcomPaymentView().setText(payNowMessages.getEtpInterstitialPre_hcomPayment());
            viewHolder.getPayNowLocalCurrencyView().setText(payNowMessages.getEtpInterstitialPre_localCurrency());
            viewHolder.getPayNowCancelPolicyView().setText(payNowMessages.getEtpInterstitialPre_cancelPolicy());
            if (LoyaltyFeature.isEnabled()) {
                viewHolder.getPayNowRewardsView().setText(payNowMessages.getEtpInterstitialPre_wr());
            }else {
                viewHolder.getPayNowRewardsView().setVisibility(View.GONE);
            }
            // The coupons text is set along with the other messages and is not gated by the
            // loyalty check.
            viewHolder.getPayNowCouponsView().setText(payNowMessages.getEtpInterstitialPre_coupons());
        }else{
            viewHolder.getPayNowCurrencyMessageView().setVisibility(View.GONE);
            viewHolder.getPayNowHcomPaymentView().setVisibility(View.GONE);
            viewHolder.getPayNowLocalCurrencyView().setVisibility(View.GONE);
            viewHolder.getPayNowCancelPolicyView().setVisibility(View.GONE);
            viewHolder.getPayNowRewardsView().setVisibility(View.GONE);
            viewHolder.getPayNowCouponsView().setVisibility(View.GONE);
        }

        // Falls back to the room's installment payment text: with no resort fee but an installment
        // text, that text fills this view; with neither, the view is hidden. The pay-later half
        // has no such fallback.
        if ((ObjectUtils.isNotEmpty(hotelRemoteResult.getResortFee()))) {
            viewHolder.getPayNowResortFeeView().setText(hotelRemoteResult.getResortFee());
        }else if(ObjectUtils.isNotEmpty(roomDetail.getEtpInterstitialPreInstallmentPayment())) {
            viewHolder.getPayNowResortFeeView().setText(roomDetail.getEtpInterstitialPreInstallmentPayment());
        }else {
            viewHolder.getPayNowResortFeeView().setVisibility(View.GONE);
        }

        if (roomDetail.getUrgencyMessage() != null && roomDetail.getUrgencyMessage().isDisplayable()) {
            viewHolder.getPayNowUrgencyMessageView().setText(roomDetail.getUrgencyMessage().getMessage());
        } else {
            viewHolder.getPayNowUrgencyMessageView().setVisibility(View.GONE);
            viewHolder.getPayNowUrgencyContainer().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Reports only when the pay-now room has hybrid price details, sending the value from its
     * reporting details' getProp71. It must run after onActivityCreated, where pdpTracker is set.
     */
    public void trackHybridPrice(){
        if(ObjectUtils.isNotEmpty(hybridRoomRate.getRoomDetail().getHybridPriceDetails())){
            String hybridPriceSavePercentage = hybridRoomRate.getRoomDetail().getHybridPriceReportingDetails().getProp71();
            pdpTracker.reportHybridPrice(HotelDetailsShareTracker.TrackingPrefix.PDP_PREFIX, hybridPriceSavePercentage);
        }
    }

}
