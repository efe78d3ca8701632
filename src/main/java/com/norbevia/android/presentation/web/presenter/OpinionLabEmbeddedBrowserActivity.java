/*
 * Full-screen feedback browser, marked as a navigation root and acting as a drawer navigation
 * listener. It injects its dependencies through its own component and supplies the page name and
 * toolbar title for the feedback screen.
 */
package com.norbevia.android.presentation.web.presenter;

import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.navigation.drawer.DrawerNavigationListener;
import com.norbevia.android.presentation.common.widget.ToolbarUtils;

import com.norbevia.android.di.component.OpinionLabBrowserComponent;
import com.norbevia.android.presentation.common.navigation.annotation.NavigationAnnotations;
import com.norbevia.android.util.FeedbackUtils;

@NavigationAnnotations.NavigationRoot
public class OpinionLabEmbeddedBrowserActivity extends WebBaseActivity implements DrawerNavigationListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the toolbar title from a string resource; this is separate from the text
		// getToolbarTitle returns through FeedbackUtils.
		ToolbarUtils.setTitle(getToolbar(), R.string.feedback_page_title);
	}

	@Override
	public String getPageName() {
		return "FEEDBACK";
	}

	@Override
	protected void initDependencies() {
		super.initDependencies();

		OpinionLabBrowserComponent.Initializer.init(this).inject(this);
	}

	@Override
	protected String getToolbarTitle() {
		return FeedbackUtils.getFeedbackTitle(this);
	}
}
