package app.content

/**
 * The client context that an affiliate or stats operation is sent with. No caller sets or reads a
 * field of it, so it goes out as an empty object.
 */
class ClientContext
