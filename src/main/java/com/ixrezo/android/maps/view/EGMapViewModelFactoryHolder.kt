/*
 * Holds a reassignable factory for EGMapViewModel. The default simply calls the constructor with
 * the configuration and camera state, and a new assignment affects every later call.
 */
package com.ixrezo.android.maps.view

import com.ixrezo.android.maps.api.configuration.EGMapConfiguration
import com.ixrezo.android.maps.compose.MapStates
import com.ixrezo.android.maps.viewmodel.EGMapViewModel

object EGMapViewModelFactoryHolder {
    var egMapViewModelFactory: (config: EGMapConfiguration, cameraState: MapStates.CameraState?) -> EGMapViewModel =
        { config, cameraState -> EGMapViewModel(config, cameraState) }
}
