/*
 * Hosts the start-search screen in a full-screen dialog whose view is a ComposeView inflated from
 * a shared layout. Creating the view starts a performance tracker for the search dialog. Once the
 * view exists, its content collects the view model's state and renders StartSearchScreen inside a
 * Scaffold with a top bar. The factory, action handler and block composer are lateinit, so they
 * must be assigned before onCreateView and before composition reads them.
 */
package com.ixrezo.search.ui.startsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.ixrezo.bookings.androidcommon.action.EGActionHandler
import com.ixrezo.bookings.androidcommon.dialog.FullScreenDialogFragment
import com.ixrezo.bookings.androidcommon.template.block.composer.LazyBlockComposer
import com.ixrezo.search.performance.SearchKeyComponents
import com.ixrezo.search.vo.StartSearchState

import d42.d_2

import i62.f_2
import i62.t_2
import i62.u_2
import i62.w_2
import i62.x_2

class StartSearchDialogFragment : FullScreenDialogFragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The viewModels delegate is lazy and reads viewModelFactory on first access, which happens in
     * onCreateView, so the factory must be set before then.
     */
    val viewModel: StartSearchViewModel by viewModels { viewModelFactory }
    lateinit var actionHandler: EGActionHandler
    lateinit var blockComposer: LazyBlockComposer

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.startSearchPerformanceTracker(SearchKeyComponents.SearchScreen.SEARCH_DIALOG)
        // attachToParent is false because the fragment attaches the returned view itself.
        return inflater.inflate(com.ixrezo.bookings.androidcommon.R.layout.compose_view_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This cast relies on the root of compose_view_layout being a ComposeView; any other root
        // would throw ClassCastException here.
        val composeView = view as ComposeView
        composeView.setContent {
            fy1.c_2.c {
                // The empty initial state lets the screen render before the view model's flow
                // emits its first value.
                val state by viewModel.state.collectAsState(initial = StartSearchState(emptyList()))
                // The navigation icon dismisses this dialog. Actions go to actionHandler with this
                // fragment's context and nav controller. A recents refresh asks the view model to
                // reload and re-sort. Scaffold's padding keeps the content clear of the top bar.
                Scaffold(
                    topBar = {
                        d_2.b(
                            f_2(
                                x_2.STANDARD,
                                u_2(
                                    navIcon = t_2.BACK,
                                    navigationContentDescription = stringResource(com.ixrezo.android.design.R.string.toolbar_nav_icon_close_cont_desc),
                                    onNavigationIconPressed = {
                                        this@StartSearchDialogFragment.dismiss()
                                    }
                                ),
                                w_2(title = stringResource(com.ixrezo.bookings.androidcommon.R.string.search))
                            )
                        )
                    }) { paddingValues ->
                    StartSearchScreen(
                        state = state,
                        blockComposer = blockComposer,
                        actionHandler = { action ->
                            actionHandler.handleAction(action, requireContext(), findNavController(), null)
                        },
                        refreshRecents = { viewModel.refresh(isRefresh = true, reSort = true) },
                        modifier = Modifier.padding(paddingValues),
                        contentPadding = PaddingValues(top = g82.c_2.a.g5())
                    )
                }
            }
        }
    }
}
