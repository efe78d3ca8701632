package com.ixrezo.bookings.androidcommon.snackbar

/**
 * The snackbar channel of a screen: handlers send texts in as its observer, and the screen
 * collects them as its producer.
 */
interface SnackbarSubject : SnackbarObserver, SnackbarEventProducer
