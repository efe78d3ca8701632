package ss0

import androidx.compose.runtime.compositionLocalOf
import h14.DefaultEgExperimentProvider
import ts0.EgExperimentProvider

/**
 * The EG components' experiment provider of the composition; without a provider, the default one.
 */
val LocalEgExperimentProvider = compositionLocalOf<EgExperimentProvider> { DefaultEgExperimentProvider }
