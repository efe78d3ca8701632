package app.chat.soldaza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import chat.viewmodel.ChatController
import chatcore.ChatOptions
import network.NetworkStateMonitor

class SoldaZaChatViewModelFactory(
    private val conversationDataSource: ChatController,
    private val chatOptions: ChatOptions,
    private val networkStateMonitor: NetworkStateMonitor
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored and this always builds SoldaZaChatViewModel. The cast is
     * unchecked, so asking for another type fails with ClassCastException where the result is
     * used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SoldaZaChatViewModel(
            conversationDataSource, chatOptions, networkStateMonitor
        ) as T

    }
}
