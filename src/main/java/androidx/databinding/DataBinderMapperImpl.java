package androidx.databinding;

import android.view.View;

import java.lang.reflect.InvocationTargetException;

/**
 * The app's merged mapper: the app module's mapper, which collects the other modules' mappers.
 * While the staged build does not hold every binding yet, each module's mapper joins as soon as
 * it is built, and BindingsByName binds the layouts whose generated binding is built but whose
 * module mapper is not (a module mapper compiles only once all its bindings do).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  static final String[] MODULES = {"com.torvenix.bamenshenqi",
      "com.torvenix.bamenshenqi.appcenter", "com.torvenix.bamenshenqi.usercenter",
      "com.torvenix.bamenshenqi.accounttransaction", "com.torvenix.bamenshenqi.basecommons",
      "com.torvenix.bamenshenqi.webmodule", "com.torvenix.downloadframework"};

  DataBinderMapperImpl() {
    for (String module : MODULES) {
      try {
        addMapper((DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").newInstance());
      } catch (ReflectiveOperationException notBuiltYet) {
        // this module's bindings are not all in the build yet
      }
    }
    addMapper(new BindingsByName());
  }

  /**
   * Finds a layout's generated binding by its name (layout activity_foo_bar: ActivityFooBarBindingImpl
   * in a module's databinding package) and checks the root's tag as the generated mappers do.
   */
  static class BindingsByName extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      String name = view.getResources().getResourceEntryName(layoutId);
      for (String module : MODULES) {
        Class<?> binding;
        try {
          binding = Class.forName(module + ".databinding." + className(name) + "BindingImpl");
        } catch (ClassNotFoundException notThisModule) {
          continue;
        }
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + name + "_0").equals(tag)) {
          throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        try {
          return (ViewDataBinding) binding.getConstructor(DataBindingComponent.class, View.class)
              .newInstance(component, view);
        } catch (InvocationTargetException e) {
          throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
              : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
          throw new RuntimeException(e);
        }
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
        return 0;
      }
      try {
        return Class.forName(MODULES[0] + ".R$layout")
            .getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
      } catch (ReflectiveOperationException notALayout) {
        return 0;
      }
    }

    @Override
    public String convertBrIdToString(int localId) {
      return null;
    }

    static String className(String layout) {
      StringBuilder name = new StringBuilder();
      for (String part : layout.split("_")) {
        if (!part.isEmpty()) {
          name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
      }
      return name.toString();
    }
  }
}
