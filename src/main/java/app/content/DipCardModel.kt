package app.content

/** The DIP card's placement input; no caller sets a field of it, so it goes out as an empty object. */
class DipCardModel
