package com.ixrezo.bookings.apollographql.type

/**
 * The Adyen part of a [PaymentMethodConfigInput]. No caller sets a field of it, so it holds none.
 */
class AdyenPaymentConfigInput
