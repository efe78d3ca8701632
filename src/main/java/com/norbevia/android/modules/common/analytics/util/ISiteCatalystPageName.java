/*
 * Supplies the channel and page name values for analytics tracking.
 */
package com.norbevia.android.modules.common.analytics.util;

public interface ISiteCatalystPageName {

	String getChannel();

    String getPagename();
}
