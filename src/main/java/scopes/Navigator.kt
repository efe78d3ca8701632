package scopes

/**
 * The view metadata that a query or mutation may carry (the page and view it is made for). The
 * shared query framework passes it through as it is; no caller in the build reads a member of it.
 */
class Navigator
