/*
 * Tablet inline web loader that differs from its parent only in the layout it inflates.
 */
package com.norbevia.android.presentation.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.norbevia.android.R;

public class TabletAppInfoInlineWebPageLoaderView extends TabletInlineWebPageLoaderView {
	public TabletAppInfoInlineWebPageLoaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TabletAppInfoInlineWebPageLoaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void inflateLayout(LayoutInflater inflater) {
		// Runs from the parent's constructor through init, and attaches the panel directly to this
		// view.
		inflater.inflate(R.layout.tablet_appinfo_web_view_panel_layout, this, true);
	}
}
