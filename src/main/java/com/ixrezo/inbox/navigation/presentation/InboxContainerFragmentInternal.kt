/*
 * Fragment that hosts the inbox Compose UI. onCreateView returns a ComposeView whose content is
 * InboxApp, built from the two lateinit fields.
 */
package com.ixrezo.inbox.navigation.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.card.actions.InboxAppContext
import com.ixrezo.inbox.navigation.component.InboxNavigationRouter

open class InboxContainerFragmentInternal : Fragment() {
    /**
     * Both fields must be assigned before the content is first composed. The setContent lambda
     * reads them then, and an unset lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var inboxNavigationRouter: InboxNavigationRouter
    lateinit var inboxAppContext: InboxAppContext

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = inflater.context
        return ComposeView(context).apply {
            setContent {
                InboxApp(
                    inboxAppContext = inboxAppContext,
                    inboxRouter = inboxNavigationRouter,
                )
            }
        }
    }
}
