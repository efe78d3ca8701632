package providers

import com.norbevia.android.logic.remote.RemoteService
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication

/**
 * The client description used when the program gives none.
 */
class DefaultClientInfoProvider : ClientInfoProvider {
    // The program's server setting (the start server when run here), read at each use.
    override val pointOfSaleUrl: String
        get() = RemoteService(HotelsAndroidApplication.getAppContext()).baseUrl
}
