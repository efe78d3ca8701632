package com.ixrezo.packages.udp.features.freeCancellation.data

import com.eg.zenlatro.packages.udp.data.DynamicPrimers
import com.eg.zenlatro.packages.udp.data.MishopUIFlightContentPrimer
import com.ixrezo.packages.udp.core.component.ReactiveObservedQuery
import g75.s0_2
import ga5.a_2
import app.recommendations.FlightsDetailFreeCancellationCardQuery
import scoping.CoroutineScope
import app.content.ContextInput2

/**
 * Query wrapper that observes DynamicPrimers and builds the query when a flight content primer appears.
 *
 * This wrapper:
 * 1. Watches DynamicPrimers for flight content primers
 * 2. When a primer arrives, uses FreeCancellationMapper to build the query
 */
class PackageUDPFreeCancellationObservedQuery(
    private val contextInput: ContextInput2,
    private val mapper: FreeCancellationMapper,
    componentScope: CoroutineScope,
    primersFlow: s0_2<DynamicPrimers>
) : ReactiveObservedQuery<FlightsDetailFreeCancellationCardQuery, DynamicPrimers, MishopUIFlightContentPrimer>(
    initialValue = mapper.createPlaceholderQuery(contextInput),
    componentScope = componentScope,
    primersFlow = primersFlow
) {

    /**
     * Every extracted primer is accepted.
     */
    override fun isValidPrimer(primer: MishopUIFlightContentPrimer): Boolean = true

    /**
     * Build the GraphQL query using mapper to extract purchase criteria from primer.
     */
    override fun createQueryWithPrimer(primer: MishopUIFlightContentPrimer): FlightsDetailFreeCancellationCardQuery {
        a_2.a.a("UDP FreeCancellation: Creating query with primer")
        // contextInput was fixed at construction, so later context changes in the store do not
        // reach queries built here.
        return mapper.mapToQuery(primer, contextInput)
    }

    /**
     * Extract the first flight content primer from DynamicPrimers.
     */
    override fun extractPrimerData(source: DynamicPrimers): MishopUIFlightContentPrimer? {
        // Takes the first entry whose a() is non-null. The result is null when k() is null or no
        // entry yields a primer. Since isValidPrimer accepts everything, any non-null result leads
        // to a query.
        val primer = source.k()
            ?.firstNotNullOfOrNull { it.a() }
        a_2.a.a("UDP FreeCancellation: Extracting primer - exists=${primer != null}")
        return primer
    }
}
