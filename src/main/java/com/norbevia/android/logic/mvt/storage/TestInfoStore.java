package com.norbevia.android.logic.mvt.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.apptimize.ApptimizeTestInfo;

import java.util.Map;

/**
 * Keeps the variant of each test that the user takes part in, by test name; each store replaces
 * what the last one kept.
 */
public class TestInfoStore {

    private final SharedPreferences preferences;

    public TestInfoStore(Context context) {
        preferences = context.getSharedPreferences("mvt_test_info", Context.MODE_PRIVATE);
    }

    public void store(Map<String, ApptimizeTestInfo> testInfo) {
        SharedPreferences.Editor editor = preferences.edit().clear();
        for (Map.Entry<String, ApptimizeTestInfo> test : testInfo.entrySet()) {
            editor.putString(test.getKey(), test.getValue().getEnrolledVariantName());
        }
        editor.apply();
    }
}
