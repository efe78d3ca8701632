/*
 * Shows the rate-this-app screen with a custom title bar, wires its home and market link buttons,
 * and logs a page view each time the screen comes to the foreground.
 */
package com.norbevia.android.modules.info.rateapp.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.info.rateapp.presenter.viewhelper.RateAppViewHelper;
import com.norbevia.android.modules.info.rateapp.view.RateAppView;
import com.norbevia.android.modules.menu.presenter.listener.AppStorePopupListener;

public class RateAppActivity extends Activity {

	private RateAppView view;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView and its layout set
		// after it, or the framework rejects the request.
		getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.inf_p_rate_this_app);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.common_title);
		// setupView must run first, because setupListener reads the view it creates.
		setupView();
		setupListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tracking here rather than in onCreate also counts each return to this screen.
		SiteCatalystUtil.track(getApplication(),
				SiteCatalystPagename.RATE_THIS_APP);
	}

	private void setupView() {
		this.view = new RateAppView(getWindow());

		RateAppViewHelper.setupAndroidMarketLink(this.view,
				getApplicationContext());

	}

	private void setupListener() {
		this.view.getHome().setOnClickListener(new GoHomeOnClickListener());
		this.view.getAndroidMarketLink().setOnClickListener(
				new AppStorePopupListener(getApplicationContext()));
	}
}
