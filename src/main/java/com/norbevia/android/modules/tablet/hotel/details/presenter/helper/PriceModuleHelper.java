package com.norbevia.android.modules.tablet.hotel.details.presenter.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import app.core.base.util.ValidationUtil;
import com.norbevia.android.common.model.details.HotelPriceModule;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.modules.tablet.hotel.details.view.HeadlineViewHolder;

/**
 * The headline's price module for the hotel's first room: the promo price over the struck-through
 * original one (else the normal price), the price info, and the price summary where the layout has
 * its line.
 */
public final class PriceModuleHelper {

    private PriceModuleHelper() {
    }

    /**
     * Whether the room's price takes more lines than maxLines: a line for the price, one for the
     * original price of a promo, one for the price info and one for the price summary.
     */
    public static boolean needsFourLines(Context context, HotelRoomDetail roomDetail, double maxLines) {
        HotelPriceModule priceModule = priceModule(roomDetail);
        if (priceModule == null) {
            return false;
        }
        int lines = 1;
        if (ValidationUtil.isNotEmpty(priceModule.getPricePromo()) && ValidationUtil.isNotEmpty(priceModule.getPriceOrig())) {
            lines++;
        }
        if (ValidationUtil.isNotEmpty(priceModule.getPriceInfo())) {
            lines++;
        }
        if (ValidationUtil.isNotEmpty(priceModule.getPriceSummary())) {
            lines++;
        }
        return lines > maxLines;
    }

    /**
     * Fills the price module; with no price for the room the module is hidden.
     */
    public static void bindPriceModule(Activity activity, HeadlineViewHolder viewHolder, HotelRoomDetail roomDetail) {
        HotelPriceModule priceModule = priceModule(roomDetail);
        if (priceModule == null) {
            viewHolder.priceModule.setVisibility(View.GONE);
            return;
        }
        viewHolder.priceModule.setVisibility(View.VISIBLE);
        boolean promo = ValidationUtil.isNotEmpty(priceModule.getPricePromo());
        viewHolder.price.setText(promo ? priceModule.getPricePromo() : priceModule.getPriceNormal());
        if (promo && ValidationUtil.isNotEmpty(priceModule.getPriceOrig())) {
            viewHolder.originalPrice.setText(priceModule.getPriceOrig());
            viewHolder.originalPrice.setPaintFlags(viewHolder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.originalPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.originalPrice.setVisibility(View.GONE);
        }
        setOptionalText(viewHolder.priceInfo, priceModule.getPriceInfo());
        if (viewHolder.priceSummary != null) {
            setOptionalText(viewHolder.priceSummary, priceModule.getPriceSummary());
        }
    }

    private static HotelPriceModule priceModule(HotelRoomDetail roomDetail) {
        if (roomDetail == null || roomDetail.getRoomPrice() == null) {
            return null;
        }
        return roomDetail.getRoomPrice().getPriceModule();
    }

    private static void setOptionalText(TextView view, String text) {
        if (ValidationUtil.isNotEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
