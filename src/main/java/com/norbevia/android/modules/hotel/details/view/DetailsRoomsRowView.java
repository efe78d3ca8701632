/*
 * Holds the widgets of one room row. HotelRoomsAdapter builds one for each bind and then sets
 * texts, visibility and background through the getters. The widgets come in pairs that the adapter
 * shows one at a time: price or pricePromo, and divider or dividerPromo. pricePrevious and
 * promoView appear only for promo rooms.
 */
package com.norbevia.android.modules.hotel.details.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;

public class DetailsRoomsRowView {

    /**
     * Cast to ViewGroup because the adapter sets its background to mark promo rooms.
     */
    private final ViewGroup contentLayout;
    private final View promoView;
    private final TextView promoText;
    private final TextView name;
    private final TextView detail;
    private final TextView price;
    private final TextView pricePromo;
    private final TextView pricePrevious;
    /**
     * Kept as a plain View because only its visibility is changed.
     */
    private final View divider;
    private final View dividerPromo;

    /**
     * Constructs view holder.
     * 
     * @param view
     */
    public DetailsRoomsRowView(View view) {
        // Every lookup searches the given row, so the holder stays tied to that one view. The
        // casts fail with ClassCastException if the layout uses other widget classes under these
        // ids.
        contentLayout = (ViewGroup) view.findViewById(R.id.hot_det_p_row_room_content_layout);
        promoView = view.findViewById(R.id.hot_det_p_row_room_promo);
        promoText = (TextView) view.findViewById(R.id.hot_det_p_row_room_promo_text);
        name = (TextView) view.findViewById(R.id.hot_det_p_row_room_name);
        detail = (TextView) view.findViewById(R.id.hot_det_p_row_room_detail);
        price = (TextView) view.findViewById(R.id.hot_det_p_row_room_price);
        pricePromo = (TextView) view.findViewById(R.id.hot_det_p_row_room_price_promo);
        pricePrevious = (TextView) view.findViewById(R.id.hot_det_p_row_room_price_prev);
        divider = view.findViewById(R.id.hot_det_p_row_room_divider);
        dividerPromo = view.findViewById(R.id.hot_det_p_row_room_divider_promo);
    }

    /**
     * @return the contentLayout
     */
    public ViewGroup getContentLayout() {
        return contentLayout;
    }

    /**
     * @return the promoView
     */
    public View getPromoView() {
        return promoView;
    }

    /**
     * @return the promoText
     */
    public TextView getPromoText() {
        return promoText;
    }

    /**
     * @return the name
     */
    public TextView getName() {
        return name;
    }

    /**
     * @return the detail
     */
    public TextView getDetail() {
        return detail;
    }

    /**
     * @return the price
     */
    public TextView getPrice() {
        return price;
    }

    /**
     * @return the pricePromo
     */
    public TextView getPricePromo() {
        return pricePromo;
    }

    /**
     * @return the pricePrevious
     */
    public TextView getPricePrevious() {
        return pricePrevious;
    }

    /**
     * @return the divider
     */
    public View getDivider() {
        return divider;
    }

    /**
     * @return the dividerPromo
     */
    public View getDividerPromo() {
        return dividerPromo;
    }

}
