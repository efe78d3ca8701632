/*
 * Rows come from the hotel context's room details list, read once in the constructor; a null list
 * becomes an empty one, so getCount returns 0 instead of failing. Each getView fills a recycled or
 * newly inflated row and sets the visibility of every optional view explicitly, so a reused row
 * never keeps an earlier room's original price, info or summary. setPriceFourLines is the only
 * state change after construction, and it redraws the rows so the summary line appears or
 * disappears.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.core.base.util.ValidationUtil;
import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelPriceModule;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The hotel's rooms in the tablet rooms and rates tab, a row each: the rate's name, the room's
 * description, and its price (the promo price over the struck-through original one, else the normal
 * price) with the price info, and the price summary as a fourth line where the headline's price
 * takes four lines too. The welcome rewards mark is shown as the tab hands it over.
 */
public class RoomRatesAdapter extends BaseAdapter {

    private final HotelDetailsContext hotelContext;
    private final SearchModel searchModel;
    private final boolean welcomeRewards;
    private final Activity activity;
    private final File cacheDirectory;
    private final List<HotelRoomDetail> rooms;
    /**
     * Defaults to false, so the summary line stays hidden until setPriceFourLines(true) is called.
     */
    private boolean priceFourLines;

    public RoomRatesAdapter(HotelDetailsContext hotelContext, SearchModel searchModel, boolean welcomeRewards, Activity activity, File cacheDirectory) {
        this.hotelContext = hotelContext;
        this.searchModel = searchModel;
        this.welcomeRewards = welcomeRewards;
        this.activity = activity;
        this.cacheDirectory = cacheDirectory;
        // This chain assumes the hotel details and room rates are non-null; only the room details
        // list itself is checked.
        List<HotelRoomDetail> roomDetails = hotelContext.getHotelDetails().getRoomRates().getRoomDetails();
        this.rooms = roomDetails != null ? roomDetails : Collections.<HotelRoomDetail>emptyList();
    }

    public void setPriceFourLines(boolean priceFourLines) {
        this.priceFourLines = priceFourLines;
        // Needed because getView reads the flag; without it, rows already on screen would keep
        // their old summary visibility.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public HotelRoomDetail getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.tab_hot_det_p_rooms_and_rates_row, parent, false);
        HotelRoomDetail room = getItem(position);
        ((TextView) row.findViewById(R.id.tab_hot_det_p_rooms_and_rates_row_name)).setText(room.getRoomRateName());
        ((TextView) row.findViewById(R.id.tab_hot_det_p_rooms_and_rates_row_description)).setText(room.getRoomTypeDesc());
        // The mark's visibility is the same for every row and comes from the constructor flag.
        row.findViewById(R.id.tab_hot_det_p_rooms_and_rates_row_welcome_rewards).setVisibility(welcomeRewards ? View.VISIBLE : View.GONE);

        TextView price = (TextView) row.findViewById(R.id.tab_hot_det_p_rooms_and_rates_row_price);
        TextView originalPrice = (TextView) row.findViewById(R.id.tab_hot_det_p_rooms_and_rates_row_original_price);
        TextView priceInfo = (TextView) row.findViewById(R.id.tab_hot_det_p_rooms_and_rates_row_price_info);
        TextView priceSummary = (TextView) row.findViewById(R.id.tab_hot_det_p_rooms_and_rates_row_price_summary);
        // A room without a price gives a null module. In that case the price text is cleared, and
        // the original price, info and summary are all hidden.
        HotelPriceModule priceModule = room.getRoomPrice() != null ? room.getRoomPrice().getPriceModule() : null;
        boolean promo = priceModule != null && ValidationUtil.isNotEmpty(priceModule.getPricePromo());
        // A non-empty promo wins. For example, promo "89" and normal "120" show "89", while an
        // empty promo falls back to "120".
        price.setText(priceModule == null ? null : promo ? priceModule.getPricePromo() : priceModule.getPriceNormal());
        // The original price appears only alongside a promo; a non-empty original price without a
        // promo stays hidden.
        if (promo && ValidationUtil.isNotEmpty(priceModule.getPriceOrig())) {
            originalPrice.setText(priceModule.getPriceOrig());
            // The strike-through is added to the existing flags and never removed. This holds
            // because the view is visible only in this promo case.
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.setVisibility(View.VISIBLE);
        } else {
            originalPrice.setVisibility(View.GONE);
        }
        setOptionalText(priceInfo, priceModule != null ? priceModule.getPriceInfo() : null);
        // The summary shows only when priceFourLines is set and the module has a non-empty
        // summary.
        setOptionalText(priceSummary, priceFourLines && priceModule != null ? priceModule.getPriceSummary() : null);
        return row;
    }

    /**
     * Null or empty text hides the view instead of showing a blank line; text from an earlier bind
     * stays in the hidden view.
     */
    private static void setOptionalText(TextView view, String text) {
        if (ValidationUtil.isNotEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
