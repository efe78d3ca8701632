/*
 * Draws the full-screen error shown when a trip template fails to load, with a heading and a retry
 * button. It gets its view model through the given factory. It collects the online flag as Compose
 * state, so the heading switches between the online and offline messages as connectivity changes.
 * Tapping the button calls refresh. The preview supplies a preview view model through an inline
 * factory and wires refresh to toggle its online flag, so each tap flips the message.
 */
package com.ixrezo.trips.template

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import buttondata.ButtonData
import buttons.ButtonSize
import button.ButtonVariant

import buttons.ActionButton

import com.eg.sharedui.NoTestCoverageGenerated

import model.EgdsHeading

import types.HeadingType

import heading.HeadingText

import tokens.Dimens

/**
 * The Scaffold's content padding parameter is not used, which is why this lint warning is
 * suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun TripTemplateErrorView(
    viewModelFactory: ViewModelProvider.Factory,
    refresh: () -> Unit
) {
    val viewModel = viewModel<TripTemplateErrorViewModel>(
        factory = viewModelFactory // Pass the factory here
    )
    // collectAsState recomposes this view whenever the flow emits, so the heading follows network
    // changes without a refresh.
    val isOnline = viewModel.isOnline().collectAsState()

    Scaffold(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .padding(
                    start = Dimens.edgeSpacing,
                    top = Dimens.edgeSpacing,
                    end = Dimens.edgeSpacing,
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(
                    bottom = Dimens.sectionSpacing)
            ) {
                HeadingText(
                    heading = EgdsHeading(
                        if (isOnline.value) viewModel.onlineErrorMessage else viewModel.offlineErrorMessage,
                        HeadingType.H4
                    ),
                )

            }
            Row {
                ActionButton(
                    uiData = ButtonData(
                        text = viewModel.errorButton,
                        style = ButtonVariant.Standard(ButtonSize.LARGE),
                    ),
                    clickListener = refresh,
                    modifier = Modifier.fillMaxWidth(),
                )
            }


        }
    }
}

@NoTestCoverageGenerated
@Composable
fun TripTemplateErrorViewPreview() {
    val viewModel = TripTemplateErrorViewModelPreview(true)
    TripTemplateErrorView(
        viewModelFactory = object : ViewModelProvider.Factory {
            // Returns the single preview instance whatever class is requested, so the viewModel
            // call in TripTemplateErrorView receives it.
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
        },
        refresh = { viewModel.toggleOnline() })
}
