package com.norbevia.android.ui.common.pos;

import android.content.Context;

import com.norbevia.android.logic.application.CountryMapper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The set of points of sale and the current one.
 */
public final class PosManager {

    private static final PosManager INSTANCE = new PosManager();

    private final Map<String, Pos> posSet = new LinkedHashMap<>();
    private Pos current;

    public static PosManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the POS set: one POS per country the device offers a locale for.
     */
    public synchronized void load(Context context) {
        for (Locale locale : Locale.getAvailableLocales()) {
            if (!locale.getCountry().isEmpty() && !posSet.containsKey(locale.getCountry())) {
                posSet.put(locale.getCountry(), new Pos(locale.getCountry(), locale));
            }
        }
    }

    /**
     * With POS enabled the current POS is the mapped country's; otherwise the device locale's.
     */
    public synchronized void setup(Context context, CountryMapper countryMapper, boolean posEnabled) {
        Locale deviceLocale = Locale.getDefault();
        Pos mapped = posEnabled ? posSet.get(countryMapper.getCountry()) : null;
        current = mapped != null ? mapped : new Pos(deviceLocale.getCountry(), deviceLocale);
    }

    public synchronized Pos getPos(Context context) {
        if (current == null) {
            current = new Pos(Locale.getDefault().getCountry(), Locale.getDefault());
        }
        return current;
    }
}
