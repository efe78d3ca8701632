/*
 * Defines the fixed continent groups of the country picker, each pairing a string resource for its
 * title with its points of sale, kept in the order given in the declaration. Callers read the
 * groups through getContinents and each group's list through getCountries; nothing is computed or
 * changed after the enum constants are built.
 */
package com.norbevia.android.ui.settings.continent.model;

import static com.norbevia.common.model.common.locale.POS.*;

import com.norbevia.android.R;
import com.norbevia.common.model.common.locale.POS;

import java.util.Arrays;
import java.util.List;

/**
 * The continents of the country picker, each with its points of sale in the order they are listed.
 * A point of sale may stand in two continents (RUSSIAN_FEDERATION, TURKEY).
 */
public enum ContinentRepository {

    EUROPE(R.string.continent_europe, AUSTRIA, BENELUX_BE, BENELUX_FR, BENELUX_DE, CROATIA, CZECH_REPUBLIC, DENMARK, ESTONIA,
            FINLAND, FRANCE, GERMANY, GREECE, HUNGARY, ICELAND, IRELAND, ITALY, LATVIA, LITHUANIA, NETHERLANDS, NORWAY, POLAND,
            PORTUGAL, RUSSIAN_FEDERATION, SLOVAKIA, SPAIN, SWEDEN, SWITZERLAND_FR, SWITZERLAND_DE, SWITZERLAND_IT, TURKEY, UKRAINE,
            UNITED_KINGDOM, REST_OF_EUROPE_EN),
    ASIA_PACIFIC(R.string.continent_asia_pacific, AUSTRALIA, CHINA_ZH, CHINA_EN, HONG_KONG_ZH, HONG_KONG_EN, INDIA, INDONESIA_IN,
            INDONESIA_EN, JAPAN_JP, JAPAN_EN, KOREA_KO, KOREA_EN, MALAYSIA_MS, MALAYSIA_EN, NEW_ZEALAND, PHILIPPINES,
            RUSSIAN_FEDERATION, SINGAPORE, TAIWAN_ZH, TAIWAN_EN, THAILAND_TH, THAILAND_EN, VIETNAM_VN, VIETNAM_EN, REST_OF_ASIA_EN),
    AMERICAS(R.string.continent_americas, ARGENTINA, BELIZE, BOLIVIA, BRAZIL, CANADA_EN, CANADA_FR, CHILE, COLOMBIA, COSTA_RICA,
            ECUADOR, EL_SALVADOR, GUATEMALA, FRENCH_GUIANA, GUYANA, HONDURAS, MEXICO_ES, MEXICO_EN, NICARAGUA, PANAMA, PARAGUAY,
            PERU, SURINAME, UNITED_STATES, URUGUAY, VENEZUELA),
    AFRICA_MIDDLE_EAST(R.string.continent_africa_middle_east, ISRAEL, SOUTH_AFRICA, TURKEY, REST_OF_AFRICA_EN,
            REST_OF_MIDDLE_EAST_AR, REST_OF_MIDDLE_EAST_EN);

    /**
     * Android string resource id of the continent's heading.
     */
    private final int titleResId;
    private final List<POS> countries;

    ContinentRepository(int titleResId, POS... countries) {
        this.titleResId = titleResId;
        // Arrays.asList wraps the varargs array as a fixed-size list, so adding to or removing
        // from the list that getCountries returns throws UnsupportedOperationException.
        this.countries = Arrays.asList(countries);
    }

    public int getTitleResId() {
        return titleResId;
    }

    public List<POS> getCountries() {
        return countries;
    }

    /**
     * values() builds a new array on each call, so each call returns a new list, always in
     * declaration order: EUROPE, ASIA_PACIFIC, AMERICAS, AFRICA_MIDDLE_EAST.
     */
    public static List<ContinentRepository> getContinents() {
        return Arrays.asList(values());
    }
}
