/*
 * Shows a trip's taxi card sub-page with name, address, ratings and phone number, and supplies the
 * layout, title and analytics page name through overrides. onCreate reads the TaxiCardModel from
 * the arguments, and bindViews fills the views from it. The phone number becomes a dial link with
 * call tracking when the device can place calls, and plain text otherwise.
 */
package com.norbevia.android.modules.trips.details.subpage.taxicard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norbevia.android.R;
import com.norbevia.android.common.device.DeviceUtils;
import com.norbevia.android.common.view.rating.StarRatingBinder;
import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystReporter;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.trips.analytics.TripPageName;
import com.norbevia.android.modules.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.modules.trips.details.subpage.taxicard.model.TaxiCardModel;
import com.norbevia.android.modules.trips.details.subpage.taxicard.view.TaxiCardViews;

public class TripDetailsTaxiCardFragment extends TripDetailsSubPageBaseFragment {
    /**
     * Set in onCreate from the arguments; bindViews and the call link's click handler read its
     * fields.
     */
    TaxiCardModel taxiCard;

    private TaxiCardViews taxiCardViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is written out as a literal string, so it must match exactly the key under which
        // the caller stored the model.
        this.taxiCard = (TaxiCardModel) getArguments()
                .getSerializable("com.norbevia.android.modules.trips.details.subpage.TripDetailsSubPageBaseFragment.EXTRA_MODEL");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.trp_det_taxi_card;
    }

    @Override
    protected final void bindViews(View root) {
        taxiCardViews = new TaxiCardViews(root);
        taxiCardViews.addressView.setText(taxiCard.address);
        taxiCardViews.addressView.setTextColor(getResources().getColor(R.color.text_color_80));
        taxiCardViews.nameView.setText(taxiCard.name);
        taxiCardViews.ratingBar.setRating(taxiCard.rating);

        // The three extra rows of the card views are hidden on this page.
        taxiCardViews.firstHiddenView.setVisibility(View.GONE);
        taxiCardViews.secondHiddenView.setVisibility(View.GONE);
        taxiCardViews.thirdHiddenView.setVisibility(View.GONE);

        // Devices that can place calls get a tappable link and the plain text is hidden; other
        // devices get the reverse, so exactly one of the two shows the number.
        if (DeviceUtils.canMakePhoneCalls(getHostContext())) {
            taxiCardViews.phoneNumberText.setVisibility(View.GONE);
            taxiCardViews.phoneNumberLink.setVisibility(View.VISIBLE);
            taxiCardViews.phoneNumberLink.setText(taxiCard.phoneNumber);
            taxiCardViews.phoneNumberLink.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dials first, then reports the TRIP_CALL_HOTEL page through the host
                    // activity's analytics; the cast requires the host to be an HcomBaseActivity.
                    DeviceUtils.callPhoneNumber(getHostContext(), taxiCard.phoneNumber);

                    SiteCatalystReporter siteCatalystReporter = ((HcomBaseActivity) getActivity()).analytics.siteCatalystReporter;
                    SiteCatalystReportParameterBuilder pageName = new SiteCatalystReportParameterBuilder();
                    pageName.pagename = TripPageName.TRIP_CALL_HOTEL;
                    siteCatalystReporter.report(pageName.build());

                }
            });
        } else {
            taxiCardViews.phoneNumberText.setVisibility(View.VISIBLE);
            taxiCardViews.phoneNumberLink.setVisibility(View.GONE);
            taxiCardViews.phoneNumberText.setText(taxiCard.phoneNumber);
        }

        // Replaces the address view's layout params with new RelativeLayout params at full width
        // and wrapped height, which drops any positioning rules the layout file gave it.
        taxiCardViews.addressView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The star rating is bound through its own binder, separately from the rating bar set
        // above.
        new StarRatingBinder(taxiCardViews.starRatingView).bind(taxiCard.starRating);
    }

    @Override
    protected final int getTitleResId() {
        return R.string.trp_det_taxi_card;
    }

    @Override
    protected final ISiteCatalystPageName getPageName() {
        return TripPageName.TRIP_TAXI_CARD;
    }
}
