package photos

/** The element of a social post that the photos preview was opened from: the photo shown while the preview loads. */
data class SocialInteractionElement(val imageUrl: String?)
