/*
 * Extension accessors that return each named action target from the targets property of
 * PrimerAncillaryShareData3, unchanged.
 */
package app.external

import ancillary.LinkEmailTarget
import ancillary.ManageItemsTarget
import ancillary.OnboardingTarget
import ancillary.PackageCrossSellCardBody
import ancillary.PostAncillaryViewModel
import ancillary.PrimerAncillaryShare.PrimerAncillaryShareData3

internal fun PrimerAncillaryShareData3.linkEmailAction(): LinkEmailTarget =
    targets.linkEmail

internal fun PrimerAncillaryShareData3.manageItemsAction(): ManageItemsTarget =
    targets.manageItems

/**
 * The empty state target is typed as a PackageCrossSellCardBody and the forward email target as a
 * PostAncillaryViewModel.
 */
internal fun PrimerAncillaryShareData3.emptyStateAction(): PackageCrossSellCardBody =
    targets.emptyState

internal fun PrimerAncillaryShareData3.forwardEmailAction(): PostAncillaryViewModel =
    targets.forwardEmail

internal fun PrimerAncillaryShareData3.onboardingAction(): OnboardingTarget =
    targets.onboarding
