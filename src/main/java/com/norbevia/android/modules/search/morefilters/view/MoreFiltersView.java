/*
 * Holds the home button and, for accommodations, amenities and themes, a title and a list, all
 * found once in a window at construction and returned by getters. MoreFiltersViewHelper pairs each
 * title with its list to hide both when the list is empty.
 */
package com.norbevia.android.modules.search.morefilters.view;

import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;

public class MoreFiltersView {

	private final ImageButton home;
	private final TextView accommodationTitle;
	private final ListView accommodationList;
	private final TextView amenitiesTitle;
	private final ListView amenitiesList;
	private final TextView themesTitle;
	private final ListView themesList;

	/**
	 * Call only after the window's content view is set; an id absent from that layout leaves its
	 * field null.
	 */
	public MoreFiltersView(Window window) {

		home = (ImageButton) window.findViewById(R.id.common_btn_home);
		accommodationTitle = (TextView) window.findViewById(R.id.ser_mor_p_morefilters_txt_accommodations);
		accommodationList = (ListView) window.findViewById(R.id.ser_mor_p_morefilters_lst_accomodations);
		amenitiesTitle = (TextView) window.findViewById(R.id.ser_mor_p_morefilters_txt_amenities);
		amenitiesList = (ListView) window.findViewById(R.id.ser_mor_p_morefilters_lst_amenities);
		themesTitle = (TextView) window.findViewById(R.id.ser_mor_p_morefilters_txt_themes);
		themesList = (ListView) window.findViewById(R.id.ser_mor_p_morefilters_lst_themes);
	}

	public ImageButton getHome() {
		return home;
	}

    public TextView getAccommodationTitle() {
        return accommodationTitle;
    }

	public ListView getAccommodationList() {
		return accommodationList;
	}

	public TextView getAmenitiesTitle() {
		return amenitiesTitle;
	}

	public ListView getAmenitiesList() {
		return amenitiesList;
	}

	public TextView getThemesTitle() {
		return themesTitle;
	}

	public ListView getThemesList() {
		return themesList;
	}

}
