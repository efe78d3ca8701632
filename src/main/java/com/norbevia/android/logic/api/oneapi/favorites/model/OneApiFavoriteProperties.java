/*
 * Wraps a list of favorite properties, which must not be null. Equality, hashing and the text form
 * all delegate to that list.
 */
package com.norbevia.android.logic.api.oneapi.favorites.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OneApiFavoriteProperties {
    private final List<OneApiFavoriteProperty> favorites;

    public OneApiFavoriteProperties(List<OneApiFavoriteProperty> favorites) {
        Intrinsics.checkNotNullParameter(favorites, "favorites");
        this.favorites = favorites;
    }

    public final List<OneApiFavoriteProperty> getFavorites() {
        return this.favorites;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OneApiFavoriteProperties)) {
            return false;
        } else {
            OneApiFavoriteProperties properties = (OneApiFavoriteProperties)other;
            // Two wrappers are equal when their lists are equal under List.equals, which compares
            // elements in order. The same favorites in a different order therefore do not match.
            if (!Intrinsics.areEqual(this.favorites, properties.favorites)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // No null check is needed because the constructor already rejected a null list.
        return this.favorites.hashCode();
    }

    public String toString() {
        return "OneApiFavoriteProperties(favorites=" + this.favorites + ')';
    }
}
