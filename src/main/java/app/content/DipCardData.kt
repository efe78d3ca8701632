package app.content

/** The client data a DIP card (or a gallery) is asked with; no caller sets a field of it, so it goes out as an empty object. */
class DipCardData
