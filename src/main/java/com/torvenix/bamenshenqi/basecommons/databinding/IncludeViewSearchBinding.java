/*
 * Holds direct references to the four id-bearing views of include_view_search: a back ImageView, a
 * clear ImageView, a search TextView and the search EditText. The inflate overloads build the
 * layout and the bind overloads wrap one that is already inflated. Each shorter overload supplies
 * DataBindingUtil's default component and delegates to the longer form, which gives the layout id
 * to ViewDataBinding. IncludeViewSearchBindingImpl resolves the views and passes them to the
 * constructor in this field order.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.R;

public abstract class IncludeViewSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchEdit;

  /**
   * The parameter order here sets which array slot the subclass passes for each field; it need not
   * match the slot order.
   */
  protected IncludeViewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView clearButton, TextView searchButton, EditText searchEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
  }

  @NonNull
  public static IncludeViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new layout joins root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<IncludeViewSearchBinding>inflateInternal(inflater, R.layout.include_view_search, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null, so the inflated root has no layout params until it is added somewhere.
    return ViewDataBinding.<IncludeViewSearchBinding>inflateInternal(inflater, R.layout.include_view_search, null, false, component);
  }

  public static IncludeViewSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeViewSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Accepts only the root view of an include_view_search layout, because the binding is found by
    // that layout id.
    return (IncludeViewSearchBinding)bind(component, view, R.layout.include_view_search);
  }
}
