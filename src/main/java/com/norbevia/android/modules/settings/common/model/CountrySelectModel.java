/*
 * Lists the countries and regions offered in settings, pairing each one with a POS looked up by
 * name at construction, a flag drawable and a title string resource. Entries whose POS lookup
 * gives null stay in the enum but are filtered out by getAvailableValues, and findByPos searches
 * only that filtered set. Both walk the entries in declaration order and findByPos keeps the last
 * match, so the order of the constants decides which entry wins when two share a POS. Several
 * entries reuse one flag and differ only in their title string.
 */
package com.norbevia.android.modules.settings.common.model;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.model.locale.POS;

import java.util.ArrayList;
import java.util.List;

public enum CountrySelectModel {

    /**
     * Each entry passes the name given to POS.fromName, the flag drawable id and the title string
     * id. The first argument, not the constant's own name, drives the POS lookup.
     */
    ARGENTINA("ARGENTINA", R.drawable.flag_ar, R.string.set_com_p_settings_argentina_title),
    AUSTRALIA("AUSTRALIA", R.drawable.flag_au, R.string.set_com_p_settings_australia_title),
    AUSTRIA("AUSTRIA", R.drawable.flag_at, R.string.set_com_p_settings_austria_title),
    BELIZE("BELIZE", R.drawable.flag_bz, R.string.set_com_p_settings_belize_title),
    /**
     * The three Benelux entries share one flag and are told apart only by their POS name and title
     * string.
     */
    BENELUX_BE("BENELUX_BE", R.drawable.flag_be, R.string.set_com_p_settings_benelux_be_title),
    BENELUX_DE("BENELUX_DE", R.drawable.flag_be, R.string.set_com_p_settings_benelux_de_title),
    BENELUX_FR("BENELUX_FR", R.drawable.flag_be, R.string.set_com_p_settings_benelux_fr_title),
    BOLIVIA("BOLIVIA", R.drawable.flag_bo, R.string.set_com_p_settings_bolivia_title),
    BRAZIL("BRAZIL", R.drawable.flag_br, R.string.set_com_p_settings_brazil_title),
    /**
     * Language variants such as the two Canada entries keep the same flag, so only getText
     * separates them in a list.
     */
    CANADA_EN("CANADA_EN", R.drawable.flag_ca, R.string.set_com_p_settings_canada_en_title),
    CANADA_FR("CANADA_FR", R.drawable.flag_ca, R.string.set_com_p_settings_canada_fr_title),
    CHILE("CHILE", R.drawable.flag_cl, R.string.set_com_p_settings_chile_title),
    CHINA_EN("CHINA_EN", R.drawable.flag_cn, R.string.set_com_p_settings_china_en_title),
    CHINA_ZH("CHINA_ZH", R.drawable.flag_cn, R.string.set_com_p_settings_china_zh_title),
    COLOMBIA("COLOMBIA", R.drawable.flag_co, R.string.set_com_p_settings_colombia_title),
    COSTA_RICA("COSTA_RICA", R.drawable.flag_cr, R.string.set_com_p_settings_costa_rica_title),
    CROATIA("CROATIA", R.drawable.flag_hr, R.string.set_com_p_settings_croatia_title),
    CZECH_REPUBLIC("CZECH_REPUBLIC", R.drawable.flag_cz, R.string.set_com_p_settings_czech_republic_title),
    DENMARK("DENMARK", R.drawable.flag_dk, R.string.set_com_p_settings_denmark_title),
    ECUADOR("ECUADOR", R.drawable.flag_ec, R.string.set_com_p_settings_ecuador_title),
    EL_SALVADOR("EL_SALVADOR", R.drawable.flag_sv, R.string.set_com_p_settings_el_salvador_title),
    ESTONIA("ESTONIA", R.drawable.flag_ee, R.string.set_com_p_settings_estonia_title),
    FINLAND("FINLAND", R.drawable.flag_fi, R.string.set_com_p_settings_finland_title),
    FRANCE("FRANCE", R.drawable.flag_fr, R.string.set_com_p_settings_france_title),
    /**
     * Reuses the France flag drawable instead of having its own.
     */
    FRENCH_GUIANA("FRENCH_GUIANA", R.drawable.flag_fr, R.string.set_com_p_settings_french_guiana_title),
    GERMANY("GERMANY", R.drawable.flag_de, R.string.set_com_p_settings_germany_title),
    GREECE("GREECE", R.drawable.flag_gr, R.string.set_com_p_settings_greece_title),
    GUATEMALA("GUATEMALA", R.drawable.flag_gt, R.string.set_com_p_settings_guatemala_title),
    GUYANA("GUYANA", R.drawable.flag_gy, R.string.set_com_p_settings_guyana_title),
    HONDURAS("HONDURAS", R.drawable.flag_hn, R.string.set_com_p_settings_honduras_title),
    HONG_KONG_EN("HONG_KONG_EN", R.drawable.flag_hk, R.string.set_com_p_settings_hong_kong_en_title),
    HONG_KONG_ZH("HONG_KONG_ZH", R.drawable.flag_hk, R.string.set_com_p_settings_hong_kong_zh_title),
    HUNGARY("HUNGARY", R.drawable.flag_hu, R.string.set_com_p_settings_hungary_title),
    ICELAND("ICELAND", R.drawable.flag_is, R.string.set_com_p_settings_iceland_title),
    INDIA("INDIA", R.drawable.flag_in, R.string.set_com_p_settings_india_title),
    INDONESIA_EN("INDONESIA_EN", R.drawable.flag_id, R.string.set_com_p_settings_indonesia_en_title),
    /**
     * The title key ends in a different suffix from the constant name; only the posName argument
     * matters for the POS lookup.
     */
    INDONESIA_IN("INDONESIA_IN", R.drawable.flag_id, R.string.set_com_p_settings_indonesia_id_title),
    IRELAND("IRELAND", R.drawable.flag_ie, R.string.set_com_p_settings_ireland_title),
    /**
     * ISRAEL_EN takes the plain israel title key while ISRAEL takes the longer one, so here the
     * key names do not follow the constant names.
     */
    ISRAEL_EN("ISRAEL_EN", R.drawable.flag_il, R.string.set_com_p_settings_israel_title),
    ISRAEL("ISRAEL", R.drawable.flag_il, R.string.set_com_p_settings_israel_iw_title),
    ITALY("ITALY", R.drawable.flag_it, R.string.set_com_p_settings_italy_title),
    JAPAN_EN("JAPAN_EN", R.drawable.flag_jp, R.string.set_com_p_settings_japan_en_title),
    JAPAN_JP("JAPAN_JP", R.drawable.flag_jp, R.string.set_com_p_settings_japan_jp_title),
    KOREA_EN("KOREA_EN", R.drawable.flag_kr, R.string.set_com_p_settings_korea_en_title),
    KOREA_KO("KOREA_KO", R.drawable.flag_kr, R.string.set_com_p_settings_korea_ko_title),
    LATVIA("LATVIA", R.drawable.flag_lv, R.string.set_com_p_settings_latvia_title),
    LITHUANIA("LITHUANIA", R.drawable.flag_lt, R.string.set_com_p_settings_lithuania_title),
    MALAYSIA_EN("MALAYSIA_EN", R.drawable.flag_my, R.string.set_com_p_settings_malaysia_en_title),
    MALAYSIA_MS("MALAYSIA_MS", R.drawable.flag_my, R.string.set_com_p_settings_malaysia_ms_title),
    MEXICO_EN("MEXICO_EN", R.drawable.flag_mx, R.string.set_com_p_settings_mexico_en_title),
    MEXICO_ES("MEXICO_ES", R.drawable.flag_mx, R.string.set_com_p_settings_mexico_es_title),
    NETHERLANDS("NETHERLANDS", R.drawable.flag_nl, R.string.set_com_p_settings_netherlands_title),
    NEW_ZEALAND("NEW_ZEALAND", R.drawable.flag_nz, R.string.set_com_p_settings_new_zealand_title),
    NICARAGUA("NICARAGUA", R.drawable.flag_ni, R.string.set_com_p_settings_nicaragua_title),
    NORWAY("NORWAY", R.drawable.flag_no, R.string.set_com_p_settings_norway_title),
    PANAMA("PANAMA", R.drawable.flag_pa, R.string.set_com_p_settings_panama_title),
    PARAGUAY("PARAGUAY", R.drawable.flag_py, R.string.set_com_p_settings_paraguay_title),
    PERU("PERU", R.drawable.flag_pe, R.string.set_com_p_settings_peru_title),
    PHILIPPINES("PHILIPPINES", R.drawable.flag_ph, R.string.set_com_p_settings_philippines_title),
    POLAND("POLAND", R.drawable.flag_pl, R.string.set_com_p_settings_poland_title),
    PORTUGAL("PORTUGAL", R.drawable.flag_pt, R.string.set_com_p_settings_portugal_title),
    /**
     * The REST_OF entries have no country flag and all use the default drawable.
     */
    REST_OF_AFRICA_EN("REST_OF_AFRICA_EN", R.drawable.flag_default, R.string.set_com_p_settings_rest_of_africa_title),
    REST_OF_AMERICA_ES("REST_OF_AMERICA_ES", R.drawable.flag_default, R.string.set_com_p_settings_rest_of_america_es_title),
    REST_OF_ASIA_EN("REST_OF_ASIA_EN", R.drawable.flag_default, R.string.set_com_p_settings_rest_of_asia_en_title),
    /**
     * The constant is REST_OF_EUROPE, but it looks up the POS named REST_OF_EUROPE_EN. The POS it
     * resolves to follows that string, so renaming the constant leaves the lookup unchanged.
     */
    REST_OF_EUROPE("REST_OF_EUROPE_EN", R.drawable.flag_default, R.string.set_com_p_settings_rest_of_europe_en_title),
    REST_OF_MIDDLE_EAST_EN("REST_OF_MIDDLE_EAST_EN", R.drawable.flag_default, R.string.set_com_p_settings_rest_of_middle_east_en_title),
    REST_OF_MIDDLE_EAST_AR("REST_OF_MIDDLE_EAST_AR", R.drawable.flag_default, R.string.set_com_p_settings_rest_of_middle_east_ar_title),
    RUSSIAN_FEDERATION("RUSSIAN_FEDERATION", R.drawable.flag_ru, R.string.set_com_p_settings_russian_federation_title),
    SINGAPORE("SINGAPORE", R.drawable.flag_sg, R.string.set_com_p_settings_singapore_title),
    SLOVAKIA("SLOVAKIA", R.drawable.flag_sk, R.string.set_com_p_settings_slovakia_title),
    SOUTH_AFRICA("SOUTH_AFRICA", R.drawable.flag_za, R.string.set_com_p_settings_south_africa_title),
    SPAIN("SPAIN", R.drawable.flag_sp, R.string.set_com_p_settings_spain_title),
    SURINAME("SURINAME", R.drawable.flag_sr, R.string.set_com_p_settings_suriname_title),
    SWEDEN("SWEDEN", R.drawable.flag_se, R.string.set_com_p_settings_sweden_title),
    SWITZERLAND_DE("SWITZERLAND_DE", R.drawable.flag_ch, R.string.set_com_p_settings_switzerland_de_title),
    SWITZERLAND_FR("SWITZERLAND_FR", R.drawable.flag_ch, R.string.set_com_p_settings_switzerland_fr_title),
    SWITZERLAND_IT("SWITZERLAND_IT", R.drawable.flag_ch, R.string.set_com_p_settings_switzerland_it_title),
    TAIWAN_EN("TAIWAN_EN", R.drawable.flag_tw, R.string.set_com_p_settings_taiwan_en_title),
    TAIWAN_ZH("TAIWAN_ZH", R.drawable.flag_tw, R.string.set_com_p_settings_taiwan_zh_title),
    THAILAND_EN("THAILAND_EN", R.drawable.flag_th, R.string.set_com_p_settings_thailand_en_title),
    THAILAND_TH("THAILAND_TH", R.drawable.flag_th, R.string.set_com_p_settings_thailand_th_title),
    TURKEY("TURKEY", R.drawable.flag_tr, R.string.set_com_p_settings_turkey_title),
    UKRAINE("UKRAINE", R.drawable.flag_ua, R.string.set_com_p_settings_ukraine_title),
    UNITED_KINGDOM("UNITED_KINGDOM", R.drawable.flag_gb, R.string.set_com_p_settings_united_kingdom_title),
    UNITED_STATES("UNITED_STATES", R.drawable.flag_us, R.string.set_com_p_settings_united_states_title),
    UNITED_STATES_ES("UNITED_STATES_ES", R.drawable.flag_us, R.string.set_com_p_settings_united_states_es_title),
    URUGUAY("URUGUAY", R.drawable.flag_uy, R.string.set_com_p_settings_uruguay_title),
    VENEZUELA("VENEZUELA", R.drawable.flag_ve, R.string.set_com_p_settings_venezuela_title),
    VIETNAM_EN("VIETNAM_EN", R.drawable.flag_vn, R.string.set_com_p_settings_vietnam_en_title),
    /**
     * This is the last constant, so new entries go before this semicolon, and where they sit
     * affects findByPos when POS values repeat.
     */
    VIETNAM_VN("VIETNAM_VN", R.drawable.flag_vn, R.string.set_com_p_settings_vietnam_vn_title);
    /**
     * Resolved once per constant when the enum class initialises. When it is null, the entry is
     * hidden from getAvailableValues and findByPos.
     */
    private POS pos;
    /**
     * Drawable resource id for the flag.
     */
    private int flag;
    /**
     * String resource id of the title, not the text itself; it has to be resolved through a
     * Context.
     */
    private int text;

    private CountrySelectModel(String posName, int flag, int text) {

        // Looks up the POS by name. A name that matches no POS leaves whatever fromName returns,
        // and only a null result is filtered out later.
        this.pos = POS.fromName(posName);
        this.flag = flag;
        this.text = text;
    }

    /**
     * Scans the available entries in order without stopping at a match, so it returns the last
     * matching entry in declaration order, or null when nothing matches. Each call builds a fresh
     * array through getAvailableValues.
     */
    public static CountrySelectModel findByPos(POS pos) {
        CountrySelectModel result = null;

        for (CountrySelectModel csm : getAvailableValues()) {
            // Calls equals on the entry's POS, never on the argument, so a null argument is passed
            // to equals rather than dereferenced.
            if (csm.getPos() != null && csm.getPos().equals(pos)) {
                result = csm;
            }
        }
        return result;
    }

    /**
     * Returns a new array on each call, holding only entries with a non-null POS in declaration
     * order. Callers may change it without affecting the enum or other callers.
     */
    public static CountrySelectModel[] getAvailableValues() {
        List<CountrySelectModel> countrySelectModels = new ArrayList<CountrySelectModel>();
        for (CountrySelectModel csm : CountrySelectModel.values()) {
            if (csm.getPos() != null) {
                countrySelectModels.add(csm);
            }
        }
        // The array is sized from the filtered list, so toArray fills it exactly instead of
        // allocating another.
        CountrySelectModel[] countries = new CountrySelectModel[countrySelectModels.size()];
        countrySelectModels.toArray(countries);
        return countries;
    }

    public POS getPos() {
        return pos;
    }

    public int getFlag() {
        return flag;
    }

    public int getText() {
        return text;
    }
}
