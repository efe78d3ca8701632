/*
 * Pairs each travel mode with a qualifier label and API name, and parses API names back.
 */
package com.eg.egdirections

import com.squareup.moshi.FromJson

enum class ModeOfTravel(val qualifierLabel: String) {
    WALKING("generatedWalking"),
    CYCLING("generatedCycling"),
    DRIVING("generatedDriving");

    fun getApiName() = when (this) {
        WALKING -> "walking"
        DRIVING -> "driving"
        CYCLING -> "cycling"
    }

    class Adapter {
        /**
         * Unknown strings, including other letter case, become DRIVING instead of failing.
         */
        @FromJson
        fun fromJson(modeOfTravel: String) = when (modeOfTravel) {
            "walking" -> WALKING
            "cycling" -> CYCLING
            else -> DRIVING
        }
    }
}
