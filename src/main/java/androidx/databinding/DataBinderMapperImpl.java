package androidx.databinding;

import android.view.View;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The mapper that DataBindingUtil reads the app's bindings from (the data binding compiler, which
 * does not run in this build, generates it). A bound layout's root carries the compiler's tag
 * "layout/NAME_0"; its binding is com.norbevia.android.databinding.NameBinding, made by its
 * static bind(View).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String BINDINGS = "com.norbevia.android.databinding.";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return null;
        }
        String layout = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
        StringBuilder name = new StringBuilder(BINDINGS);
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(part.substring(0, 1).toUpperCase(Locale.ROOT)).append(part.substring(1));
            }
        }
        try {
            Method bind = Class.forName(name.append("Binding").toString()).getMethod("bind", View.class);
            return (ViewDataBinding) bind.invoke(null, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for " + tag, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        return tag == null ? 0 : tag.hashCode();
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
