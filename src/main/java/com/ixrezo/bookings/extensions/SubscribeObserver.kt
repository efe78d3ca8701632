package com.ixrezo.bookings.extensions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * Subscribes [observer] to [observable] and returns the subscription, which [observer] gets in its
 * onSubscribe too: each item, the error and the completion go to [observer] until the returned
 * Disposable is disposed, after which it gets nothing more.
 */
fun <T : Any> subscribeObserver(observable: Observable<T>, observer: Observer<T>): Disposable =
    observable.subscribeWith(object : DisposableObserver<T>() {
        override fun onStart() = observer.onSubscribe(this)

        override fun onNext(t: T) = observer.onNext(t)

        override fun onError(e: Throwable) = observer.onError(e)

        override fun onComplete() = observer.onComplete()
    })

