package fk3

/** Where a spotlight request comes from. */
enum class SpotlightSource {
    PDP_SPOTLIGHT,
}
