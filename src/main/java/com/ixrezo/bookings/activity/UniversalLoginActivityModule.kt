/*
 * Hilt module for the activity-scoped bindings of the universal login screen, mapping each
 * interface to its implementation so that injection points receive the concrete classes.
 */
package com.ixrezo.bookings.activity

import androidx.lifecycle.ViewModel
import com.ixrezo.bookings.androidcommon.dagger.ViewModelKey
import com.ixrezo.bookings.universallogin.arkose.ArkoseService
import com.ixrezo.bookings.universallogin.arkose.ArkoseServiceImpl
import com.ixrezo.bookings.universallogin.ulSharedUI.ULNavigationActionHandler
import com.ixrezo.vm.UniversalLoginViewModel
import com.ixrezo.vm.UniversalLoginViewModelImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.multibindings.IntoMap
import navigation.SmsOtpNavigationActionHandler

@Module
@InstallIn(ActivityComponent::class)
interface UniversalLoginActivityModule {

    /**
     * Adds UniversalLoginViewModelImpl to the multibound map of ViewModels under the
     * UniversalLoginViewModel class key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UniversalLoginViewModel::class)
    fun bindsUniversalLoginViewModel(impl: UniversalLoginViewModelImpl): ViewModel

    @Binds
    fun bindArkoseService(arkoseServiceImpl: ArkoseServiceImpl): ArkoseService

    @Binds
    fun bindULNavigationActionHandler(ulNavigationActionHandler: ULNavigationActionHandler): SmsOtpNavigationActionHandler
}
