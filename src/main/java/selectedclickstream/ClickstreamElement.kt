package selectedclickstream

/**
 * The page elements of the event (none are sent).
 */
class ClickstreamElement
