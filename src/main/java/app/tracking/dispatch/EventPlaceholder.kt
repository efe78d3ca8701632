package app.tracking.dispatch

/**
 * Incoming event placeholder
 */
class EventPlaceholder
