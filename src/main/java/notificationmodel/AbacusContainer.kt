package notificationmodel

/**
 * The experiments (Abacus) part of a context input.
 */
data class AbacusContainer(
    val list: List<Abacus>?,
)
