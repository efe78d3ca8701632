/*
 * Plain JUnit tests build CreditCardViewModel directly with a hand-made HomePageRouter that
 * records each markModuleLoaded call, and a callback that does nothing. They call onResumed and
 * check visibility, the count of property change notifications and the modules marked loaded. The
 * boolean passed last decides the case: false hides the module and true leaves it visible.
 */
package com.norbevia.android.presentation.homepage.modules.creditcard.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.databinding.Observable;
import androidx.lifecycle.Lifecycle;

import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CreditCardViewModelTest {

    /**
     * Filled by the router below in call order; duplicates are kept, so each onResumed call shows
     * up.
     */
    private final List<String> loadedModules = new ArrayList<>();

    private final HomePageRouter homePage = new HomePageRouter() {
        @Override
        public void markModuleLoaded(String feature) {
            loadedModules.add(feature);
        }

        @Override
        public Lifecycle getLifecycle() {
            // Fails the test if the view model asks for the lifecycle at all.
            throw new AssertionError("the credit card module does not observe the lifecycle");
        }
    };

    @Test
    public void notOpenedFromHomeHidesTheModuleOnceAndReportsItLoaded() {
        CreditCardViewModel viewModel = new CreditCardViewModel(homePage, () -> { }, false);
        // A one-element array, so the anonymous callback can change a count declared outside it.
        int[] changes = {0};
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changes[0]++;
            }
        });

        viewModel.onResumed();
        // A second resume must not notify again, so the count stays 1, while the loaded mark is
        // sent on each call.
        viewModel.onResumed();

        assertFalse(viewModel.isVisible());
        assertEquals(1, changes[0]);
        assertEquals(List.of("CREDIT_CARD", "CREDIT_CARD"), loadedModules);
    }

    @Test
    public void openedFromHomeStaysVisible() {
        CreditCardViewModel viewModel = new CreditCardViewModel(homePage, () -> { }, true);

        viewModel.onResumed();

        assertTrue(viewModel.isVisible());
        assertEquals(List.of("CREDIT_CARD"), loadedModules);
    }
}
