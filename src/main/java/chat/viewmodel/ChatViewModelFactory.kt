package chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import realtime.RealTimeDataSource

class ChatViewModelFactory(
    private val realTimeDataSource: RealTimeDataSource
) : ViewModelProvider.NewInstanceFactory() {

    // Always builds the same view model, whatever class is asked for.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked because T is erased. A mismatched request fails with
        // ClassCastException in the caller, not here.
        @Suppress("UNCHECKED_CAST")
        return CardModel(realTimeDataSource) as T
    }
}
