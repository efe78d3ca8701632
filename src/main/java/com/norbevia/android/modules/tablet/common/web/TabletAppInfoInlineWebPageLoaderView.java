/*
 * Variant of the tablet inline web page loader that changes only the layout it inflates; loading,
 * the web view wrapper and the presenter all come from the parent class.
 */
package com.norbevia.android.modules.tablet.common.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.norbevia.android.R;

public class TabletAppInfoInlineWebPageLoaderView extends TabletInlineWebPageLoaderView {

     public TabletAppInfoInlineWebPageLoaderView(Context context) {
        super(context);
	}
    public TabletAppInfoInlineWebPageLoaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public TabletAppInfoInlineWebPageLoaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    /**
     * Runs inside the parent constructor, before this class is fully built, so it must rely only
     * on the inflater argument.
     */
    @Override
    protected void inflateLayout(LayoutInflater li) {
        li.inflate(R.layout.tablet_app_info_inline_web_page_loader, this, true);
    }
}
