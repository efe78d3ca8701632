/*
 * Reports whether the thumbnail upload experiment resolves to variant 1.
 */
package affiliate.submitvideo

import experiments.ExperimentKey
import experiments.ExperimentProvider

fun ExperimentProvider.isThumbnailUploadEnabled(): Boolean {
    return resolveExperimentAndLog(ExperimentKey.ThumbnailUpload.id).isVariant1()
}
