/*
 * Hero-card page that lists facts about a location. initViews builds the view holder, and
 * populateContent fills its container with a titled paragraph of bullet rows, built from the
 * "locationList" and "locationTitle" arguments. locationCard is set only in initViews, so
 * populateContent relies on it having run first.
 */
package com.norbevia.android.presentation.common.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.card.view.AboutThisLocationViewHolder;
import com.norbevia.android.presentation.trips.details.subpage.abouthotel.HeroCardPageFragment;

import com.norbevia.android.util.ValidationUtils;

import java.util.ArrayList;

public class AboutThisLocationFragment extends HeroCardPageFragment {

	private AboutThisLocationViewHolder locationCard;

	@Override
	protected void populateContent() {
		ArrayList<String> about = getArguments().getStringArrayList("locationList");
		String aboutTitle = getArguments().getString("locationTitle");

		// When ValidationUtils.isPresent rejects the list, the container keeps whatever it already
		// shows.
		if (ValidationUtils.isPresent(about)) {
			// Clearing first keeps repeated calls from stacking duplicate paragraphs.
			locationCard.getContentContainer().removeAllViews();

			View view = getActivity().getLayoutInflater().inflate(R.layout.trp_about_this_property_paragraph, null);
			TextView titleTV = (TextView) view.findViewById(R.id.trp_about_this_paragraph_title_tv);
			LinearLayout holderLayout = (LinearLayout) view.findViewById(R.id.trp_about_this_paragraph_holder);

			titleTV.setText(aboutTitle);
			// Each list entry becomes one bullet row under the title.
			addBulletRows(holderLayout, about);

			locationCard.getContentContainer().addView(view);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.pdp_about_this_location;
	}

	@Override
	protected void initViews(View contentView) {
		locationCard = new AboutThisLocationViewHolder(contentView);
	}

	@Override
	protected int getTitleResId() {
		return R.string.map_about_this_location_action_bar_title;
	}

}
