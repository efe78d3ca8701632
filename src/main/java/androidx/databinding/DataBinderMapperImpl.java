package androidx.databinding;

import android.view.View;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The mapper that DataBindingUtil reads the app's bindings from (the data binding compiler, which
 * does not run in this build, generates it). A bound layout's root carries the compiler's tag
 * "layout/NAME_0"; its binding is NameBinding of the app's (com.norbevia.android.databinding) or
 * the base library's (app.base.lib.databinding) bindings, made by its static bind(View).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String[] BINDINGS = {"com.norbevia.android.databinding.", "app.base.lib.databinding."};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return null;
        }
        String layout = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(part.substring(0, 1).toUpperCase(Locale.ROOT)).append(part.substring(1));
            }
        }
        for (String bindings : BINDINGS) {
            try {
                Method bind = Class.forName(bindings + name + "Binding").getMethod("bind", View.class);
                return (ViewDataBinding) bind.invoke(null, view);
            } catch (ClassNotFoundException e) {
                // not one of these bindings
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No binding for " + tag, e);
            }
        }
        throw new IllegalStateException("No binding for " + tag);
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
