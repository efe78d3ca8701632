package events

/** The signal that the checkout's book button was clicked. */
class ListingsHeaderArgs
