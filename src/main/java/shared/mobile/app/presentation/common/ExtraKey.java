package shared.mobile.app.presentation.common;

/**
 * Keys of the extras and arguments that screens hand to each other.
 */
public enum ExtraKey {

    PDP_OMNITURE_DATA,
    TRIP_TAG_FRAGMENT_MODEL,
    TRIP_TAG_FRAGMENT_TO_SHOW,
    VIEW_DTO;

    public String getKey() {
        return ExtraKey.class.getName() + "." + name();
    }
}
