/*
 * Maps hyphenated sale type names to constants, each carrying an integer value.
 */
package com.norbevia.android.logic.api.merch.model;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

public enum SaleType {
    SEASONAL_SALE("seasonal-sale", 1),
    FLASH_SALE("flash-sale", 2),
    SECRET_PRICES("secret-prices", 3);

    private Integer hopsTestValue;
    private String name;

    SaleType(String name, Integer hopsTestValue) {
        this.name = name;
        this.hopsTestValue = hopsTestValue;
    }

    /**
     * Yields null when findByName finds nothing, otherwise the constant's value, for example 2 for
     * "flash-sale".
     */
    public static Integer findHopsTestValue(String name) {
        return Optional.ofNullable(findByName(name)).map(SaleType::getHopsTestValue).orElse(null);
    }

    /**
     * Matches against the hyphenated name field, not the constant name, so "flash-sale" gives
     * FLASH_SALE, while "FLASH_SALE" or null gives null.
     */
    public static SaleType findByName(String name) {
        return Stream.of(values()).filter(type -> type.name.equals(name)).findFirst().orElse(null);
    }

    public Integer getHopsTestValue() {
        return this.hopsTestValue;
    }

    public String getName() {
        return this.name;
    }
}
