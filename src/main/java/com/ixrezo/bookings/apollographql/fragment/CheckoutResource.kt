package com.ixrezo.bookings.apollographql.fragment

import com.ixrezo.bookings.apollographql.type.DataSourceType

import com.apollographql.apollo3.api.Fragment

/**
 * Both fields are required: the response adapter throws if either is missing from the JSON.
 */
data class CheckoutResource(
    val participant: String,
    /**
     * The id of a resource and its data source
     */
    val resourceIdentifier: ResourceIdentifier
) : Fragment.Data {
    data class ResourceIdentifier(
        /**
         * The id of the resource
         */
        val id: String,
        /**
         * The data source that the resource is tied to
         */
        val type: DataSourceType
    )
}
