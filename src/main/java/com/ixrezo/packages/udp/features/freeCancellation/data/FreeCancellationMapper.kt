/*
 * Builds FlightsDetailFreeCancellationCardQuery values in two stages: a placeholder that carries
 * only the context input, and a full query derived from a flight content primer. The full query
 * takes its detail criteria and shopping context from NorveZaMapper and sets the ancillaries input
 * from AncillaryDetails.LOADED. The placeholder leaves ancillariesInput at its constructor
 * default.
 */
package com.ixrezo.packages.udp.features.freeCancellation.data

import com.eg.zenlatro.packages.udp.data.MishopUIFlightContentPrimer
import com.ixrezo.packages.udp.features.flights.data.NorveZaMapper
import pc.w0_2
import app.recommendations.FlightsDetailFreeCancellationCardQuery
import app.content.AncillaryDetails
import app.content.ContextInput2

/**
 * Holds no state besides the injected NorveZaMapper, so one instance can serve both builders.
 */
class FreeCancellationMapper(
    private val flightsMapper: NorveZaMapper
) {

    /**
     * Creates a placeholder query used until a primer is available.
     */
    fun createPlaceholderQuery(contextInput: ContextInput2): FlightsDetailFreeCancellationCardQuery {
        return FlightsDetailFreeCancellationCardQuery(
            contextInput = contextInput,
            detailCriteria = w0_2.a.a(),
            shoppingContextInput = w0_2.a.a()
        )
    }

    /**
     * Builds the query from the flight content primer and the context input.
     */
    fun mapToQuery(
        primer: MishopUIFlightContentPrimer,
        contextInput: ContextInput2
    ): FlightsDetailFreeCancellationCardQuery {
        return FlightsDetailFreeCancellationCardQuery(
            contextInput = contextInput,
            ancillariesInput = w0_2.a.c(AncillaryDetails.LOADED),
            detailCriteria = flightsMapper.primersToFlightsDetailComponentCriteria(primer),
            shoppingContextInput = flightsMapper.shoppingContextMapper(primer)
        )
    }
}
