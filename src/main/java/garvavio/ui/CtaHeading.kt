/*
 * Carries a single heading string as an immutable value with data-class equality and copy.
 */
package garvavio.ui

data class NoTravelerCtaData(val heading: String)
