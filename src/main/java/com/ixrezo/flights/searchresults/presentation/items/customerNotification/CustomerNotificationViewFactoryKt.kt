/*
 * Holds the view model key given to the customer notification banner.
 */
package com.ixrezo.flights.searchresults.presentation.items.customerNotification

const val FLIGHTS_CUSTOMER_NOTIFICATION_VIEW_MODEL_KEY = "flightsCustomerNotificationViewModelKey"
