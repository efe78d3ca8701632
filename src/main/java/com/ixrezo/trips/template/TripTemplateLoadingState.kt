/*
 * Four load phases a trip template can be in.
 */
package com.ixrezo.trips.template

enum class TripTemplateLoadingState {
    SUCCESS, LOADING, REFRESHING, ERROR
}
