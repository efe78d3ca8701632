/*
 * Carries KCP payment result values as checkout input.
 */
package app.checkout2

import com.apollographql.apollo3.api.Optional
import optionals.AttachRecInputMapper

/**
 * Each field defaults to Optional.Absent, so a caller passes only the values it received and the
 * rest stay absent.
 */
data class KCPConfigurationInput(
    val encodedData: AttachRecInputMapper<String> = Optional.Absent,
    val encodedInfo: AttachRecInputMapper<String> = Optional.Absent,
    val resultCode: AttachRecInputMapper<String> = Optional.Absent,
    val resultMessage: AttachRecInputMapper<String> = Optional.Absent,
    val transactionCode: AttachRecInputMapper<String> = Optional.Absent,
)
