package com.norbevia.android.modules.weather.model.common;

import com.norbevia.android.modules.common.model.response.ResponseErrors;

/**
 * The errors of a weather service answer, as the tree's other services' errors: the common
 * server, sign-in and global errors (no caller reads a weather error code of its own).
 */
public class WeatherErrors extends ResponseErrors {
}
