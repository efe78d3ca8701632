/*
 * Wraps another signal provider so that a subscriber who registers late still gets the latest
 * selector signal. Publish stores each matching signal under its class name with a rising version,
 * then forwards it. Subscribe registers with the delegate first and then replays any cached signal
 * on the given dispatcher. The replay runs as a child of the returned job, so cancelling that job
 * also drops a pending replay.
 */
package com.ixrezo.bookings.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import signals.ActionHandler2
import signals.CardModel
import signals.EgSignalProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * Signal provider that caches published signals whose class name contains "LobSelectorSignal"
 * and replays the latest cached one to subscribers registering after it was published.
 */
class CacheableSignalProvider(private val delegate: EgSignalProvider = ActionHandler2()) : EgSignalProvider {
    /**
     * One counter is shared by all signal types, because a version only has to differ from the one
     * a replay captured.
     */
    private val versionCounter = AtomicLong()
    private val cache = ConcurrentHashMap<String, CachedSignal>()
    override fun <S : CardModel<*, *>> subscribe(
        expectedSignalKlass: KClass<S>,
        scope: CoroutineScope,
        signalDispatcher: CoroutineContext,
        onError: ((Throwable) -> Unit)?,
        onSignal: (signalData: S) -> Unit
    ): Job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        // The delegate subscription is set up before the cache is read. A signal published after
        // that point arrives live and also bumps the version, which makes the pending replay skip
        // the stale signal.
        val subscribeComp = delegate.subscribe(
            expectedSignalKlass,
            this,
            signalDispatcher,
            onError,
            onSignal
        )
        val cache = cache[expectedSignalKlass.java.name]
        if (cache != null) {
            launch(signalDispatcher) {
                // Replay only if no newer signal of this type was published in the meantime
                if (this@CacheableSignalProvider.cache[expectedSignalKlass.java.name]?.version == cache.version) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        onSignal(cache.signal as S)
                    } catch (t: Throwable) {
                        onError?.invoke(t)
                    }
                }
            }
        }
        // Keeps the returned job active for as long as the delegate subscription runs.
        subscribeComp.join()
    }

    override fun <S : CardModel<*, *>> publish(signal: S): Boolean {
        if (signal.javaClass.name.contains("LobSelectorSignal")) {
            cache[signal.javaClass.name] = CachedSignal(
                version = versionCounter.incrementAndGet(),
                signal = signal
            )
        }
        return delegate.publish(signal)
    }

    data class CachedSignal(val version: Long, val signal: CardModel<*, *>)
}
