package shared.mobile.app.presentation.common.base.activity.core;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that show one content layout under the action bar: onCreate sets the
 * subclass's layout, then runs initialize.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        initialize();
    }

    protected abstract int getContentLayoutId();

    /**
     * Runs once the content view is set. Does nothing by default.
     */
    protected void initialize() {
    }

    public ActionBar getToolbarActionBar() {
        return getSupportActionBar();
    }
}
