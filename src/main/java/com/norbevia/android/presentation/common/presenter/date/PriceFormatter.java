package com.norbevia.android.presentation.common.presenter.date;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.norbevia.android.R;

import java.util.concurrent.TimeUnit;

/**
 * The countdown to a stay: the whole days left, as "N days to go" with the number in bold. A
 * difference below zero (the stay has begun) or beyond what a countdown counts in milliseconds (an
 * int) is out of its range.
 */
public class PriceFormatter {

    private final Context context;

    public PriceFormatter(Context context) {
        this.context = context;
    }

    public boolean isBeyondRange(long timeMillis) {
        return timeMillis < 0 || timeMillis > Integer.MAX_VALUE;
    }

    public Spanned format(int timeMillis) {
        int days = (int) TimeUnit.MILLISECONDS.toDays(timeMillis);
        return Html.fromHtml(context.getResources().getQuantityString(R.plurals.trp_det_hero_days_to_go, days, days));
    }
}
