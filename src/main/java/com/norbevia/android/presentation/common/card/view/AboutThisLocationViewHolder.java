package com.norbevia.android.presentation.common.card.view;

import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;

/**
 * The views of the about-this-location card: the container that takes its paragraphs.
 */
public class AboutThisLocationViewHolder {

	private final ViewGroup contentContainer;

	public AboutThisLocationViewHolder(View view) {
		contentContainer = view.findViewById(R.id.pdp_about_this_hotel_paragraph_holder);
	}

	public ViewGroup getContentContainer() {
		return contentContainer;
	}
}
