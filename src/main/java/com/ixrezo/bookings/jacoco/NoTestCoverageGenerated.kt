package com.ixrezo.bookings.jacoco

/**
 * Marks a class or function that the test-coverage report leaves out.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class NoTestCoverageGenerated
