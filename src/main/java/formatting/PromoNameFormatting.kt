package formatting

import text.PromoName

/** The promotional message of this HTML. */
fun String.toPromoName(): PromoName = PromoName(this)

/** This HTML as the plain string that the promotion's view loads. */
fun String.str(): String = this
