package notificationmodel

/** A filter of the points-of-interest search; no caller sets a field of it, so it goes out as an empty object. */
class FilterInput
