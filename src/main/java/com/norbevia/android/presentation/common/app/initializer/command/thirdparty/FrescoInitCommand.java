/*
 * Initializes the Fresco image library with an image pipeline built from injected parts. The
 * memory trim registry, bitmap cache parameter supplier, cache stats tracker and both request
 * listener sets feed the pipeline config. One config flag decides both the Drawee debug overlay
 * and verbose Fresco logging. Both configs are passed to Fresco.initialize in a single call.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import android.content.Context;

import com.facebook.common.logging.FLog;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestListener2;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.norbevia.android.presentation.common.app.image.AppImageCacheStatsTracker;
import com.norbevia.android.presentation.common.app.image.AppMemoryTrimmableRegistry;
import com.norbevia.android.presentation.common.app.image.BitmapCacheParamsSupplier;

import java.util.Set;

public class FrescoInitCommand implements AppInitCommand {

    private final MemoryTrimmableRegistry memoryTrimmableRegistry;
    /**
     * Supplies the bitmap memory cache parameters that the pipeline reads.
     */
    private final BitmapCacheParamsSupplier bitmapMemoryCacheParams;
    private final AppImageCacheStatsTracker imageCacheStatsTracker;
    /**
     * Both listener sets are handed to the pipeline as given, for the older and newer listener
     * interfaces.
     */
    private final Set<RequestListener> requestListeners;
    private final Set<RequestListener2> requestListener2s;

    /**
     * The constructor takes the app-specific registry type but stores it as the general Fresco
     * interface.
     */
    public FrescoInitCommand(AppMemoryTrimmableRegistry memoryTrimmableRegistry,
            BitmapCacheParamsSupplier bitmapMemoryCacheParams, AppImageCacheStatsTracker imageCacheStatsTracker,
            Set<RequestListener> requestListeners, Set<RequestListener2> requestListener2s) {
        this.memoryTrimmableRegistry = memoryTrimmableRegistry;
        this.bitmapMemoryCacheParams = bitmapMemoryCacheParams;
        this.imageCacheStatsTracker = imageCacheStatsTracker;
        this.requestListeners = requestListeners;
        this.requestListener2s = requestListener2s;
    }

    private boolean isDebugOverlayEnabled() {
        return ConfigService.isEnabled(ConfigKey.FRESCO_DEBUG_OVERLAY_ENABLED);
    }

    @Override
    public void execute(Context context) {
        ImagePipelineConfig imageConfig = ImagePipelineConfig.newBuilder(context)
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry).setBitmapMemoryCacheParamsSupplier(
                        bitmapMemoryCacheParams).setImageCacheStatsTracker(imageCacheStatsTracker)
                .setRequestListeners(requestListeners).setRequestListener2s(requestListener2s).build();

        // The flag is read once, so the overlay and logging always agree for this call.
        boolean enableDebugOverlay = isDebugOverlayEnabled();
        DraweeConfig draweeConfig = DraweeConfig.newBuilder().setDrawDebugOverlay(enableDebugOverlay).build();

        if (enableDebugOverlay) {
            // Verbose logging is only raised here; when the overlay is off, the logging level is
            // left unchanged.
            FLog.setMinimumLoggingLevel(FLog.VERBOSE);
        }

        // Initialization must happen after both configs are built, because Fresco takes them only
        // at this point.
        Fresco.initialize(context, imageConfig, draweeConfig);
    }
}
