/*
 * Holds five optional string fields of a payment configuration as one input value. Each field
 * defaults to Optional.Absent, so a field that is not set stays distinct from one given an
 * explicit null through Optional.Present.
 */
package app.content

import com.apollographql.apollo3.api.Optional
import optionals.AttachRecInputMapper

data class KCPPaymentConfigInput(
    val encodedData: AttachRecInputMapper<String?> = Optional.Absent,
    val encodedInfo: AttachRecInputMapper<String?> = Optional.Absent,
    val resultCode: AttachRecInputMapper<String?> = Optional.Absent,
    val resultMessage: AttachRecInputMapper<String?> = Optional.Absent,
    val transactionCode: AttachRecInputMapper<String?> = Optional.Absent
) {
    /**
     * Lists all five fields in declaration order, and shows each one through its wrapper's own
     * toString.
     */
    override fun toString(): String =
        "KCPPaymentConfigInput(encodedData=$encodedData, encodedInfo=$encodedInfo, resultCode=$resultCode, resultMessage=$resultMessage, transactionCode=$transactionCode)"
}
