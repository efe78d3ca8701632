/*
 * Binds a hotel's room list to list rows. The constructor reads the room details out of the hotel
 * details context once, and getCount and getItem then read that list. getView inflates or reuses a
 * row, wraps it in a HotelRoomsRowView and fills it through the private set-up helpers. Prices,
 * the discount block and the value-add text come from each room's own data, while the
 * welcome-rewards badge depends only on the shared model. Each row's book button gets a listener
 * holding the model, the search model and that row's room, so a tap records the room as selected
 * before booking starts.
 */
package com.norbevia.android.modules.hotel.rooms.presenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.details.view.HotelRoomsRowView;
import com.norbevia.android.modules.hotel.rooms.presenter.listeners.HotelRoomListBookingButtonOnClickListener;
import com.norbevia.android.modules.hotel.rooms.view.HotelRoomsView;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.common.util.Validation;

import java.util.List;

public class HotelRoomsAdapter extends BaseAdapter {

    private static final String LOG_TAG = "HotelRoomsAdapter";

    /* ---------------------------------------------------
     * Presenter state variables
     * --------------------------------------------------- */
    private final Context context;
    /**
     * Can be replaced through setModel, which changes the welcome-rewards badge and the listeners
     * of rows bound afterwards, but not roomDetails, because that list is read only in the
     * constructor.
     */
    private HotelDetailsContext model;
    private SearchModel searchModel;
    private final HotelRoomsView view;

    /**
     * Assigned only when every link of the details chain passes Validation.notEmpty in the
     * constructor, so getCount and getItem check it again before each use.
     */
    private List<HotelRoomDetail> roomDetails;

    public HotelRoomsAdapter(final Context context, final HotelRoomsView hotelRoomsView,
            final HotelDetailsContext hotelDetailsContext, final SearchModel searchModel) {
        super();
        this.context = context;
        this.model = hotelDetailsContext;
        this.searchModel = searchModel;
        this.view = hotelRoomsView;
        // Each level is checked before the next getter is called on it, so the deeper getters run
        // only on levels that passed the check.
        if (
        Validation.notEmpty(hotelDetailsContext) &&
                Validation.notEmpty(hotelDetailsContext.getHotelDetails()) &&
                Validation.notEmpty(hotelDetailsContext.getHotelDetails().getRoomRates()) &&
                Validation.notEmpty(hotelDetailsContext.getHotelDetails().getRoomRates().getRoomDetails())
        ) {
            roomDetails = hotelDetailsContext.getHotelDetails().getRoomRates().getRoomDetails();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // Stays 0 unless the room list passes the check, so the list shows no rows when the
        // constructor found no room details.
        int count = 0;
        if (Validation.notEmpty(roomDetails)) {
            count = roomDetails.size();

        }
        return count;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public HotelRoomDetail getItem(int position) {
        HotelRoomDetail det = null;
        // The guard covers a missing list and an entry that fails the check, and both return null.
        // A position outside the list still reaches roomDetails.get.
        if (Validation.notEmpty(roomDetails) && Validation.notEmpty(roomDetails.get(position))) {
            det = roomDetails.get(position);
        }
        return det;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id passed to item click listeners carries nothing and
        // positions have to be used instead.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled convertView still holds the previous room's content, and the helpers below
        // overwrite its text and visibility for this room.
        if (null == row) {
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflator.inflate(R.layout.hot_det_p_rooms_and_rates_row, null);

        }
        HotelRoomDetail hd = this.getItem(position);
        // When the entry fails the check, the row is returned without being bound.
        if (Validation.notEmpty(hd)) {
            HotelRoomsRowView hrrv = new HotelRoomsRowView(row);
            setUpPromo(hrrv);
            hrrv.getRoomTitle().setText(hd.getRoomTypeDesc());

            // The rate name is shown only when it is present and differs from the room type. For
            // example, type "Double Room" with rate "Double Room" hides it, while rate "Breakfast
            // included" shows it. Its text is set in both cases.
            if (hd.getRoomRateName() != null && !hd.getRoomRateName().equals(hd.getRoomTypeDesc())) {
                hrrv.getRoomRateName().setVisibility(View.VISIBLE);
            } else {
                hrrv.getRoomRateName().setVisibility(View.GONE);
            }
            hrrv.getRoomRateName().setText(hd.getRoomRateName());
            setPrices(hd, hrrv);
            setUpValueAdds(hd, hrrv);
            setDDR(hd, hrrv);
            setupBookButtonEventListener(hd, hrrv);
        }
        return row;
    }

    /**
     * The cast requires the adapter's context to be an Activity. A new listener is attached on
     * every bind and replaces the one from the row's previous room.
     */
    private void setupBookButtonEventListener(HotelRoomDetail hd, HotelRoomsRowView hrrv) {
        hrrv.getButton().setOnClickListener(
                new HotelRoomListBookingButtonOnClickListener((Activity) this.context, model, searchModel, hd));
    }

    /**
     * The discount block is shown only for promo prices. Its text is the promo description read
     * as HTML, or empty when there is none.
     */
    private void setDDR(HotelRoomDetail hrd, HotelRoomsRowView hrrv) {
        if (Validation.notEmpty(hrd.getRoomPrice()) && Validation.notEmpty(hrd.getRoomPrice().getPriceModule())
                && Validation.notEmpty(hrd.getRoomPrice().getPriceModule().getPricePromo())) {
            hrrv.getDdrView().setVisibility(View.VISIBLE);
            if (Validation.notEmpty(hrd.getRoomPrice().getRoomPromoDescription())) {
                hrrv.getDdrText().setText(Html.fromHtml(hrd.getRoomPrice().getRoomPromoDescription()));
            } else {
                hrrv.getDdrText().setText("");
            }

        } else {
            hrrv.getDdrView().setVisibility(View.GONE);
        }
    }

    /**
     * Joins the room's value adds one per line, each reduced by formatValueAdd. When there are
     * none, a default string resource is shown instead.
     */
    private void setUpValueAdds(final HotelRoomDetail hd, final HotelRoomsRowView hrrv) {
        if (Validation.notEmpty(hd.getRoomValueAdds()) && hd.getRoomValueAdds().size() > 0) {
            final StringBuilder sb = new StringBuilder();
            for (String valueAdd : hd.getRoomValueAdds()) {
                // The separator goes before every entry except the first, so the text never ends
                // in a newline.
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(formatValueAdd(valueAdd));
            }
            hrrv.getRoomDescription().setText(sb.toString());
        } else {
            Resources res = this.context.getResources();
            hrrv.getRoomDescription().setText(res.getString(R.string.hot_det_p_value_adds_default));
        }
    }

    /**
     * Reads only the shared model and not the row's room, so every row shows the same badge state.
     */
    private void setUpPromo(final HotelRoomsRowView hrrv) {
        if (Validation.notEmpty(model) && Validation.notEmpty(model.getHotelDetails())
                && Validation.notEmpty(model.getHotelDetails().getWelcomeRewards())) {
            hrrv.getWelcomeRewards().setVisibility(View.VISIBLE);
        } else {
            hrrv.getWelcomeRewards().setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the text between the first and second '=', or the whole string when there is no '='.
     * For example, "a=Free WiFi" gives "Free WiFi", "a=b=c" gives "b", and "a=" gives "a" because
     * split drops trailing empty strings.
     */
    private String formatValueAdd(final String value) {
        String[] values = value.split("=");
        return values[values.length > 1 ? 1 : 0];
    }

    private void setPrices(final HotelRoomDetail hrd, final HotelRoomsRowView hrrv) {
        if (Validation.notEmpty(hrd) && Validation.notEmpty(hrd.getRoomPrice())
                && Validation.notEmpty(hrd.getRoomPrice().getPriceModule())) {
            // Price info and summary are joined with a space, so "Per night" and "incl. taxes"
            // give "Per night incl. taxes". Info alone keeps its trailing space, and the view is
            // hidden only when both are missing.
            StringBuilder disclaimerBuilder = new StringBuilder();
            if (Validation.notEmpty(hrd.getRoomPrice().getPriceModule().getPriceInfo())) {
                disclaimerBuilder.append(hrd.getRoomPrice().getPriceModule().getPriceInfo()).append(" ");
            }
            if (Validation.notEmpty(hrd.getRoomPrice().getPriceModule().getPriceSummary())) {
                disclaimerBuilder.append(hrd.getRoomPrice().getPriceModule().getPriceSummary());
            }
            if (disclaimerBuilder.length() > 0) {
                hrrv.getDisclaimerText().setText(disclaimerBuilder.toString());
                hrrv.getDisclaimerText().setVisibility(View.VISIBLE);
            } else {
                hrrv.getDisclaimerText().setVisibility(View.GONE);
            }

            if (Validation.notEmpty(hrd.getRoomPrice().getPriceModule().getPriceMatch())) {
                hrrv.getPriceMatch().setVisibility(View.VISIBLE);
                hrrv.getPriceMatch().setText(hrd.getRoomPrice().getPriceModule().getPriceMatch());
            } else {
                hrrv.getPriceMatch().setVisibility(View.GONE);
            }
        }
        // For a promo, the promo price takes the main field in green, and the original price goes
        // into the promo field with strike-through added to its existing paint flags.
        if (isRoomPromo(hrd)) {
            hrrv.getRoomPrice().setText(hrd.getRoomPrice().getPriceModule().getPricePromo());
            hrrv.getRoomPromoPrice().setText(hrd.getRoomPrice().getPriceModule().getPriceOrig());
            hrrv.getRoomPromoPrice().setPaintFlags(hrrv.getRoomPromoPrice().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            Resources res = this.context.getResources();
            hrrv.getRoomPrice().setTextColor(res.getColor(R.color.text_color_green));

        } else {
            // Otherwise the promo field is emptied, and the main field shows the normal price in
            // the normal text color, or nothing when there is no price module.
            hrrv.getRoomPromoPrice().setText("");
            if (Validation.notEmpty(hrd.getRoomPrice()) && Validation.notEmpty(hrd.getRoomPrice().getPriceModule())) {
                hrrv.getRoomPrice().setText(hrd.getRoomPrice().getPriceModule().getPriceNormal());
            } else {
                hrrv.getRoomPrice().setText("");
            }
            Resources res = this.context.getResources();
            hrrv.getRoomPrice().setTextColor(res.getColor(R.color.text_color_normal));
        }
    }

    /**
     * Uses the same chain of checks as setDDR, so the green promo price and the discount block
     * always appear together.
     */
    private boolean isRoomPromo(final HotelRoomDetail room) {
        boolean isPromo = false;
        if (Validation.notEmpty(room) && Validation.notEmpty(room.getRoomPrice())
                && Validation.notEmpty(room.getRoomPrice().getPriceModule())
                && Validation.notEmpty(room.getRoomPrice().getPriceModule().getPricePromo())) {
            isPromo = true;
        }
        return isPromo;
    }

    public HotelDetailsContext getModel() {
        return model;
    }

    public void setModel(HotelDetailsContext model) {
        this.model = model;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    public void setSearchModel(SearchModel searchModel) {
        this.searchModel = searchModel;
    }
}
