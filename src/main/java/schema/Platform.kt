package schema

/** The GraphQL enum Platform: the kind of device a request comes from. */
enum class Platform {
    ANDROID,
}
