/*
 * Opens a page by POST inside the embedded browser, using a URL and parameter string from the
 * launching intent. parseIntent reads both extras, stores the raw and decoded URL and the
 * parameters, fixes the method to POST and wraps URL and parameters in a PostRequest.
 * onPrepareViews colors and titles the support action bar from theme and string resources.
 */
package com.norbevia.android.presentation.renvonix.router;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.web.model.PostRequest;
import com.norbevia.android.util.UrlProvider;
import com.norbevia.logic.common.remote.RequestMethod;

public final class RenvoNixEmbeddedBrowserActivity extends EmbeddedBrowserActivity {

    @Override
    protected void onPrepareViews() {
        ToolbarHelper.setTitleColor(getSupportActionBar(), ResourceHelper.getColorFromAttr(this, R.attr.themeTextOverlayColor));
        ToolbarHelper.setTitle(getSupportActionBar(), R.string.va_chatbot_title);
    }

    @Override
    protected void parseIntent() {
        String urlParamKey = IntentExtraKey.URL_PARAM.getKey();
        String parametersKey = IntentExtraKey.PARAMETERS.getKey();
        String parameters = getIntent().getStringExtra(parametersKey);
        String url = getIntent().getStringExtra(urlParamKey);
        setUrl(url);
        String decodedUrl = UrlProvider.decodeUrl(url);
        setDecodedUrl(decodedUrl);
        RequestMethod requestMethod = RequestMethod.POST;
        setParameters(parameters);
        setRequestMethod(requestMethod);
        // The request takes the raw URL rather than the decoded one, and the parameter string as
        // read, which is null when that extra is absent.
        setPostRequest(new PostRequest(url, parameters));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start, so when the activity later finishes the caller receives 17 unless
        // another setResult replaces it.
        setResult(17);
    }
}
