package socialconnections

/**
 * The social part of a post in the Connection Hub.
 */
interface PostAncillaryViewModel {

    /** One social item of a post. */
    interface SocialItem {
        /** The payload that goes with the tracking events about this item, if any. */
        fun trackingData(): String?
    }
}
