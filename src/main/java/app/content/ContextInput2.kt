package app.content

import com.apollographql.apollo3.api.Optional
import notificationmodel.AbacusContainer

/**
 * The context (device, identity, experiments) that the shared UI sends with each operation. Only
 * the fields its callers in the build read are here.
 */
data class ContextInput2(
    val device: Any? = null,
    val identity: Any? = null,
    val attachRecInputMapper: Optional<AbacusContainer?> = Optional.Absent,
    val siteId: Int? = null,
    val authState: Optional<AuthStateInput> = Optional.Absent,
)
