package com.ixrezo.trips.provider

import kj3.b_2
import kj3.v_2

private object TripsTemplateProviderUtil {
    /**
     * Set up once here, so every use of json shares isLenient = true.
     */
    val json: b_2 = v_2 {
        isLenient = true
    }
}
