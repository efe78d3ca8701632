/*
 * Sets the view model state to UpdatePackageDataState.
 */
package com.ixrezo.packages.psr.detailsPage.vm

internal fun PackageDetailsPageFragmentViewModelImpl.setUpdatePackageDataStartState() = setState(UpdatePackageDataState)
