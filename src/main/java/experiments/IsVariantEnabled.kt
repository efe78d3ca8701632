package experiments

import androidx.compose.runtime.Composable
import experimentation.WithExperiment

/** Whether the user is in the experiment's variant bucket. */
@Composable
fun ExperimentKey.isVariantEnabled(): Boolean = WithExperiment(this)
