package com.ixrezo.platformfeatures.abacus

/**
 * An A/B test, asked about under its [key].
 */
data class ABTest(val key: String)
