/*
 * Payment-choice dialog offering pay now or pay later for one room rate. The constructor stores
 * the rate, details context and search model and tracks a page view. onCreateView inflates and
 * binds the payment options, and onActivityCreated then wires both buttons, relying on the holder
 * created in onCreateView. Each button tracks a click, marks the book button as clicked and, if
 * online, stores its room detail in the shared details context. It then builds booking URL and
 * parameters and starts the embedded booking browser with a POST request; offline, it shows a
 * network error dialog. Dismissal is tracked separately.
 */
package com.norbevia.android.modules.tablet.common.fragments;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.core.network.http.RequestMethod;
import com.norbevia.android.core.service.booking.url.BookingUrlHelper;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.network.ConnectivityUtils;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.common.model.search.HotelRoomRateDisplayBean;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.presenter.dialog.ErrorDialogs;
import com.norbevia.android.modules.hotel.common.tracking.SiteCatalystTracker;
import com.norbevia.android.modules.hotel.common.binding.PaymentOptionsBinder;
import com.norbevia.android.modules.hotel.details.view.PaymentOptionsViewHolder;
import com.norbevia.android.modules.tablet.booking.presenter.TabletBookingEmbeddedBrowserActivity;

public class HybridHotelBookingDialogFragment extends BaseDialogFragment {

    private View rootView;
    private PaymentOptionsViewHolder paymentOptionsViews;
    final HotelRoomRateDisplayBean roomRate;
    final HotelDetailsContext detailsContext;
    final SearchModel searchModel;

    public HybridHotelBookingDialogFragment(HotelRoomRateDisplayBean roomRate, HotelDetailsContext details, SearchModel searchModel) {
        this.roomRate = roomRate;
        this.detailsContext = details;
        this.searchModel = searchModel;
        // Tracking runs at construction, so each instance created reports a page view even before
        // it is shown.
        SiteCatalystTracker.trackPageView(details, SiteCatalystPagename.PROPERTY_DETAILS_PAYMENT_CHOICE, roomRate, "PDP-");
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.default_tablet_dialog_theme_class_payment_options);
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On Click for the pay now button
        paymentOptionsViews.payNowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SiteCatalystTracker.trackClick("hybrid_pay_now", roomRate, "PDP-");

                final HotelRoomDetail roomDetail = roomRate.getRoomDetail();
                // This flag is set before the connectivity check, so it stays set even when the
                // network error path is taken.
                detailsContext.setOnBookButtonClicked(true);

                if ((ConnectivityUtils.getInstance()).isConnected(getActivity())) {
                    String url = BookingUrlHelper.getBookingUrl();
                    // Must precede the next line, which reads the selected room detail back from
                    // the context to build the parameters.
                    detailsContext.setSelectedHotelRoomDetail(roomDetail);
                    String params = BookingUrlHelper.getBookingParameters(detailsContext.getHotelDetails(), detailsContext.getSelectedHotelRoomDetail());

                    Intent intent = new Intent();
                    intent.putExtra(IntentExtraKey.URL_PARAM.getKey(), url);
                    intent.putExtra("parameters", params);
                    intent.putExtra("requestMethod", RequestMethod.POST);
                    intent.putExtra("hotel_details_context", detailsContext);
                    intent.putExtra("search_model", searchModel);

                    intent.setClass(getActivity().getApplicationContext(), TabletBookingEmbeddedBrowserActivity.class);
                    // Started from the host activity, so the result with request code 17 is
                    // delivered to the activity's onActivityResult rather than to this fragment.
                    getActivity().startActivityForResult(intent, 17);

                } else {
                    ErrorDialogs.showNetworkErrorDialog(getActivity());
                }
            }
        });

        // On Click for pay later
        paymentOptionsViews.payLaterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SiteCatalystTracker.trackClick("hybrid_pay_later", roomRate, "PDP-");

                // The pay-later path differs from pay now only in its tracking name and in using
                // the rate's pay-later room detail.
                final HotelRoomDetail payLaterRoomDetail = roomRate.getPayLaterRoomDetail();
                detailsContext.setOnBookButtonClicked(true);

                if ((ConnectivityUtils.getInstance()).isConnected(getActivity())) {
                    String url = BookingUrlHelper.getBookingUrl();
                    detailsContext.setSelectedHotelRoomDetail(payLaterRoomDetail);
                    String params = BookingUrlHelper.getBookingParameters(detailsContext.getHotelDetails(), detailsContext.getSelectedHotelRoomDetail());

                    Intent intent = new Intent();
                    intent.putExtra(IntentExtraKey.URL_PARAM.getKey(), url);
                    intent.putExtra("parameters", params);
                    intent.putExtra("requestMethod", RequestMethod.POST);
                    intent.putExtra("hotel_details_context", detailsContext);
                    intent.putExtra("search_model", searchModel);

                    intent.setClass(getActivity().getApplicationContext(), TabletBookingEmbeddedBrowserActivity.class);
                    getActivity().startActivityForResult(intent, 17);

                } else {
                    ErrorDialogs.showNetworkErrorDialog(getActivity());
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SiteCatalystTracker.trackDismiss(SiteCatalystPagename.PROPERTY_DETAILS_PAYMENT_CHOICE, "PDP-", roomRate);
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState) {

        // With a non-null container, inflate attaches the layout to it and returns the container,
        // so rootView is that container and the holder looks up its views from it.
        View paymentOptionsTabLayout = paramLayoutInflater.inflate(R.layout.hot_det_p_etp_payment_options_tab, paramViewGroup);

        this.rootView = paymentOptionsTabLayout;
        paymentOptionsViews = new PaymentOptionsViewHolder(rootView);
        // The binder receives the number of rooms from the size of the search model's room list,
        // together with the number of nights.
        PaymentOptionsBinder.bind(getActivity(), detailsContext.getHotelDetails(), roomRate, paymentOptionsViews, searchModel.getRooms().size(),
                searchModel.getNights());

        return paymentOptionsViews.layout;
    }
}
