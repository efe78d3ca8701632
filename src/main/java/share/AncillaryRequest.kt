package share

/**
 * What a flight's info site shares: the content that the share sheet is opened with.
 */
interface AncillaryRequest
