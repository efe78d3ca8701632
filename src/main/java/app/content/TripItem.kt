package app.content

/**
 * A trip item of the checkout (an add-on the traveller can choose): the id of the module that
 * offers it, which the message module is asked about and which the module's selection signals name.
 */
data class TripItem(val id: String)
