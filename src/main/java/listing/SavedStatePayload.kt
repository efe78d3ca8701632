package listing

/**
 * What a saved-state update of a listing carries.
 */
class SavedStatePayload
