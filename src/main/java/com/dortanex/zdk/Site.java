package com.dortanex.zdk;

/**
 * This class contains information about a particular hotel site.
 *
 */
public interface Site {
    /**
     * Identifier of the site, usable as the siteZuid value in reservation searches.
     */
    String getZuid();

    String getName();

    String getTimeZone();
}
