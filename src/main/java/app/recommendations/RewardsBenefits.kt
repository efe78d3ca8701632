package app.recommendations

import ch.RewardsBenefitItem

/** The benefits of the card's rewards as the benefits list draws them. */
object RewardsBenefits {
    /** One row of the list: its benefit (a row without one draws nothing). */
    data class BenefitsListItem(val benefit: RewardsBenefitItem?)
}
