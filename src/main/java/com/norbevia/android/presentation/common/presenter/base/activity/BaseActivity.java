package com.norbevia.android.presentation.common.presenter.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base class for the application's activities; HcomBaseFragment and HcomBaseDialogFragment
 * hand their host out as this type.
 */
public class BaseActivity extends AppCompatActivity {
}
