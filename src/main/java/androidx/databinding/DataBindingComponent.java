package androidx.databinding;

/**
 * The binding adapters' component (the data binding compiler generates it); the app's bindings
 * take no adapters from it.
 */
public interface DataBindingComponent {
}
