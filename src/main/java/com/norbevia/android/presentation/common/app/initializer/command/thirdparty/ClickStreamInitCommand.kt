/*
 * Builds and starts the clickstream SDK as one app init step. execute picks a base URL from the
 * provider's environment and hands the provider, that URL and the context to the generated Dagger
 * factory. It registers the resulting component on the application singleton, and only then
 * initializes clickstream through it.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty

import android.content.Context
import com.eg.clickstream.api.ClickstreamEnvironment
import com.eg.clickstream.dagger.components.ClickstreamComponent
import com.eg.clickstream.dagger.components.DaggerClickstreamComponent
import com.norbevia.android.ui.common.clickstream.ClickStreamContextProvider
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand

class ClickStreamInitCommand(private val clickStreamContextProvider: ClickStreamContextProvider) : AppInitCommand {

    private fun resolveBaseUrl() =
        when (clickStreamContextProvider.getEnvironment()) {
            ClickstreamEnvironment.PROD -> "https://www.clickstream-prod.example/"
            ClickstreamEnvironment.LAB -> "https://lab.clickstream-stage.example/"
        }

    override fun execute(context: Context) {
        timber.log.Timber.d("Initializing ClickStream SDK")
        val clickstreamComponent : ClickstreamComponent = DaggerClickstreamComponent.factory()
            .create(clickStreamContextProvider, resolveBaseUrl(), context)

        HotelsAndroidApplication.getInstance().setClickstreamComponent(clickstreamComponent)
        clickstreamComponent.clickstream().initialize()
    }
}
