package com.eg.zenlatro.checkout.common

/** Thrown when a checkout module's answer lacks data the module can't go on without. */
class RequiredDataMissingInQueryException(message: String) : Exception(message)
