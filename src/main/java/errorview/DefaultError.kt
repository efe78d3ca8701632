package errorview

/** The error a screen shows when it has nothing to show and no error of its own. */
class DefaultError : Exception("Something went wrong")
