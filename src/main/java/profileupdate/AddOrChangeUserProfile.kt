/*
 * Builds a profile photo screen in Compose that reads screen state, an updating flag and profile
 * content from a ProfileUpdateViewModel, then lays out a navigation header, the avatar, an error
 * area and an optional button. Both the button and the view model's updating flag open the same
 * photo source bottom sheet through one remembered BottomSheetDialogHelper, whose host must be
 * composed before any show call can display anything. Navigation clicks and error and avatar
 * impressions are reported through the shared Tracking provider before the caller's callbacks run.
 * Missing content at any level removes the matching part of the screen rather than failing.
 */
package profileupdate

import analytics.trackClick
import analytics.trackImpression
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bottomsheet.BottomSheetDialogHelper
import bottomsheet.SheetItemContent
import com.renvarix.egds.tokens.c_2
import fragments.ChoosePhotoSheet
import fragments.NavigationBar
import fragments.ProfileImageModel
import fragments.ProfileUpdateContentData
import providers.LocalSharedProviders
import tracker.Tracking

@Composable
fun AddOrChangeUserProfile(
    hideButton: Boolean = false,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onPermissionDenied: (ProfilePermission) -> Unit,
    onUriReceived: (Uri?) -> Unit,
    viewModel: ProfileUpdateViewModel
) {
    // Remembered so that the sheet shown from a click or an effect and the host composed below
    // belong to the same helper across recompositions.
    val bottomSheetDialogHelper = remember { BottomSheetDialogHelper() }
    bottomSheetDialogHelper.BottomSheetHost()
    val state = viewModel.getState().collectAsStateWithLifecycle().value
    val isUpdatingState = viewModel.isUpdatingFlow().collectAsStateWithLifecycle()
    val profileState = viewModel.getProfile().collectAsStateWithLifecycle()

    val profile = profileState.value
    val content = profile.data?.content
    val navigationBar = content?.navigationBar?.navigationBarFragment
    val chooseAvatar = content?.profileImage?.profileImageFragment
    val choosePhotoSheet = chooseAvatar?.photoSheet?.photoSheetFragment

    // Keyed on Unit, so the state is reset to a default ProfileUpdateState once when the screen
    // enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.resetState(ProfileUpdateState())
    }

    val tracking = LocalSharedProviders.current.tracking

    val isBottomSheetShowRequired = isUpdating(isUpdatingState)
    // The effect inside this branch enters composition when the flag turns true and runs once. It
    // leaves when the flag turns false, so each later true value opens the sheet again.
    if (isBottomSheetShowRequired) {
        LaunchedEffect(Unit) {
            choosePhotoSheet?.let {
                launchBottomSheet(bottomSheetDialogHelper, it, onPermissionDenied, onUriReceived)
            }
            // Called even when no photo sheet content exists, so the flag is always cleared once
            // the effect runs.
            viewModel.onUpdateFinished()
        }
    }

    Scaffold(
        topBar = {
            NavigationBarContent(navigationBar, tracking, onBack, onCancel)
        },
        bottomBar = {
            PrimaryButtonSection(
                hideButton,
                chooseAvatar,
                choosePhotoSheet,
                bottomSheetDialogHelper,
                onPermissionDenied,
                onUriReceived
            )
        },
    ) { innerPadding ->
        ProfileUpdateContent(
            chooseAvatar,
            state,
            content,
            tracking,
            viewModel,
            innerPadding
        )
    }
}

/**
 * Reading the State value during composition makes the caller recompose when the flag changes.
 */
private fun isUpdating(isUpdatingState: State<Boolean>) = isUpdatingState.value

@Composable
private fun NavigationBarContent(
    navigationBar: NavigationBar?,
    tracking: Tracking,
    onBack: () -> Unit,
    onCancel: () -> Unit
) {
    // With no navigation bar content, no header is drawn and neither callback can fire.
    navigationBar?.let {
        DialogHeader(
            it,
            onBack = { onNavigationBarBack(it, tracking, onBack) },
            onCancel = { onNavigationBarCancel(it, tracking, onCancel) },
        )
    }
}

private fun onNavigationBarBack(
    navigationBar: NavigationBar,
    tracking: Tracking,
    onBack: () -> Unit
) {
    // Tracking is sent before the callback, so the click is still reported if the callback leaves
    // the screen.
    trackNavigationBarItem(navigationBar, tracking)
    onBack()
}

private fun onNavigationBarCancel(
    navigationBar: NavigationBar,
    tracking: Tracking,
    onCancel: () -> Unit
) {
    trackNavigationBarAction(navigationBar, tracking)
    onCancel()
}

@Composable
private fun PrimaryButtonSection(
    hideButton: Boolean,
    chooseAvatar: ProfileImageModel?,
    choosePhotoSheet: ChoosePhotoSheet?,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    onPermissionDenied: (ProfilePermission) -> Unit,
    onUriReceived: (Uri?) -> Unit
) {
    // The avatar model itself supplies the button, so the button appears only when the button is
    // not hidden and that model is present.
    if (!hideButton && chooseAvatar != null) {
        PrimaryButton(button = chooseAvatar) {
            launchBottomSheetIfReady(
                choosePhotoSheet,
                bottomSheetDialogHelper,
                onPermissionDenied,
                onUriReceived
            )
        }
    }
}

private fun launchBottomSheetIfReady(
    choosePhotoSheet: ChoosePhotoSheet?,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    onPermissionDenied: (ProfilePermission) -> Unit,
    onUriReceived: (Uri?) -> Unit
) {
    // If the sheet content is null, a tap on the button does nothing.
    choosePhotoSheet?.let {
        launchBottomSheet(bottomSheetDialogHelper, it, onPermissionDenied, onUriReceived)
    }
}

@Composable
private fun ProfileUpdateContent(
    chooseAvatar: ProfileImageModel?,
    state: ProfileUpdateState,
    content: ProfileUpdateContentData?,
    tracking: Tracking,
    viewModel: ProfileUpdateViewModel,
    innerPadding: PaddingValues
) {
    Column(
        modifier = Modifier.padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed size of three x5 tokens keeps the same space above the avatar whether or not
        // an error is shown.
        Box(
            modifier = Modifier.size(c_2.x5 + c_2.x5 + c_2.x5),
            contentAlignment = Alignment.Center
        ) {
            if (state.isError) {
                content?.errorMessage?.errorFragment?.messages?.items?.firstOrNull()?.let {
                    // Keyed on the message item, so the impression is sent once per distinct first
                    // message and is not sent again on recomposition.
                    LaunchedEffect(it) {
                        trackImpression(it.value, tracking)
                    }
                }
                ShowError(state.title, state.message)
            }
        }
        chooseAvatar?.let {
            // The CompositionLocal is read here in composable scope because the effect block below
            // cannot read it.
            val localTracking = LocalSharedProviders.current.tracking
            LaunchedEffect(it) {
                // Only the first impression is tracked. An empty list sends nothing.
                it.impressions.firstOrNull()?.let { impression ->
                    trackImpression(impression.analytics, localTracking)
                }
            }
            it.avatar.avatarContent.image.imageFragment.action?.value
            viewModel.updateImage(ProfileImageAction.CHANGE_IMAGE)
            ProfileImageView(modifier = Modifier.padding(start = c_2.t5, end = c_2.t5), model = it)
        }
    }
}

fun trackNavigationBarItem(
    navigationBar: NavigationBar,
    localTracker: Tracking
) {
    // Only the first navigation item's tracking is sent. If the list is empty, no click is
    // recorded.
    navigationBar.navigationItems.itemsFragment.items.firstOrNull()?.let {
        trackClick(
            it.tracking,
            localTracker
        )
    }
}

fun trackNavigationBarAction(
    navigationBar: NavigationBar,
    localTracker: Tracking
) {
    // Any null link in the action chain, or an empty item list, skips tracking without error.
    navigationBar.action?.button?.content?.items?.firstOrNull()?.let {
        trackClick(
            it.tracking,
            localTracker
        )
    }
}

fun launchBottomSheet(
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    choosePhotoSheet: ChoosePhotoSheet,
    onPermissionDenied: (ProfilePermission) -> Unit,
    onUriReceived: (Uri?) -> Unit,
) {
    // The sheet content is a lambda that the host composes when it displays the sheet.
    // skipHalfExpanded makes the sheet open fully instead of stopping halfway.
    bottomSheetDialogHelper.show(
        SheetItemContent(
            componentContent = {
                BottomSheetContent(choosePhotoSheet, onPermissionDenied, onUriReceived, bottomSheetDialogHelper)
            },
        ),
        skipHalfExpanded = true
    )
}

@Composable
private fun BottomSheetContent(
    choosePhotoSheet: ChoosePhotoSheet,
    onPermissionDenied: (ProfilePermission) -> Unit,
    onUriReceived: (Uri?) -> Unit,
    bottomSheetDialogHelper: BottomSheetDialogHelper
) {
    // The helper is passed through so the items can work with the sheet. The trailing lambda
    // closes the sheet through the same helper that showed it.
    SocialInteractionItemsComponents(
        choosePhotoSheet,
        onPermissionDenied,
        onUriReceived,
        bottomSheetDialogHelper,
    ) {
        dismissBottomSheet(bottomSheetDialogHelper)
    }
}

private fun dismissBottomSheet(bottomSheetDialogHelper: BottomSheetDialogHelper) {
    bottomSheetDialogHelper.dismiss()
}
