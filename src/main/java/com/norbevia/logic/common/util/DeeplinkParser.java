package com.norbevia.logic.common.util;

import com.norbevia.common.model.common.deeplink.DeeplinkModel;
import com.norbevia.common.model.common.deeplink.DeeplinkType;
import com.norbevia.common.util.Validation;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class to parse a deeplink URL to a deeplink model.<br>
 * <br>
 * The following types of URI-s can be parsed:<br>
 * /<b>PPCHotelDetails</b>?<br>
 * &nbsp;&nbsp; <i>arrivalDate=20%2F03%2F2012</i><br>
 * &nbsp;&nbsp; &<i>departureDate=23%2F03%2F2012</i><br>
 * &nbsp;&nbsp; &<i>afflid=PUS:17052:pub</i><br>
 * &nbsp;&nbsp; &<i>name=HILTON%20CANCUN</i><br>
 * &nbsp;&nbsp; &<i>city=Cancun</i><br>
 * &nbsp;&nbsp; &<i>mn=2133320#3</i><br>
 * &nbsp;&nbsp; &<i>rffrid=aff.17052.US.pub.256476</i><br>
 * <br>
 * /<b>PPCSearch</b>?<br>
 * &nbsp;&nbsp; <i>arrivalDate=20%2F03%2F2012</i><br>
 * &nbsp;&nbsp; &<i>departureDate=23%2F03%2F2012</i><br>
 * &nbsp;&nbsp; &<i>afflid=PUS:17052:pub</i><br>
 * &nbsp;&nbsp; &<i>rffrid=aff.17052.US.pub.256476</i><br>
 * &nbsp;&nbsp; &<i>city=Cancun</i><br>
 * &nbsp;&nbsp; &<i>destinationid=20696103</i><br>
 *
 */
public final class DeeplinkParser {
    private static final String URI_PATH_HOTEL_DETAILS = "/PPCHotelDetails";
    private static final String URI_PATH_SEARCH = "/PPCSearch";
    private static final String URI_PARAM_RFFRID = "rffrid";
    private static final String URI_PARAM_CITY = "city";
    private static final String URI_PARAM_DESTINATION_ID = "destinationid";
    private static final String URI_PARAM_ARRIVAL_DATE = "arrivalDate";
    private static final String URI_PARAM_DEPARTURE_DATE = "departureDate";
    /**
     * Plain digits only, so signs, spaces and decimals are rejected.
     */
    private static final String DESTINATION_ID_PATTERN = "^\\d+$";
    /**
     * The date is day first. URI.getQuery returns decoded text, so "20%2F03%2F2012" arrives here
     * as "20/03/2012".
     */
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private static final Logger LOG = LoggerFactory.getLogger(DeeplinkParser.class);

    private DeeplinkParser() {
        super();
    }

    /**
     * Parse the given deeplink. It first tries to parse the data into a new URI
     * object. If the given string is invalid then the parser does not parse any
     * data, it only creates a deeplink model and returns with it, without any data.
     * 
     * @param deeplinkUrl The deeplink URL string
     * @return The deeplink model (without any data if the parse of the given data
     *         fails) or with parsed data
     */
    public static DeeplinkModel parse(String deeplinkUrl) {
        DeeplinkModel model = new DeeplinkModel();
        URI uri = createUri(deeplinkUrl);
        // When URI creation failed, nothing is parsed and the model is returned as constructed.
        if (Validation.notEmpty(uri)) {
            // Only the path decides the type. An opaque URI has a null path and falls back to
            // HOME.
            parseDeeplinkType(model, uri.getPath());
            Map<String, String> queryParamsMap = createQueryParamsMap(uri.getQuery());
            parseMarketingTrackingData(model, queryParamsMap);
            parseDestinationData(model, queryParamsMap);
            parseDates(model, queryParamsMap);
        }

        return model;
    }

    /**
     * Create a URI from a string.
     * 
     * @param deeplinkUrl The deeplink URL string
     * @return The parsed URI or NULL if the parse fails.
     */
    private static URI createUri(String deeplinkUrl) {
        URI uri = null;
        // Null or empty input yields null without logging. An unparsable URL is logged at info
        // level and also yields null.
        if (Validation.notEmpty(deeplinkUrl)) {
            try {
                uri = new URI(deeplinkUrl);
            } catch (URISyntaxException e) {
                LOG.info("Invalid deeplink url: " + deeplinkUrl);
            }
        }

        return uri;
    }

    /**
     * Creates a map from string containing query parameters.
     * 
     * @param queryParamsString
     *            The query parameters as string
     * @return The parsed query parameters as a map
     */
    private static Map<String, String> createQueryParamsMap(String queryParamsString) {
        Map<String, String> queryParamsMap = new HashMap<String, String>();

        if (Validation.notEmpty(queryParamsString)) {
            // The string is split at "&" and each part at its first "=". For example, "a=b=c" maps
            // a to "b=c", "x" maps x to null and "x=" maps x to "". An empty segment as in
            // "a=1&&b=2" adds key "" with value null. For a repeated key, the last value wins.
            String[] singleParams = queryParamsString.split("&");

            for (String singleParam : singleParams) {
                int indexOfEquals = singleParam.indexOf("=");
                if (indexOfEquals == -1) {
                    queryParamsMap.put(singleParam, null);
                } else {
                    queryParamsMap.put(singleParam.substring(0, indexOfEquals),
                            singleParam.substring(indexOfEquals + 1));
                }
            }
        }

        return queryParamsMap;
    }

    /**
     * Fill deeplink type based on the type of path.
     * 
     * @param model The deeplink model
     * @param uriPath The URI path.
     */
    private static void parseDeeplinkType(DeeplinkModel model, String uriPath) {
        // The match is exact and case-sensitive. "/PPCSearch/" or "/ppcsearch" gives HOME.
        if (URI_PATH_HOTEL_DETAILS.equals(uriPath)) {
            model.setDeeplinkType(DeeplinkType.HOTEL_DETAILS);
        } else if (URI_PATH_SEARCH.equals(uriPath)) {
            model.setDeeplinkType(DeeplinkType.SEARCH);
        } else {
            model.setDeeplinkType(DeeplinkType.HOME);
        }
    }

    /**
     * Get marketing tracking data from query parameters map.
     * 
     * @param model The deeplink model
     * @param queryParamsMap The parameters map
     */
    private static void parseMarketingTrackingData(DeeplinkModel model, Map<String, String> queryParamsMap) {
        // An absent rffrid sets null.
        model.setRffrid(queryParamsMap.get(URI_PARAM_RFFRID));
    }

    /**
     * Get destination data (like city name or destination id) from query
     * parameters map.
     * 
     * @param model The deeplink model
     * @param queryParamsMap The parameters map
     */
    private static void parseDestinationData(DeeplinkModel model, Map<String, String> queryParamsMap) {
        // The city is always set, even to null, while a missing or invalid destination id leaves
        // the field untouched.
        model.setCity(queryParamsMap.get(URI_PARAM_CITY));

        String destinationId = queryParamsMap.get(URI_PARAM_DESTINATION_ID);
        if (Validation.notEmpty(destinationId)) {
            // For example, "20696103" becomes 20696103L. "abc" or "-1" is logged and not set.
            if (destinationId.matches(DESTINATION_ID_PATTERN)) {
                model.setDestinationid(Long.valueOf(destinationId));
            } else {
                LOG.info("Could not parse destination id from deeplink url: " + destinationId);
            }
        }
    }

    /**
     * Get dates from query parameters map.
     * 
     * @param model The deeplink model
     * @param queryParamsMap The parameters map
     */
    private static void parseDates(DeeplinkModel model, Map<String, String> queryParamsMap) {
        // The formatter is lenient by default. "32/03/2012" rolls over to 1 April instead of
        // failing, and trailing text after the year is ignored. Dates are midnight in the default
        // time zone.
        DateFormat df = new SimpleDateFormat(DATE_FORMAT);

        String arrivalDate = queryParamsMap.get(URI_PARAM_ARRIVAL_DATE);
        if (Validation.notEmpty(arrivalDate)) {
            try {
                // A bad arrival date does not stop the departure date from being parsed.
                model.setArrivalDate(df.parse(arrivalDate));
            } catch (ParseException e) {
                LOG.info("Could not parse arrival date from deeplink url: " + arrivalDate);
            }
        }

        String departureDate = queryParamsMap.get(URI_PARAM_DEPARTURE_DATE);
        if (Validation.notEmpty(departureDate)) {
            try {
                model.setDepartureDate(df.parse(departureDate));
            } catch (ParseException e) {
                LOG.info("Could not parse departure date from deeplink url: " + departureDate);
            }
        }
    }
}
