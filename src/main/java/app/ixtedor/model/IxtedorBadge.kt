package app.ixtedor.model

import pc.m0_2

/**
 * ixtedorStandardBadge is null unless __typename matched EGDSStandardBadge when read.
 */
data class IxtedorBadge(
    val __typename: String,
    val ixtedorStandardBadge: TripViewModel?
) : m0_2
