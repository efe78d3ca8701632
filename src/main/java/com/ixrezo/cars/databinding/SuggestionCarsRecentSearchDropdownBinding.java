/*
 * Connects the suggestion_cars_recent_search_dropdown layout to six typed views: two images, a
 * divider, a subtitle, a text container and a title. inflate builds the tree, and bind looks up
 * each view by id under a LinearLayout root. bind fails with an exception naming the first view it
 * cannot find.
 */
package com.ixrezo.cars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eg.android.ui.components.TextView;
import com.ixrezo.cars.R;

import x7.a_2;
import x7.b_2;

public final class SuggestionCarsRecentSearchDropdownBinding implements a_2 {
    private final LinearLayout rootView;
    public final ImageView hierarchyImageview;
    public final ImageView iconImageview;
    public final View suggestionDropdownDivider;
    public final TextView suggestionSubtitle;
    public final LinearLayout suggestionTextContainer;
    public final TextView titleTextview;

    private SuggestionCarsRecentSearchDropdownBinding(LinearLayout rootView, ImageView hierarchyImageview, ImageView iconImageview, View suggestionDropdownDivider, TextView suggestionSubtitle, LinearLayout suggestionTextContainer, TextView titleTextview) {
        this.rootView = rootView;
        this.hierarchyImageview = hierarchyImageview;
        this.iconImageview = iconImageview;
        this.suggestionDropdownDivider = suggestionDropdownDivider;
        this.suggestionSubtitle = suggestionSubtitle;
        this.suggestionTextContainer = suggestionTextContainer;
        this.titleTextview = titleTextview;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SuggestionCarsRecentSearchDropdownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SuggestionCarsRecentSearchDropdownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and only added to parent by hand when attachToParent is
        // true. A true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.suggestion_cars_recent_search_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SuggestionCarsRecentSearchDropdownBinding bind(View rootView) {
        String missingId;
        // Lookups run in a fixed order: hierarchy image, icon, divider, subtitle, text container,
        // title. They stop at the first null. For example, if icon_imageview is absent, i stays
        // R.id.icon_imageview, the remaining four are never looked up, and the message names the
        // icon.
        int i = R.id.hierarchy_imageview;
        ImageView hierarchyImageview = (ImageView) b_2.a(rootView, i);
        if (hierarchyImageview != null) {
            i = R.id.icon_imageview;
            ImageView iconImageview = (ImageView) b_2.a(rootView, i);
            if (iconImageview != null) {
                i = R.id.suggestion_dropdown_divider;
                // The divider is kept as a plain View, so this lookup needs no cast and any view
                // type with this id is accepted.
                View suggestionDropdownDivider = b_2.a(rootView, i);
                if (suggestionDropdownDivider != null) {
                    i = R.id.suggestion_subtitle;
                    TextView suggestionSubtitle = (TextView) b_2.a(rootView, i);
                    if (suggestionSubtitle != null) {
                        i = R.id.suggestion_text_container;
                        LinearLayout suggestionTextContainer = (LinearLayout) b_2.a(rootView, i);
                        if (suggestionTextContainer != null) {
                            i = R.id.title_textview;
                            TextView titleTextview = (TextView) b_2.a(rootView, i);
                            if (titleTextview != null) {
                                // All six lookups succeeded. The root must be a LinearLayout, or
                                // this cast throws ClassCastException.
                                return new SuggestionCarsRecentSearchDropdownBinding((LinearLayout) rootView, hierarchyImageview, iconImageview, suggestionDropdownDivider, suggestionSubtitle, suggestionTextContainer, titleTextview);
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id of the lookup that returned null, and its resource name becomes
        // part of the exception message.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
