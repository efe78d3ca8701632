package garvavio.ui

/**
 * The traveller that a collapsible smart-form card shows once entered: name, and e-mail and phone
 * when given.
 */
data class DataStore(
    val firstName: String,
    val lastName: String,
    val email: String? = null,
    val phoneNumber: String? = null,
    val phoneCountryCode: String? = null,
)
