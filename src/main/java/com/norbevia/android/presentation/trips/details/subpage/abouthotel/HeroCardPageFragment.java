/*
 * Base class for the about-hotel pages. onCreateView inflates the subclass layout and calls
 * initViews. Then onActivityCreated sets the host title, stores AboutHotelData from the arguments
 * and calls populateContent, so content is filled only after the views are bound. The protected
 * helpers build paragraph blocks and bulleted or plain HTML rows for subclasses to add.
 */
package com.norbevia.android.presentation.trips.details.subpage.abouthotel;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.subpage.SubpageHost;
import com.norbevia.android.presentation.trips.common.fragment.TripsBaseFragment;

import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;
import shared.mobile.app.util.ValidationUtils;

import java.util.List;

public abstract class HeroCardPageFragment extends TripsBaseFragment {

	

	/**
	 * Adds one bulleted row per string, in list order; an empty list adds nothing.
	 */
	protected void addBulletRows(LinearLayout holder, List<String> overviewBullets) {
		for (String string : overviewBullets) {
			View row = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_bulleted_row, holder, false);
			TextView override = (TextView) row.findViewById(R.id.pdp_bulleted_row);
			override.setText(string);
			holder.addView(row);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() instanceof SubpageHost) {
			((SubpageHost) getActivity()).setActionBarTitle(getResources().getString(getTitleResId()));
    	}

		// The DTO comes from the arguments under the PDP_OMNITURE_DATA key, and the cast fails if
		// another type is stored there.
		setViewDto((AboutHotelData)getArguments().getSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey()));

		populateContent();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no parent, the root layout parameters from the XML are not applied.
		View parent = inflater.inflate(getLayoutResId(), null);
		initViews(parent);
		return parent;
	}

 	protected abstract void populateContent();

	protected abstract int getLayoutResId();

	protected abstract void initViews(View parent);

	protected abstract int getTitleResId();
	
	protected View createParagraphView(String title) {
		View paragraphView = getActivity().getLayoutInflater().inflate(R.layout.trp_about_this_property_paragraph, null);
		TextView paragraphTitleTextView = (TextView) paragraphView.findViewById(R.id.trp_about_this_paragraph_title_tv);
		paragraphTitleTextView.setText(title);
		return paragraphView;
	}

	protected TextView createBulletRow(boolean showBullet, ViewGroup parent) {
		// The parent only supplies layout parameters. The row is not attached, and the inner
		// TextView is returned instead of the row root.
		final View bulletRowView = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_bulleted_row, parent, false);
		final TextView bulletRow = (TextView)bulletRowView.findViewById(R.id.pdp_bulleted_row);
		//disable bullet
		if (!showBullet) {
			bulletRow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		return bulletRow;
	}

	protected void addHtmlRow(LinearLayout holder, String fact, boolean showBullet) {
		// An empty fact produces no row at all, so a blank item leaves no gap in the holder.
		if (ValidationUtils.isNotEmpty(fact)) {
        	final TextView bulletRow = createBulletRow(showBullet, holder);
        	bulletRow.setText(Html.fromHtml(fact));
        	holder.addView(bulletRow);
		}
	}

}
