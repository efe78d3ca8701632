/*
 * Builds the feedback survey URL as the model's base URL followed by a fixed query string. time1
 * and time2 are constant, prev is always empty, referer is the device site with "android"
 * appended, height and width come from the model, and custom_var is the GUID with a fixed suffix.
 * Values are appended as they are, with no URL encoding, so the model must supply text that is
 * already usable inside a query string.
 */
package com.norbevia.logic.common.builder;

import com.norbevia.common.model.opinionlab.local.OpinionLabParams;

/**
 * class implements opinion lab custom url builder format
 */
public final class OpinionLabUrlBuilder {

    /**
     * Appended after the GUID as the last part of custom_var.
     */
    private static final String URL_PARAM_GUID_SUFFIX = "|undefined";

    private static final String URL_PARAM_REFFERER_DEFAULT_VALUE = "android";

    private static final int URL_PARAM_TIME_ONE_DEFAULT_VALUE = 1000;
    private static final int URL_PARAM_TIME_TWO_DEFAULT_VALUE = 2000;

    public static final String URL_PARAM_STARTER = "?";
    public static final String URL_PARAM_EQ = "=";
    public static final String URL_PARAM_DELIMITER = "&";
    public static final String URL_PARAM_TIME_ONE = "time1";
    public static final String URL_PARAM_TIME_TWO = "time2";
    public static final String URL_PARAM_PREV = "prev";
    public static final String URL_PARAM_REFFERER = "referer";
    public static final String URL_PARAM_HEIGHT = "height";
    public static final String URL_PARAM_WIDTH = "width";
    public static final String URL_PARAM_CUSTOM_VAR = "custom_var";

    private OpinionLabUrlBuilder() {
    }

    public static String createOpinionLabUrlString(OpinionLabParams model) {
        StringBuilder result = new StringBuilder();

        result.append(model.getOpinionLabUrl()).append(URL_PARAM_STARTER).append(URL_PARAM_TIME_ONE)
                .append(URL_PARAM_EQ).append(URL_PARAM_TIME_ONE_DEFAULT_VALUE).append(URL_PARAM_DELIMITER)
                .append(URL_PARAM_TIME_TWO).append(URL_PARAM_EQ).append(URL_PARAM_TIME_TWO_DEFAULT_VALUE)
                .append(URL_PARAM_DELIMITER).append(URL_PARAM_PREV).append(URL_PARAM_EQ).append(URL_PARAM_DELIMITER)
                .append(URL_PARAM_REFFERER).append(URL_PARAM_EQ)
                .append((model.getDeviceSite() + URL_PARAM_REFFERER_DEFAULT_VALUE)).append(URL_PARAM_DELIMITER)
                .append(URL_PARAM_HEIGHT).append(URL_PARAM_EQ).append(model.getHeight()).append(URL_PARAM_DELIMITER)
                .append(URL_PARAM_WIDTH).append(URL_PARAM_EQ).append(model.getWidth()).append(URL_PARAM_DELIMITER)
                .append(URL_PARAM_CUSTOM_VAR).append(URL_PARAM_EQ).append(model.getGuid()).append(URL_PARAM_GUID_SUFFIX);

        return result.toString();

    }

}
