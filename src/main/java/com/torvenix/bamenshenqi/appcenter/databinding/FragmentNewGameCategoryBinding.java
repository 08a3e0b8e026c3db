/*
 * Typed holder for the twenty views of the fragment_new_game_category layout, including a
 * BmHomepageSearchView from the shared basecommons module, six numbered category rows, four
 * numbered text and image pairs, a horizontal scroller and a list. The constructor copies each
 * view into a final field, so the references stay fixed for the binding's life. Static factories
 * either inflate the layout or bind an existing view tree, and the overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() before handing the layout id to the library.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.BmHomepageSearchView;

public abstract class FragmentNewGameCategoryBinding extends ViewDataBinding {
  /**
   * The six categoryLayout fields are numbered 1 to 6 and hold separate LinearLayoutCompat
   * instances; code that walks them has to name each one, since there is no array.
   */
  @NonNull
  public final LinearLayoutCompat categoryLayout1;

  @NonNull
  public final LinearLayoutCompat categoryLayout2;

  @NonNull
  public final LinearLayoutCompat categoryLayout3;

  @NonNull
  public final LinearLayoutCompat categoryLayout4;

  @NonNull
  public final LinearLayoutCompat categoryLayout5;

  @NonNull
  public final LinearLayoutCompat categoryLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * divider is typed as a plain View, so only methods common to all views are available on it
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * BmHomepageSearchView comes from the basecommons package rather than this module, so changes to
   * that class affect this binding's constructor signature.
   */
  @NonNull
  public final BmHomepageSearchView searchView;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * textView1 to textView4 are numbered like imageView1 to imageView4, but no code here ties a
   * given text view to the image view with the same number.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  /**
   * The parameter order (search view, containers, image views, category rows, list, divider, text
   * views) differs from the field declaration order; a subclass must match this order or views
   * land in the wrong fields, and swaps between fields of the same type would not be caught at
   * compile time.
   */
  public FragmentNewGameCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BmHomepageSearchView searchView, ConstraintLayout constraintLayout,
      FrameLayout frameLayout, HorizontalScrollView scrollView, AppCompatImageView imageView1,
      AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4,
      LinearLayoutCompat categoryLayout1, LinearLayoutCompat categoryLayout2,
      LinearLayoutCompat categoryLayout3, LinearLayoutCompat categoryLayout4,
      LinearLayoutCompat categoryLayout5, LinearLayoutCompat categoryLayout6,
      RecyclerView recyclerView, View divider, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as passed, with no null check.
    this.searchView = searchView;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.scrollView = scrollView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.categoryLayout1 = categoryLayout1;
    this.categoryLayout2 = categoryLayout2;
    this.categoryLayout3 = categoryLayout3;
    this.categoryLayout4 = categoryLayout4;
    this.categoryLayout5 = categoryLayout5;
    this.categoryLayout6 = categoryLayout6;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @NonNull
  public static FragmentNewGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and a false attach flag produce a detached root view that the caller adds to a
    // container.
    return ViewDataBinding.<FragmentNewGameCategoryBinding>inflateInternal(inflater, R.layout.fragment_new_game_category, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentNewGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach flag unchanged and only supplies the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the new layout joins root at once; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentNewGameCategoryBinding>inflateInternal(inflater, R.layout.fragment_new_game_category, root, attachToRoot, bindingComponent);
  }

  public static FragmentNewGameCategoryBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewGameCategoryBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind looks the binding up by the fragment_new_game_category layout id, so passing a view
    // from another layout fails the cast.
    return (FragmentNewGameCategoryBinding)bind(bindingComponent, view, R.layout.fragment_new_game_category);
  }
}
