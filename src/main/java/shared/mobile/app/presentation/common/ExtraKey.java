package shared.mobile.app.presentation.common;

/**
 * Keys of the extras and arguments that screens hand to each other.
 */
public enum ExtraKey {

    ARG_MAP_URL,
    CHOICE_ITEM,
    FB_SIGN_IN_MODEL,
    FROM_CLASS_NAME,
    FROM_DEEPLINK,
    PDP_OMNITURE_DATA,
    RESULT_CODE_EXTRA,
    TRIP_DETAILS_MODEL,
    TRIP_MAP_GEOLOCATION,
    TRIP_TAG_FRAGMENT_MODEL,
    TRIP_TAG_FRAGMENT_TO_SHOW,
    VIEW_DTO;

    public String getKey() {
        return ExtraKey.class.getName() + "." + name();
    }

    /**
     * The same key, under the name that the hero card's pages read it by.
     */
    public String getValue() {
        return getKey();
    }
}
