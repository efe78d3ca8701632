package successclickstream

/**
 * The page elements of the event (none are sent).
 */
class SuccessClickstreamElement
