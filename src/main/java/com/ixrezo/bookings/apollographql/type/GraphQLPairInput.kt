package com.ixrezo.bookings.apollographql.type

/**
 * A key and its value, as a form hands its fields to a submit mutation.
 */
data class GraphQLPairInput(val key: String, val value: String)
