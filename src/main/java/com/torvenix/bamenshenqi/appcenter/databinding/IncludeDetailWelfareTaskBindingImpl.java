/*
 * Concrete binding that extends IncludeDetailWelfareTaskBinding. It maps fifteen id-bearing views
 * plus the root into sixteen slots and hands them to the parent in its constructor order. A flag
 * word tracks pending rebinds; invalidateAll sets it and requests a pass, and executeBindings
 * clears it without writing to any view. No variables are handled.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public class IncludeDetailWelfareTaskBindingImpl extends IncludeDetailWelfareTaskBinding {

  /**
   * Null means this layout declares no included layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Gives each view id its slot in the bindings array; slot 0 is the root, so ids run from 1 to
   * 15.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_activity, 1);
    sViewsWithIds.put(R.id.iv_activity_icon, 2);
    sViewsWithIds.put(R.id.tv_activity_title, 3);
    sViewsWithIds.put(R.id.tv_activity_count, 4);
    sViewsWithIds.put(R.id.view_activity, 5);
    sViewsWithIds.put(R.id.ll_vouchers, 6);
    sViewsWithIds.put(R.id.tv_vouchers_count, 7);
    sViewsWithIds.put(R.id.view_interval, 8);
    sViewsWithIds.put(R.id.ll_abnormal_welfare, 9);
    sViewsWithIds.put(R.id.tv_abnormal_welfare, 10);
    sViewsWithIds.put(R.id.view_abnormal_welfare, 11);
    sViewsWithIds.put(R.id.ll_time_task, 12);
    sViewsWithIds.put(R.id.tv_task_title, 13);
    sViewsWithIds.put(R.id.tv_task_type, 14);
    sViewsWithIds.put(R.id.tv_task_reward, 15);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeDetailWelfareTaskBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Sixteen slots: the root plus the 15 ids above. Adding an id means raising this count and
    // extending the casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public IncludeDetailWelfareTaskBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent's parameter order, not slot order. For example, bindings[2]
    // (iv_activity_icon) is the single ImageView and comes first, bindings[0] is the root
    // LinearLayout, and the three plain Views come from slots 11, 5 and 8.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[8]
        );
    // Clears the root's plain tag; setRootTag then registers this binding on that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so a first executeBindings pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones initial value with 0x1; any nonzero value means pending.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Locks on this, matching the writers, so the read is current.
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
    // Always false, because zero observed fields were registered in the constructor.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resets the word, so hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
