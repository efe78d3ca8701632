package agent;

import androidx.lifecycle.ViewModel;

/**
 * Hilt's modules of {@link SessionViewModel}: its binding as a view model of the view-model
 * component and its key in the activity's set of Hilt view models. The private constructors keep
 * the outer class and its nested modules from being instantiated.
 */
public final class SessionViewModel_HiltModules {
  private SessionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model under the ViewModel type.
     */
    public abstract ViewModel binds(SessionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the view model's fully qualified class name. It must track the class if it is
     * renamed or moved.
     */
    public static String provide() {
      return "agent.SessionViewModel";
    }
  }
}
