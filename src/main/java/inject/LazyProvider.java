package inject;

/**
 * Hands out an object made only when it is first asked for.
 */
public interface LazyProvider<T> {

    T get();
}
