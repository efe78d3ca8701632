package com.norbevia.android.presentation.common.widget.searchcriteriaindicator.homepage;

import android.content.Context;

import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.search.recent.RecentSearch;
import com.norbevia.android.presentation.common.widget.searchcriteriaindicator.SearchCriteriaPresenter;
import com.norbevia.android.ui.common.base.view.activity.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Fills the home screen's search bar: the last search's destination, its dates (as the locale
 * writes them) and adults; and the destination's picture, unless the user asked for low
 * bandwidth.
 */
public class HomePageSearchPresenter implements SearchCriteriaPresenter {

    private final Context context;
    private final LowBandwidthModeProvider lowBandwidthModeProvider;
    private final HomePageSearchIndicatorView view;

    public HomePageSearchPresenter(Context context, LowBandwidthModeProvider lowBandwidthModeProvider, HomePageSearchIndicatorView view) {
        this.context = context;
        this.lowBandwidthModeProvider = lowBandwidthModeProvider;
        this.view = view;
    }

    /**
     * Shows the picture at the url (tag); in low bandwidth mode the placeholder stays.
     */
    public void search(BaseActivity activity, String tag, long id) {
        if (lowBandwidthModeProvider.isLowBandwidthMode()) {
            view.clearDestinationImage();
        } else {
            view.getDestinationImage().setImageURI(tag);
        }
    }

    /**
     * The search's dates are yyyy-MM-dd; dates that don't read are shown as they are.
     */
    public void bindRecentSearch(RecentSearch recentSearch) {
        view.setDestination(recentSearch.getDestination());
        view.setCheckinCheckoutText(format(recentSearch.getCheckIn()) + " - " + format(recentSearch.getCheckOut()));
        view.setNumberOfPersons(recentSearch.getAdults());
        view.showIndicators();
        view.setChildrenIndicatorVisibility(false);
        view.setActionTextVisible(false);
    }

    private String format(String date) {
        try {
            return android.text.format.DateFormat.getMediumDateFormat(context)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
