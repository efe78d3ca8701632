/*
 * Checks ReservationDetailsPageErrorHandler with one loader whose errors come from a
 * PublishSubject and two listeners: one that accepts only IOException and one that accepts any
 * Throwable. Errors pushed after the main looper has been idled reach every listener whose
 * canHandle accepts them, so an IOException lands in both lists while an IllegalStateException
 * lands only in the catch-all. After deconstruct, a new error reaches neither list.
 */
package com.norbevia.android.presentation.reservationdetails.main.error;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.logic.dataloader.LoadingState;
import com.norbevia.android.logic.dataloader.ReservationDataLoader;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A loader's error reaches, on the main thread, each listener that can handle it, until destroy. */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsPageErrorHandlerTest {

    private final PublishSubject<Throwable> errors = PublishSubject.create();
    /**
     * Collects what the IOException-only listener was given.
     */
    private final List<Throwable> networkErrors = new ArrayList<>();
    /**
     * Collects what the catch-all listener was given.
     */
    private final List<Throwable> allErrors = new ArrayList<>();

    @Test
    public void errorGoesToListenersThatCanHandleIt() {
        ReservationDetailsPageErrorHandler handler = newHandler();
        // The loaders' errors are subscribed to on the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        java.io.IOException offline = new java.io.IOException("offline");
        IllegalStateException failure = new IllegalStateException("no details");
        errors.onNext(offline);
        errors.onNext(failure);
        // Errors are delivered on the main thread, so the looper is idled before the lists are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(offline), networkErrors);
        // The offline error is in both lists, which shows that every matching listener is called,
        // not only the first.
        assertEquals(Arrays.asList(offline, failure), allErrors);

        // After deconstruct, the later IOException leaves both counts where they were.
        handler.deconstruct();
        errors.onNext(new java.io.IOException("later"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, allErrors.size());
        assertEquals(1, networkErrors.size());
    }

    private ReservationDetailsPageErrorHandler newHandler() {
        ReservationDataLoader loader = new ReservationDataLoader() {
            @Override
            public void load() {
            }

            @Override
            public Observable<LoadingState> observeState() {
                return Observable.never();
            }

            @Override
            public Observable<Throwable> observeErrors() {
                return errors;
            }
        };
        return new ReservationDetailsPageErrorHandler(Collections.singletonList(loader), Arrays.asList(
                listener(java.io.IOException.class, networkErrors),
                listener(Throwable.class, allErrors)));
    }

    private static ReservationErrorListener listener(Class<? extends Throwable> type, List<Throwable> handled) {
        return new ReservationErrorListener() {
            @Override
            public boolean canHandle(Throwable error) {
                // isInstance also matches subclasses, so Throwable.class accepts every error.
                return type.isInstance(error);
            }

            @Override
            public void handleError(Throwable error) {
                handled.add(error);
            }
        };
    }
}
