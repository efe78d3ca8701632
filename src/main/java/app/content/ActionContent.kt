package app.content

/**
 * What an ancillary card's action shows when it is displayed.
 */
interface ActionContent
