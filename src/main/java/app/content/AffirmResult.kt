package app.content

import optionals.AttachRecInputMapper

/**
 * The outcome of an Affirm checkout as it is sent on with the payment: the checkout token of the
 * virtual card and the checkout's status, each absent when not known.
 */
data class AffirmResult(
    val checkoutToken: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
    val status: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
)
