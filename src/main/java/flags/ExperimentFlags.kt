package flags

import androidx.compose.runtime.Composable
import experimentation.WithExperiment
import experiments.ExperimentKey

/**
 * Whether the user is in the experiment's variant ([WithExperiment]); [logExposure] is the
 * callers' note that the exposure is logged, as the provider always does.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ExperimentKey.isExperimentEnabled(logExposure: Boolean = true): Boolean = WithExperiment(this)

/** Whether the user is in the experiment's variant bucket. */
@Composable
fun ExperimentKey.isExperimentVariant(): Boolean = WithExperiment(this)
