package app.ixtedor.model

import pc.m0_2

/**
 * Both fields are required; the adapter fails if either is missing.
 */
data class IxtedorDomainInfo(
    val name: String,
    val refId: String
) : m0_2
