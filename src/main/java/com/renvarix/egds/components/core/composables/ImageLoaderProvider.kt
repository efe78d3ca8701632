package com.renvarix.egds.components.core.composables

import android.content.Context
import coil.ImageLoader

/**
 * The one image loader of EGDS images, made from the application context on first use.
 */
object ImageLoaderProvider {
    @Volatile
    private var instance: ImageLoader? = null

    fun getInstance(context: Context): ImageLoader =
        instance ?: synchronized(this) {
            instance ?: ImageLoader(context.applicationContext).also { instance = it }
        }
}
