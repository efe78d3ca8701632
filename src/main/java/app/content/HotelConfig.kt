package app.content

/**
 * The affiliate journey's configuration that a toolbox journey context is sent with. No caller
 * sets or reads a field of it.
 */
class HotelConfig
