/*
 * Final class with no members whose private constructor blocks outside instantiation.
 */
package com.norbevia.android.logic.search.model;

public final class StubSearchModelBuilder {

    private StubSearchModelBuilder() {
    }

}
