/*
 * Builds each page of a ViewPager on demand from the cards and the empty-text resource that a
 * subclass gives for that position. instantiateItem inflates the page and adds one row per card,
 * showing its hotel name and dates, with a tap that opens the reservation details screen; it then
 * adds the page to the container. The page view itself is the key the pager stores, so
 * isViewFromObject compares by identity and destroyItem removes that same view. Subclasses supply
 * getCount and the page titles.
 */
package com.norbevia.android.modules.trips.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.modules.common.card.ReservationCard;
import com.norbevia.android.ui.common.IntentExtraKey;

import java.util.List;

/**
 * The trips list's pages: a page a list of reservations, a row each (the hotel, check-in and
 * check-out), or the page's empty text when it has none.
 */
public abstract class TripsPagerAdapter extends PagerAdapter {

    private final Context context;
    private int selectedPosition;

    protected TripsPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The reservations of the page at that position.
     */
    protected abstract List<ReservationCard> getCards(int position);

    /**
     * The text a page without reservations shows.
     */
    protected abstract int getEmptyTextResId(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the page is added to the container only once, by the addView
        // at the end of this method.
        View page = inflater.inflate(R.layout.trp_lis_p_page, container, false);
        LinearLayout rows = (LinearLayout) page.findViewById(R.id.trp_lis_p_page_rows);
        List<ReservationCard> cards = getCards(position);
        for (ReservationCard card : cards) {
            View row = inflater.inflate(R.layout.trp_lis_p_row, rows, false);
            ((TextView) row.findViewById(R.id.trp_lis_p_row_hotel)).setText(card.getHotelName());
            ((TextView) row.findViewById(R.id.trp_lis_p_row_dates)).setText(
                    context.getString(R.string.trp_lis_p_row_dates, card.getCheckIn(), card.getCheckOut()));
            // A tap opens the reservation's details, as the home screen's reservation does.
            row.setOnClickListener(v -> context.startActivity(new Intent()
                    .setClassName(context, "com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity")
                    .putExtra(IntentExtraKey.PARAMETERS.getKey(), new ReservationDetailsParams(card))
                    .putExtra(IntentExtraKey.RESERVATION_EXTRA_KEY.getKey(), (Parcelable) card)));
            rows.addView(row);
        }
        // The empty text is always set but shown only when there are no cards, so a page with 3
        // cards hides it with GONE and it takes no space.
        TextView empty = (TextView) page.findViewById(R.id.trp_lis_p_page_empty);
        empty.setText(getEmptyTextResId(position));
        empty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned for this position, so removing it
        // undoes the addView made there.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The page that the pager shows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected Context getContext() {
        return context;
    }
}
