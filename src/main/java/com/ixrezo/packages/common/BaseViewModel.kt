/*
 * Gives view models a base that turns network result flows into tracked jobs, passes navigation on
 * to a controller that may be set, and runs blocks on the main dispatcher. Call
 * setNavigationController before navigating; without it, navigateTo and navigateBackTo return an
 * IllegalStateException instead of navigating.
 */
package com.ixrezo.packages.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrezo.packages.navigation.NavigationController
import com.ixrezo.packages.navigation.routing.NavigableRoute
import com.ixrezo.packages.navigation.routing.ScreenRoute
import com.ixrezo.packages.utils.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base class for ViewModel classes.
 */
abstract class BaseViewModel: ViewModel() {
    private var mNavigationController: NavigationController? = null

    val navigationController: NavigationController?
        get() = mNavigationController

    /**
     * Holds each job launched by addJob so that cancelRequests can cancel them together and then
     * empty the list.
     */
    val routineJobs = mutableListOf<Job>()
    private fun cancelRequests() {
        for (job in routineJobs) {
            job.cancel()
        }
        routineJobs.clear()
    }

    fun <T> addJob(task: suspend () -> Flow<NetworkResult<T>?>, out: suspend (NetworkResult<T>) -> Unit) {
        // The task is only invoked on the IO dispatcher; the returned flow is collected in the
        // launched coroutine. Null results are skipped, and an upstream error is printed and ends
        // collection.
        routineJobs += viewModelScope.launch {
            withContext(Dispatchers.IO) {
                task()
            }.filterNotNull().catch {
                it.printStackTrace()
            }.onEach {
                out(it)
            }.launchIn(this)
        }
    }

    // Without a controller the error is returned rather than thrown.
    suspend fun <R : ScreenRoute, PR : ScreenRoute> navigateBackTo(
        destinationRoute: NavigableRoute<R>,
        parentRoute: NavigableRoute<PR>,
    ): Any {
        return mNavigationController?.let {
            it.navigateBackTo(destinationRoute, parentRoute)
        } ?: run {
            IllegalStateException("NavigationController is not defined, impossible to navigate to ${destinationRoute.getPath()}")
        }
    }

    // Without a controller the error is returned rather than thrown.
    suspend fun <T : ScreenRoute> navigateTo(
        destinationRoute: NavigableRoute<T>,
    ): Any {
        return mNavigationController?.let {
            it.navigateTo(destinationRoute)
        } ?: run {
            IllegalStateException("NavigationController is not defined, impossible to navigate to ${destinationRoute.getPath()}")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the tracked jobs when the view model is cleared.
        cancelRequests()
    }

    /**
     * The launched job is not added to routineJobs.
     */
    fun runOnMainDispatcher(block: suspend () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) { block() }
        }
    }

    fun setNavigationController(navigationController: NavigationController) {
        mNavigationController = navigationController
    }
}
