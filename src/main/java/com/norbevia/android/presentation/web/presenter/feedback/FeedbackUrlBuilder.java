package com.norbevia.android.presentation.web.presenter.feedback;

import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

/**
 * The address of the feedback form (OpinionLab), as the app's configuration gives it.
 */
public class FeedbackUrlBuilder {

    public String build() {
        return ConfigurationProvider.getConfigValue(ConfigurationKey.OPINIONLAB_URL);
    }
}
