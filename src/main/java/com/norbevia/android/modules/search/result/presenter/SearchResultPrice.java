/*
 * A compound view that shows a hotel's price area in a search result row: a struck-through
 * original price, a coloured current price, a price description and a distance line. setHotel
 * picks one of five fill methods by which of the hotel's price fields are non-empty, then fills
 * the distance line from the sort order and the location set by setCurrentLocation. That location
 * is only read inside setHotel, so setCurrentLocation must come first to take effect. After every
 * layout pass, a delayed check moves the struck-through price into a separate overflow view when
 * the description wraps past one line.
 */
package com.norbevia.android.modules.search.result.presenter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.model.search.Hotel;
import com.norbevia.common.model.search.SortOrder;
import com.norbevia.common.util.Validation;

public class SearchResultPrice extends LinearLayout {

    /**
     * Milliseconds passed to postDelayed before the overflow check reads the description's line
     * count.
     */
    private static final int OVERFLOW_CHECK_DELAY = 10;

    private TextView discountedPrice;
    private TextView price;
    private TextView priceOverflow;
    private TextView priceDescription;
    private TextView distance;
    /**
     * Only tested for null in setSearchOrder, so any non-null value lets the hotel's location text
     * be shown.
     */
    private Geolocation currentLocation;

    public SearchResultPrice(Context context) {
        super(context);
        init();
    }

    public SearchResultPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as root, so the child views are added to this LinearLayout and
        // the findViewById calls below can reach them.
        inflater.inflate(R.layout.ser_res_p_searchresult_price, this);

        discountedPrice = (TextView) findViewById(R.id.search_res_price_discounted_price);
        price = (TextView) findViewById(R.id.search_res_price);
        priceOverflow = (TextView) findViewById(R.id.search_res_price_overflow);
        distance = (TextView) findViewById(R.id.search_res_price_distance);
        priceDescription = (TextView) findViewById(R.id.search_res_price_description);

        // Both the inline and the overflow original-price views get the strike-through, OR-ed into
        // the existing paint flags, so text moved to the overflow view keeps the same look.
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceOverflow.setPaintFlags(priceOverflow.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs after every layout pass, so each pass may schedule another delayed check; the check
        // does nothing once the inline price is hidden.
        moveToOverflowIfRequired();
    }

    public void setHotel(Hotel hotel, String sortOrder) {
        // Resets the overflow view because the adapter reuses these views across rows, so a price
        // moved for an earlier hotel would otherwise stay visible.
        priceOverflow.setVisibility(GONE);
        priceDescription.setVisibility(VISIBLE);
        priceDescription.setText(hotel.getAvgPriceDescription());

        // Priority order is promo price, average price, low-rate promo, low-rate, then none; a
        // hotel with both a promo and an average price goes to fillPromoPrice, which shows both.
        if (Validation.notEmpty(hotel.getPromoPrice())) {
            // room daily price promo:
            fillPromoPrice(hotel);
        } else if (Validation.notEmpty(hotel.getAvgPrice())) {
            // room daily price:
            fillNormalPrice(hotel);
        } else if (Validation.notEmpty(hotel.getLowRatePromoPrice())) {
              // lowrate promo
              fillLowratePromoPrice(hotel);
        } else if (Validation.notEmpty(hotel.getLowRatePrice())) {
            // lowrate
            fillLowratePrice(hotel);
        } else {
            // see rooms
            fillEmptyPrice();
        }
        setSearchOrder(hotel, sortOrder);
    }

    public void setCurrentLocation(Geolocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    /**
     * The runnable checks visibility again, because a fill method or an earlier check may have
     * hidden the inline price during the delay.
     */
    private void moveToOverflowIfRequired() {
        if (price.getVisibility() == VISIBLE) {
            price.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A description of two or more lines moves the price text into priceOverflow;
                    // requestLayout and invalidate make the view measure and draw again with the
                    // new arrangement.
                    if (price.getVisibility() == VISIBLE && priceDescription.getLineCount() > 1) {
                        priceOverflow.setText(price.getText());
                        price.setVisibility(GONE);
                        priceOverflow.setVisibility(VISIBLE);
                        requestLayout();
                        invalidate();
                    }
                }
            }, OVERFLOW_CHECK_DELAY);
        }
    }

    private void fillPromoPrice(Hotel hotel) {
        price.setText(hotel.getAvgPrice());
        price.setVisibility(VISIBLE);

        discountedPrice.setText(hotel.getPromoPrice());
        discountedPrice.setTextColor(getResources().getColor(R.color.text_color_green));
        discountedPrice.setVisibility(VISIBLE);
    }

    private void fillNormalPrice(Hotel hotel) {
        price.setVisibility(GONE);
        discountedPrice.setText(hotel.getAvgPrice());
        discountedPrice.setTextColor(getResources().getColor(R.color.text_color_normal));
        discountedPrice.setVisibility(VISIBLE);
    }

    private void fillLowratePromoPrice(Hotel hotel) {
        price.setText(hotel.getLowRatePrice());
        price.setVisibility(VISIBLE);

        // The low-rate text and a space are prefixed only when that text is non-null; text "from"
        // with promo price "80" gives "from 80".
        discountedPrice.setText((hotel.getLowRateText() != null ? hotel.getLowRateText() + " " : "") + hotel.getLowRatePromoPrice());
        discountedPrice.setTextColor(getResources().getColor(R.color.text_color_green));
        discountedPrice.setVisibility(VISIBLE);
    }

    private void fillLowratePrice(Hotel hotel) {
        price.setVisibility(GONE);
        discountedPrice.setText(hotel.getLowRatePrice());
        discountedPrice.setTextColor(getResources().getColor(R.color.text_color_normal));
        discountedPrice.setVisibility(VISIBLE);
    }

    /**
     * Hides both price views, leaving only the description.
     */
    private void fillEmptyPrice() {
        price.setVisibility(GONE);
        discountedPrice.setVisibility(GONE);
    }


    /**
     * Shows the distance from the base landmark only for the three distance sort orders, otherwise
     * the hotel's location when a current location is set, otherwise hides the line; both texts
     * are parsed as HTML.
     */
    private void setSearchOrder(Hotel hotel, String sortOrder) {
        boolean isDataVisible = true;
        if (Validation.notEmpty(hotel.getDistanceFromBaseLandmark()) && (SortOrder.DISTANCE.toString().equals(sortOrder) ||
                SortOrder.DISTANCE_FROM_ADDRESS.toString().equals(sortOrder) ||
                SortOrder.DISTANCE_FROM_LANDMARK.toString().equals(sortOrder))) {
            distance.setText(Html.fromHtml(hotel.getDistanceFromBaseLandmark()));
        } else if (currentLocation != null && Validation.notEmpty(hotel.getLocation())) {
            distance.setText(Html.fromHtml(hotel.getLocation()));
        } else {
            distance.setVisibility(View.GONE);
            isDataVisible = false;
        }
        // Visibility is set back explicitly because a reused view may have been hidden by an
        // earlier call.
        if (isDataVisible) {
            distance.setVisibility(VISIBLE);
        }
    }
}
