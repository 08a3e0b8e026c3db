/*
 * Concrete binding for include_app_detail_internal_description. It maps two id-bearing views plus
 * the root into three slots, passes them to the parent, and uses a flag word to track pending
 * rebinds. No values are bound, so executeBindings only clears the flags.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public class IncludeAppDetailInternalDescriptionBindingImpl extends IncludeAppDetailInternalDescriptionBinding {

  /**
   * Null means this layout has no included layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * tv_internal_time goes to slot 1 and tv_internal_measurement to slot 2; slot 0 is the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_internal_time, 1);
    sViewsWithIds.put(R.id.tv_internal_measurement, 2);
  }

  public IncludeAppDetailInternalDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public IncludeAppDetailInternalDescriptionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 2 becomes measurementText and slot 1 becomes timeText, following the parent's parameter
    // order rather than the id order.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // mDirtyFlags is declared below, but its initializer runs right after super returns, so
    // invalidateAll here writes over the all-ones value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero word means a rebind is pending.
      mDirtyFlags = 0x1L;
    }
    // Defers the work to executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the constructor registered zero observed fields.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the word makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
