/*
 * Groups country entries by continent, each with a title string resource, for the continent list.
 * getPointOfSales drops entries whose getPos is null, and getNotEmptyValues keeps only the
 * continents that still have at least one entry after that filter. Some countries belong to two
 * continents: RUSSIAN_FEDERATION is listed in Europe and Asia Pacific, and TURKEY in Europe and
 * Africa/Middle East.
 */
package com.norbevia.android.modules.settings.continent.model;

import static com.norbevia.android.modules.settings.common.model.CountrySelectModel.*;

import com.norbevia.android.R;
import com.norbevia.android.modules.settings.common.model.CountrySelectModel;

import java.util.ArrayList;
import java.util.List;

public enum ContinentModel {

    EUROPE(R.string.set_com_p_settings_europe_title, AUSTRIA, BENELUX_BE, BENELUX_FR, BENELUX_DE, CROATIA, CZECH_REPUBLIC, DENMARK, ESTONIA,
            FINLAND, FRANCE, GERMANY, GREECE, HUNGARY, ICELAND, IRELAND, ITALY, LATVIA, LITHUANIA, NETHERLANDS, NORWAY, POLAND, PORTUGAL,
            RUSSIAN_FEDERATION, SLOVAKIA, SPAIN, SWEDEN, SWITZERLAND_FR, SWITZERLAND_DE, SWITZERLAND_IT, TURKEY, UKRAINE, UNITED_KINGDOM,
            REST_OF_EUROPE), ASIA_PACIFIC(R.string.set_com_p_settings_asia_pacific_title, AUSTRALIA, CHINA_ZH, CHINA_EN, HONG_KONG_ZH,
            HONG_KONG_EN, INDIA, INDONESIA_IN, INDONESIA_EN, JAPAN_JP, JAPAN_EN, KOREA_KO, KOREA_EN, MALAYSIA_MS, MALAYSIA_EN, NEW_ZEALAND,
            PHILIPPINES, RUSSIAN_FEDERATION, SINGAPORE, TAIWAN_ZH, TAIWAN_EN, THAILAND_TH, THAILAND_EN, VIETNAM_VN, VIETNAM_EN,
            REST_OF_ASIA_EN), AMERICAS(R.string.set_com_p_settings_americas_title, ARGENTINA, BELIZE, BOLIVIA, BRAZIL, CANADA_EN, CANADA_FR,
            CHILE, COLOMBIA, COSTA_RICA, ECUADOR, EL_SALVADOR, GUATEMALA, FRENCH_GUIANA, GUYANA, HONDURAS, MEXICO_ES, MEXICO_EN, NICARAGUA,
            PANAMA, PARAGUAY, PERU, SURINAME, UNITED_STATES, UNITED_STATES_ES, URUGUAY, VENEZUELA, REST_OF_AMERICA_ES), AFRICA_MIDDEL_EAST(
            R.string.set_com_p_settings_africa_middle_east_title, ISRAEL, ISRAEL_EN, SOUTH_AFRICA, TURKEY, REST_OF_AFRICA_EN,
            REST_OF_MIDDLE_EAST_AR, REST_OF_MIDDLE_EAST_EN);

    private int titleResourceId;
    /**
     * This holds the varargs as given, in listing order and before any filtering; EUROPE, for
     * example, holds 33 entries.
     */
    private CountrySelectModel[] pointOfSales;

    private ContinentModel(int titleResourceId, CountrySelectModel... pointOfSales) {
        this.titleResourceId = titleResourceId;
        this.pointOfSales = pointOfSales;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }

    /**
     * A new array is built on each call, and listing order is kept. For example, if one of
     * EUROPE's 33 entries has a null pos, the result has 32 entries. If every entry is null, the
     * result is an empty array.
     */
    public CountrySelectModel[] getPointOfSales() {
        List<CountrySelectModel> endPoS = new ArrayList<CountrySelectModel>();

        for (CountrySelectModel aPointOfSales : pointOfSales) {
            if (aPointOfSales.getPos() != null) {
                endPoS.add(aPointOfSales);
            }
        }

        CountrySelectModel[] sales = new CountrySelectModel[endPoS.size()];
        endPoS.toArray(sales);

        return (sales);
    }

    /**
     * This filters each continent through getPointOfSales and keeps it only if the result is
     * non-empty, in declaration order. A caller that then asks a kept continent for its entries
     * repeats the filtering. If no continent qualifies, the result is an empty array.
     */
    public static ContinentModel[] getNotEmptyValues() {
        List<ContinentModel> endValues = new ArrayList<ContinentModel>();

        for (ContinentModel res : ContinentModel.values()) {
            if (res.getPointOfSales().length > 0) {
                endValues.add(res);
            }
        }

        ContinentModel[] models = new ContinentModel[endValues.size()];
        endValues.toArray(models);

        return (models);
    }
}
