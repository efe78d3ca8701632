package com.ixrezo.communications.domain

/**
 * This object is a [Throwable] that is designed to represent the error by
 * which not enough piece of data is provided to perform a valid operation.
 */
object NotEnoughDataException: Exception()
