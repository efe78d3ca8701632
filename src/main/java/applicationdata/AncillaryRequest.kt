package applicationdata

/** The traveller's details that a credit card application starts from, by field id. */
data class AncillaryRequest(val values: Map<String, String>)
