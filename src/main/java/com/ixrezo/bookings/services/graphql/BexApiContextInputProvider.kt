package com.ixrezo.bookings.services.graphql

import app.content.ContextInput2

/**
 * Gives the app's GraphQL calls the context input (device, identity, point of sale) that each
 * query and mutation is sent with, read anew on each call.
 */
interface BexApiContextInputProvider {
    fun getContextInput(): ContextInput2
}
