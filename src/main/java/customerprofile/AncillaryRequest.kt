package customerprofile

/**
 * An account action that a profile card asks its [ActionHandler] to take.
 */
interface AncillaryRequest
