package app.base.lib.di.component.homepage;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.homepage.modules.signin.view.HomePageSignInModuleFragment;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Provider;

import app.base.lib.logic.homepage.signin.SignInModulePresenter;
import app.base.lib.logic.signin.state.SignInEntryPoint;

/**
 * The home page's sign-in module's objects, made when it is attached to the home screen: the user's
 * login state, the sign-in state of each entry point (the home page's prompt shows while the user
 * is signed out, read anew at each ask) and the presenter that reports the module.
 */
public class SignInModuleComponent {

    private final HomePageActivity activity;

    private SignInModuleComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static SignInModuleComponent init(HomePageActivity activity) {
            return new SignInModuleComponent(activity);
        }
    }

    public void inject(HomePageSignInModuleFragment module) {
        AppComponent app = AppComponent.AppComponentHelper.get(activity);
        UserService userService = app.userService();
        Map<SignInEntryPoint, Provider<Boolean>> signInStates = new EnumMap<>(SignInEntryPoint.class);
        signInStates.put(SignInEntryPoint.HOMEPAGE_SIGN_IN_MODULE, () -> !userService.isSignedIn());
        module.signInStates = signInStates;
        module.signInPresenter = new SignInModulePresenter(app.reportingService());
        module.loginState = userService;
    }
}
