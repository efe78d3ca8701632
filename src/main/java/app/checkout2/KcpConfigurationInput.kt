package app.checkout2

import optionals.AttachRecInputMapper

/**
 * Every field defaults to AttachRecInputMapper.Absent, so KCPConfigurationInput() builds with no
 * field set.
 */
data class KCPConfigurationInput(
    val encodedData: AttachRecInputMapper<String> = AttachRecInputMapper.Absent,
    val encodedInfo: AttachRecInputMapper<String> = AttachRecInputMapper.Absent,
    val resultCode: AttachRecInputMapper<String> = AttachRecInputMapper.Absent,
    val resultMessage: AttachRecInputMapper<String> = AttachRecInputMapper.Absent,
    val transactionCode: AttachRecInputMapper<String> = AttachRecInputMapper.Absent,
)
