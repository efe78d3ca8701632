/*
 * Binds the home page sign-in module's layout by hand. It finds the two buttons once in the
 * constructor and forwards their taps to whatever handler is set at the moment of the tap. A tap
 * before setHandler does nothing. The data-binding hooks are all empty, since the binding keeps no
 * observed variables.
 */
package app.base.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.modules.signin.view.HomePageSignInModuleActions;

/**
 * Binding of layout/sign_in_module: its sign-in and register buttons call the handler.
 */
public class SignInModuleBinding extends ViewDataBinding {

    public final View signInButton;
    public final View registerButton;

    private HomePageSignInModuleActions handler;

    protected SignInModuleBinding(View root) {
        // Declares zero local fields to ViewDataBinding, which matches onFieldChange never
        // tracking one.
        super(null, root, 0);
        setRootTag(root);
        signInButton = root.findViewById(R.id.sign_in_module_sign_in);
        registerButton = root.findViewById(R.id.sign_in_module_register);
        // The listeners read handler on each tap, not at construction, so setHandler may come
        // later or swap the handler; a tap with no handler is dropped.
        signInButton.setOnClickListener(v -> {
            if (handler != null) {
                handler.onSignInClicked();
            }
        });
        registerButton.setOnClickListener(v -> {
            if (handler != null) {
                handler.onRegisterClicked();
            }
        });
    }

    public static SignInModuleBinding bind(View root) {
        return new SignInModuleBinding(root);
    }

    public void setHandler(HomePageSignInModuleActions handler) {
        this.handler = handler;
    }

    public HomePageSignInModuleActions getHandler() {
        return handler;
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Nothing is ever pending, as executeBindings has nothing to run.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
