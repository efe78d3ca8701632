package com.norbevia.logic.modules.details.service.helper;

import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.util.Validation;

import java.util.Scanner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parse geolocation object from Google simple map link (usually from mobile version of site).
 *
 */
public class GeopositionParserFromMobileGoogleMapLink {

    private static Logger logger = LoggerFactory.getLogger(GeopositionParserFromMobileGoogleMapLink.class);

    /**
     * Returns null for an empty link, when either coordinate is missing, or when one is not a
     * number. Example: "maps?q=47.5,19.04" gives lat 47.5 and lng 19.04.
     */
    public static Geolocation parsePosition(String link) {
        Geolocation geoloc = null;
        // validate input string
        if (Validation.notEmpty(link)) {
            try {
                // parse coordinates from url
                String latString = parseLattitude(link);
                String lngString = parseLongitude(link);

                if ((latString != null) && (lngString != null)) {
                    geoloc = new Geolocation();
                    geoloc.setLat(Double.parseDouble(latString));
                    geoloc.setLng(Double.parseDouble(lngString));
                }
            } catch (NumberFormatException e) {
                // in case cannot parse double
                logger.info("Cannot parse location from string: " + link, e);
                // setLat may already have run before setLng failed, so reset to avoid returning a
                // half-filled object.
                geoloc = null;
            }
        }
        return geoloc;
    }

    private static String matchByRegexp(String from, String regexp) {
        String match = null;
        // Horizon 0 lets findWithinHorizon search the whole input.
        Scanner scanner = new Scanner(from);
        // search for regexp using scanner
        if (scanner.findWithinHorizon(regexp, 0) != null) {
            // Group 1 is the captured coordinate text.
            String value = scanner.match().group(1);
            match = value;
        }
        return match;
    }

    /**
     * Greedy match: longitude is everything after the last comma to the end of the line.
     */
    private static String parseLongitude(String link) {
        // coordinates follow "q=" as "lat,lng"
        // we want to find "q=.*,(.*)" matching group
        String pattern = "q=.*,(.*)";

        return matchByRegexp(link, pattern);
    }

    /**
     * Greedy match: latitude is everything between "q=" and the last comma on the line.
     */
    private static String parseLattitude(String link) {
        // coordinates follow "q=" as "lat,lng"
        // we want to find "q=(.*)," matching group
        String pattern = "q=(.*),";

        return matchByRegexp(link, pattern);
    }

}
