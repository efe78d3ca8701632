package com.ixrezo.bookings

import okhttp3.Request

private const val OPERATION_NAME_HEADER = "X-APOLLO-OPERATION-NAME"

/**
 * The GraphQL operation that a request carries, by the operation-name header that the Apollo
 * clients add; null for a request that names none.
 */
fun getOperationNameOrThrow(request: Request): String? = request.header(OPERATION_NAME_HEADER)
