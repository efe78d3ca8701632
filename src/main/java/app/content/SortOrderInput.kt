package app.content

/** An input of the photos quick preview; no caller sets a field of it, so it goes out as an empty object. */
class SortOrderInput
