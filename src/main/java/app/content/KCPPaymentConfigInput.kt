package app.content

import optionals.AttachRecInputMapper

/**
 * All five fields default to DefaultValueHolder.absent, so any subset can be supplied; toString
 * lists every field in declaration order.
 */
data class KCPPaymentConfigInput(
    val encodedData: AttachRecInputMapper<String?> = AttachRecInputMapper.DefaultValueHolder.absent,
    val encodedInfo: AttachRecInputMapper<String?> = AttachRecInputMapper.DefaultValueHolder.absent,
    val resultCode: AttachRecInputMapper<String?> = AttachRecInputMapper.DefaultValueHolder.absent,
    val resultMessage: AttachRecInputMapper<String?> = AttachRecInputMapper.DefaultValueHolder.absent,
    val transactionCode: AttachRecInputMapper<String?> = AttachRecInputMapper.DefaultValueHolder.absent
) {
    override fun toString(): String =
        "KCPPaymentConfigInput(encodedData=$encodedData, encodedInfo=$encodedInfo, resultCode=$resultCode, resultMessage=$resultMessage, transactionCode=$transactionCode)"
}
