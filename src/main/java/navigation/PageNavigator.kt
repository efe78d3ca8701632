package navigation

/**
 * The ancillary data a flight's rate details keep for the next page.
 */
interface PageNavigator
