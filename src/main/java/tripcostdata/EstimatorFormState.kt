package tripcostdata

/** The estimator form: the values an estimate would be asked for, and the names of the chosen places. */
data class EstimatorFormState(
    val params: EstimateParams = EstimateParams(),
    val sourceName: String? = null,
    val destinationName: String? = null,
)
