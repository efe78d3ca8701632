/*
 * Reads the supported ancillary list from a response's nested config and tests it for seat or bags
 * support; each extension delegates to the list-based check, and a null anywhere along that path
 * counts as unsupported.
 */
package com.ixrezo.flights.rateDetails.ancillary

import content.AncillaryType
import responses.ResponseModel

/**
 * The ancillary types supported by this response, if any.
 */
fun ResponseModel.Data.getSupportedAncillaries(): List<AncillaryType>? {
    return this.config?.detail?.content?.entries?.supportedAncillaries
}

fun ResponseModel.Data.isSeatSupported(): Boolean {
    return isSeatSupported(this.config?.detail?.content?.entries?.supportedAncillaries)
}

fun ResponseModel.Data.isBagsV2Supported(): Boolean {
    return isBagsV2Supported(this.config?.detail?.content?.entries?.supportedAncillaries)
}

/**
 * Both checks return false for a null list as well as for an empty one.
 */
fun isSeatSupported(supportedAncillaries: List<AncillaryType>?): Boolean {
    return supportedAncillaries != null && supportedAncillaries.contains(AncillaryType.SEATS)
}

fun isBagsV2Supported(supportedAncillaries: List<AncillaryType>?): Boolean {
    return supportedAncillaries != null && supportedAncillaries.contains(AncillaryType.BAGS_V2)
}
