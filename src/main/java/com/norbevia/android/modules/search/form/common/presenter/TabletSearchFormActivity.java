package com.norbevia.android.modules.search.form.common.presenter;

/***
 * Search form activity used on tablets
 */
public class TabletSearchFormActivity extends SearchFormActivity {
}
