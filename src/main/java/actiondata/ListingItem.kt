package actiondata

/** The listing item that a content component's action is invoked with (no file reads a field of it). */
class ListingItem
