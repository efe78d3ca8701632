package experimentation

import androidx.compose.runtime.Composable
import app.providers.SharedProviders
import experiments.ExperimentKey

/**
 * Whether the user is in the experiment's variant, as the composition's experiment provider
 * resolves it (the exposure is logged).
 */
@Composable
fun WithExperiment(key: ExperimentKey): Boolean =
    SharedProviders.experimentProvider.current.resolveExperimentAndLog(key.id).bucketValue != Variant.CONTROL
