package com.ixrezo.bookings.platformfeatures.abacus

/**
 * The bookings modules' name for [com.ixrezo.platformfeatures.abacus.ABTestEvaluator]; an
 * evaluator of this type serves both.
 */
interface ABTestEvaluator : com.ixrezo.platformfeatures.abacus.ABTestEvaluator
