package loyaltyfragments

/**
 * Part of the loyalty cash used on a booking: the cash the traveller has, the amount used now, and
 * the slider to choose it with (none when only all or nothing can be used).
 */
data class LoyaltyPartialBurnFragment(
    val availableCash: Double,
    val appliedCash: Double,
    val currencyCode: String,
    val pointsSlider: PointsSlider?,
) {
    /** The slider's range and step. */
    data class PointsSlider(val min: Double, val max: Double, val step: Double)
}
