package ts0

/**
 * The experiment provider of the EG components (beside the shared UI's own).
 */
interface EgExperimentProvider
