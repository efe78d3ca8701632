package app.ratinginput

import fragments.MessageCtaModels.CtaItem

/** The type name of a call to action that asks for a rating rather than a tap. */
const val RATING_INPUT_TYPENAME = "RatingInputCta"

/**
 * Whether the call to action asks for a rating (drawn by the rating input, not as a button).
 */
fun CtaItem.isRatingInput(): Boolean = __typename == RATING_INPUT_TYPENAME
