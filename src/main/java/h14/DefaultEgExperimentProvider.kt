package h14

import ts0.EgExperimentProvider

/**
 * The EG components' experiment provider used when the program gives none.
 */
object DefaultEgExperimentProvider : EgExperimentProvider
