package com.norbevia.android.presentation.authentication.embedded.navigation;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.util.URLStringUtil;

/**
 * Opens the embedded sign-in screen on the site's sign-in page (the configured SIGN_IN_URL) for a
 * result, telling it the analytics name of the screen that asked: the name's pattern takes the
 * app's name in place of its %s.
 */
public class EmbeddedAuthNavigator extends LoginNavigator {

    public static final String EXTRA_SCREEN_NAME = "SCREEN_NAME";

    private String screenName;
    private String preparedScreenName;
    private int requestCode;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public void setRequestCode(int requestCode) {
        super.setRequestCode(requestCode);
        this.requestCode = requestCode;
    }

    public void prepare() {
        preparedScreenName = screenName == null ? null : String.format(screenName, "Hotels");
    }

    @Override
    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SignInEmbeddedActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), URLStringUtil.getBaseURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.SIGN_IN_URL))
                .putExtra(EXTRA_SCREEN_NAME, preparedScreenName), requestCode);
    }
}
