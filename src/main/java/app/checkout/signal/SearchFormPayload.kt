package app.checkout.signal

/**
 * What the checkout's search form module publishes with its event. No file reads or sets a part of
 * it, so none is written.
 */
class SearchFormPayload
