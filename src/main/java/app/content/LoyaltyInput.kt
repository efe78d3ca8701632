package app.content

import com.apollographql.apollo3.api.Optional

/**
 * A stay's loyalty facts as an operation's input: the amount spent and the earn percent, the
 * member-deal, supply-currency, pay-at-property and TSF flags, and the TSF amount. Each field is
 * sent only when present; amounts go out as strings.
 */
data class LoyaltyInput(
    val amountSpent: Optional<String?> = Optional.Absent,
    val earnPercent: Optional<String?> = Optional.Absent,
    val hasMemberOnlyDeal: Optional<Boolean?> = Optional.Absent,
    val isDifferentSupplyCurrencyHotel: Optional<Boolean?> = Optional.Absent,
    val isPayAtProperty: Optional<Boolean?> = Optional.Absent,
    val isTSFApplicable: Optional<Boolean?> = Optional.Absent,
    val tsfAmount: Optional<String?> = Optional.Absent,
)
