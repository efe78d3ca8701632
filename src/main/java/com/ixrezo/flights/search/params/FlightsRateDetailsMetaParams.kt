package com.ixrezo.flights.search.params

/**
 * The rate details' extra search parameters that a flight's info site queries are asked with.
 */
interface FlightsRateDetailsMetaParams
