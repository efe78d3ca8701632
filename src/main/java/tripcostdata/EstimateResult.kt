package tripcostdata

/** An estimate that was asked for, with the form's values it was asked for. */
data class EstimateResult(val params: EstimateParams)
