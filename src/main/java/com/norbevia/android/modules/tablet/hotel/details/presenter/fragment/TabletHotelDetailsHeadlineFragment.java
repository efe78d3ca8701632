/*
 * Top-row fragment of the details screen, showing the hotel name, address lines, guest and star
 * ratings, an urgency message, the main image and a price module bound to the first room. At view
 * creation it picks a four-line or a normal price layout and records the choice in priceFourLines.
 * As a TabChangeListener it hides the price module and the urgency message while the rooms tab is
 * selected, and restores them when that tab is unselected. Rating and price clicks go to the host
 * activity through the navigator interface checked in onAttach.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbevia.android.R;
import com.norbevia.android.framework.image.url.ImageUrlBuilder;
import com.norbevia.android.util.display.DensityUtil;
import com.norbevia.android.common.content.PageTexts;
import com.norbevia.android.logic.page.PageType;
import com.norbevia.android.common.util.TextUtil;
import app.core.base.util.ValidationUtil;
import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.common.model.details.HotelSummary;
import com.norbevia.android.common.model.details.RoomsLeft;
import com.norbevia.android.modules.hotel.details.presenter.format.AddressFormatter;
import com.norbevia.android.modules.tablet.common.tab.TabChangeListener;
import com.norbevia.android.modules.tablet.hotel.details.presenter.helper.PriceModuleHelper;
import com.norbevia.android.modules.tablet.hotel.details.presenter.listener.RatingClickListener;
import com.norbevia.android.modules.tablet.hotel.details.presenter.listener.PriceModuleClickListener;
import com.norbevia.android.modules.tablet.hotel.details.presenter.navigation.TabletHotelDetailsNavigator;
import com.norbevia.android.modules.tablet.hotel.details.view.HeadlineViewHolder;

import java.io.File;
import java.util.List;

public class TabletHotelDetailsHeadlineFragment extends Fragment implements TabChangeListener {
    private HeadlineViewHolder viewHolder;
    /**
     * The first entry of the room details list, fixed once in the constructor; it is null when the
     * list is null or empty.
     */
    private HotelRoomDetail firstRoomDetail;
    private HotelDetailsContext hotelDetailsContext;
    private File cacheFile;
    private TabletHotelDetailsNavigator hostListener;
    /**
     * Only this tab triggers the hide and restore logic in the tab callbacks.
     */
    private ActionBar.Tab roomsTab;
    private ActionBar.Tab mapTab;
    /**
     * Set in onCreateView and false until then.
     */
    private boolean priceFourLines;

    public TabletHotelDetailsHeadlineFragment(HotelDetailsContext hotelDetailsContext, File cacheFile, ActionBar.Tab roomTab, ActionBar.Tab mapTab) {
        this.hotelDetailsContext = hotelDetailsContext;
        this.cacheFile = cacheFile;
        this.roomsTab = roomTab;
        this.mapTab = mapTab;

        List<HotelRoomDetail> roomDetails = hotelDetailsContext.getHotelDetails().getRoomRates().getRoomDetails();
        firstRoomDetail = roomDetails != null && roomDetails.size() > 0 ? roomDetails.get(0) : null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof TabletHotelDetailsNavigator)) {
            throw new RuntimeException("The containing activity should implement "
                    + TabletHotelDetailsNavigator.class.getSimpleName());
        }
        // Kept for the price click listener built in onCreateView.
        hostListener = (TabletHotelDetailsNavigator) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_hot_det_p_overview_top_row, null);

        ViewGroup priceFragmentContainer = (ViewGroup) view.findViewById(R.id.tab_hot_det_p_headline_price_module_container);

        // The four-line layout needs a first room and the helper's approval; 3.0d is passed to the
        // helper unchanged.
        if (firstRoomDetail != null && PriceModuleHelper.needsFourLines(getActivity(), firstRoomDetail, 3.0d)) {
            // 4 lines
            priceFourLines = true;
            View priceFragmentView = inflater.inflate(R.layout.tab_hot_det_p_overview_top_row_price_info_module_four_lines, null);
            // Without a price summary, the included-taxes view is hidden if the layout has one;
            // with a summary, the container height is set to 200 dp converted to pixels.
            if (!ValidationUtil.isNotEmpty(firstRoomDetail.getRoomPrice().getPriceModule().getPriceSummary())) {
                View inclTaxesView = priceFragmentView.findViewById(R.id.tab_hot_det_p_price_attr_incl_taxes);
                if (inclTaxesView != null) {
                    inclTaxesView.setVisibility(View.GONE);
                }
            } else {
                container.getLayoutParams().height = DensityUtil.dpToPx(getActivity(), 200);
            }
            priceFragmentContainer.addView(priceFragmentView);
        } else {
            // 3 lines
            priceFourLines = false;
            View priceFragmentView = inflater.inflate(R.layout.tab_hot_det_p_overview_top_row_price_info_module_normal, null);
            priceFragmentContainer.addView(priceFragmentView);
        }

        viewHolder = new HeadlineViewHolder(view);

        HeadlineViewHolder viewHolder = this.viewHolder;


        HotelDetailsRemoteResult hotelDetailsRemoteResult = hotelDetailsContext.getHotelDetails();
        HotelRoomDetail mainHotelRoomDetail = firstRoomDetail;
        // This local shadows the field but refers to the same activity, whose type onAttach
        // already checked.
        TabletHotelDetailsNavigator hostListener = (TabletHotelDetailsNavigator) getActivity();

        HotelSummary hotelSummary = hotelDetailsRemoteResult.getRoomRates().getHotelSummary();

        viewHolder.hotelName.setText(hotelSummary.getHotelName());
        viewHolder.hotelName.setSelected(true);

        // Address1, address2 and locality are always passed to the formatter, and the region only
        // when it is non-empty; postal code and country form a separate line.
        StringBuilder address = new StringBuilder();
        AddressFormatter.append(address, hotelSummary.getAddress1(), false);
        AddressFormatter.append(address, hotelSummary.getAddress2(), false);
        AddressFormatter.append(address, hotelSummary.getLocality(), false);
        if (ValidationUtil.isNotEmpty(hotelSummary.getRegion())) {
            AddressFormatter.append(address, hotelSummary.getRegion(), false);
        }
        viewHolder.address.setText(address);
        viewHolder.address.setSelected(true);
        StringBuilder postalCode = new StringBuilder();
        AddressFormatter.append(postalCode, hotelSummary.getPostalCode(), false);
        AddressFormatter.append(postalCode, hotelSummary.getCountryName(), false);
        viewHolder.postalAddress.setText(postalCode);
        viewHolder.postalAddress.setSelected(true);

        viewHolder.infoText.setText(PageTexts.getInfoText(PageType.PDP));

        viewHolder.guestRating.setGuestRating(TextUtil.formatRating(hotelSummary.getGuestRatingValue(), false));
        // A missing star rating is shown as 0.
        viewHolder.starRating.setRating(hotelSummary.getStarRating() != null ? hotelSummary.getStarRating().floatValue() : 0f);

        // URGENCY MESSAGE
        List<HotelRoomDetail> roomDetails = hotelDetailsRemoteResult.getRoomRates().getRoomDetails();
        RoomsLeft roomsLeft = null;

        // The message is shown only when the first room has an urgent message; otherwise its
        // layout visibility is left unchanged.
        if (ValidationUtil.isNotEmpty(roomDetails)) {
            roomsLeft = roomDetails.get(0).getUrgencyMessage();
            if (roomsLeft != null && roomsLeft.isUrgent()) {
                viewHolder.urgencyMessage.setText(roomsLeft.getMessage());
                viewHolder.urgencyMessage.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.guestRating.setRatingClickListener(new RatingClickListener(hostListener));

        // IMAGE
        ImageTransformerParameters parameters = new ImageTransformerParameters();
        parameters.setScaleType(ImageView.ScaleType.CENTER_CROP);

        viewHolder.hotelImage.setParameters(parameters);

        // SET IMAGE
        if (hotelDetailsRemoteResult.getPhotos().size() > 0) {
            viewHolder.hotelImage.loadUrls(ImageUrlBuilder.createImageUrl(hotelDetailsRemoteResult.getPhotos().get(0).getUrl()));
        } else {
            viewHolder.hotelImage.showPlaceholder();
        }

        // The first room is passed as it is, so it may be null when the hotel has no rooms.
        PriceModuleHelper.bindPriceModule((Activity) hostListener, viewHolder, mainHotelRoomDetail);

        // Uses the field set in onAttach rather than the local copy.
        PriceModuleClickListener headlineClickListener = new PriceModuleClickListener(this.hostListener);
        this.viewHolder.priceModule.setOnClickListener(headlineClickListener);

        return view;
    }

    @Override
    public final void onTabSelected(ActionBar.Tab tab) {
        // The viewHolder check covers tab events that arrive before onCreateView has run.
        if (tab.equals(roomsTab) && viewHolder != null) {
            viewHolder.priceModule.setVisibility(View.GONE);
            viewHolder.urgencyMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTabUnselected(ActionBar.Tab tab) {
        if (tab.equals(roomsTab) && viewHolder != null) {
            viewHolder.priceModule.setVisibility(View.VISIBLE);

            // The urgency message comes back only if the first room, read again from the context,
            // still has an urgent message; the price module is always shown again.
            List<HotelRoomDetail> roomDetails = hotelDetailsContext.getHotelDetails().getRoomRates().getRoomDetails();
            if (ValidationUtil.isNotEmpty(roomDetails) && roomDetails.get(0) != null && ValidationUtil.isNotNull(roomDetails.get(0).getUrgencyMessage())
                    && roomDetails.get(0).getUrgencyMessage().isUrgent()) {
                viewHolder.urgencyMessage.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Reports the layout chosen in the most recent onCreateView; it returns false before the view
     * exists.
     */
    public final boolean hasFourLinePrice() {
        return priceFourLines;
    }
}
