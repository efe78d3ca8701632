/*
 * Turns the boolean from SearchResultsScreenVm_HiltModules.KeyModule.provide() into a Dagger
 * Factory<Boolean>. get() re-reads and boxes it on each call, and create() always returns the
 * single factory built when InstanceHolder is first initialized.
 */
package com.ixrezo.talravik.search.reshop.vm;

import dagger.internal.Factory;

public final class SearchResultsScreenVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static SearchResultsScreenVm_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return SearchResultsScreenVm_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        static final SearchResultsScreenVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchResultsScreenVm_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
