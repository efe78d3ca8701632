package lodging

/**
 * The lodging search form's action that a results page is opened with.
 */
interface LodgingSearchFormAction
