package ixvelor

/**
 * The controller of a deals search form, handed to the listing or map search that shows it.
 */
interface AncillaryRequest
