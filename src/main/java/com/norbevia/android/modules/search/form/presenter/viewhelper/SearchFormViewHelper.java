/*
 * Static helpers that push presenter state into the widgets held by SearchFormView. They show or
 * hide error texts depending on whether a message is present, and render the destination field in
 * one of three states. They also tell the parameter and room lists' adapters to redraw after the
 * model changes.
 */
package com.norbevia.android.modules.search.form.presenter.viewhelper;

import android.content.res.Resources;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.form.view.SearchFormView;
import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.common.util.Validation;

public final class SearchFormViewHelper {
    private SearchFormViewHelper() {
    }

    /**
     * The text is set even when empty. The whole frame is hidden when Validation.empty reports the
     * message empty, so no blank error box shows.
     */
    public static void setGlobalErrors(SearchFormView searchFormView, String errorMessage) {
        searchFormView.getGlobalErrors().setText(errorMessage);
        searchFormView.getGlobalErrorFrame().setVisibility(Validation.empty(errorMessage) ? View.GONE : View.VISIBLE);
    }

    public static void setDestinationErrors(SearchFormView searchFormView, String errorMessage) {
        TextView errorView = searchFormView.getDestinationError();
        errorView.setText(errorMessage);
        errorView.setVisibility(Validation.empty(errorMessage) ? View.GONE : View.VISIBLE);
    }

    /**
     * The default hint is set first so that a previous "use current location" hint does not
     * linger. The branches then cover three cases. With no destination, the field is cleared and
     * shows a light hint. With current location, the field is cleared and shows the location hint
     * in blue. Otherwise it shows the destination text.
     */
    public static void setDestination(SearchFormView searchFormView, DestinationParams destination, Resources resources) {
        searchFormView.getSearchText().setHint(R.string.ser_for_p_searchform_destination_hint);
        if (destination == null) {
            searchFormView.getSearchText().setText(null);
            searchFormView.getSearchText().setHintTextColor(resources.getColor(R.color.text_color_light));
        } else if (destination.isUseCurrentLocation()) {
            searchFormView.getSearchText().setHint(R.string.ser_for_p_location_use);
            searchFormView.getSearchText().setText(null);
            searchFormView.getSearchText().setHintTextColor(resources.getColor(R.color.text_color_blue));
        } else {
            searchFormView.getSearchText().setText(destination.getDestination());
            searchFormView.getSearchText().setHintTextColor(resources.getColor(R.color.text_color_light));
        }
    }

    /**
     * The list's adapter must be a BaseAdapter, or the cast throws ClassCastException.
     */
    public static void notifyParametersList(SearchFormView searchFormView) {
        ((BaseAdapter) searchFormView.getSearchParameters().getAdapter()).notifyDataSetChanged();
    }

    public static void notifyRoomsList(SearchFormView searchFormView) {
        ((BaseAdapter) searchFormView.getSearchRooms().getAdapter()).notifyDataSetChanged();
    }
}
