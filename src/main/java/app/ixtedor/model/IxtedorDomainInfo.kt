/*
 * Holds a name and reference id pair used as fragment data.
 */
package app.ixtedor.model

import com.apollographql.apollo3.api.Fragment

data class IxtedorDomainInfo(
    val name: String,
    val refId: String
) : Fragment.Data
