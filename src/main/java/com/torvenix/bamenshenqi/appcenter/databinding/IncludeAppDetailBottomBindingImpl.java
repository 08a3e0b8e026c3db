/*
 * Concrete binding for include_app_detail_bottom. Construction maps each view that has an id into
 * a fixed array slot, passes the slots to the abstract parent in that parent's parameter order,
 * then clears the root's tag, registers the binding on the root and marks it dirty. invalidateAll
 * sets the flag word and requests a rebind, executeBindings clears the flags, and
 * hasPendingBindings reports whether any flag is still set. setVariable routes the vm id to setVm,
 * which stores the model.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailVM;

import app.appcenter.config.BR2;

public class IncludeAppDetailBottomBindingImpl extends IncludeAppDetailBottomBinding {

  /**
   * Null tells mapBindings that this layout has no included layouts to bind as nested bindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its index in the bindings array; entries start at 1 because index 0 holds
   * the root view.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_detail_collection, 1);
    sViewsWithIds.put(R.id.ll_downloading_mode, 2);
    sViewsWithIds.put(R.id.btn_script_edition, 3);
    sViewsWithIds.put(R.id.btn_accelerated_edition, 4);
    sViewsWithIds.put(R.id.btn_official_edition, 5);
    sViewsWithIds.put(R.id.ll_bottom_down, 6);
    sViewsWithIds.put(R.id.btn_playing, 7);
    sViewsWithIds.put(R.id.app_detail_bottom_down, 8);
    sViewsWithIds.put(R.id.btn_details_bottom_comment, 9);
    sViewsWithIds.put(R.id.btn_details_appointment, 10);
    sViewsWithIds.put(R.id.tv_add_shortcut, 11);
    sViewsWithIds.put(R.id.tv_detail_share, 12);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeAppDetailBottomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are 13 slots: the root at 0 plus the 12 ids above. Adding an id means raising this
    // count and extending the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public IncludeAppDetailBottomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast takes the slot that sViewsWithIds assigned. For example, app_detail_bottom_down
    // was put at 8, so bindings[8] becomes the first view argument, appDetailBottomDown;
    // bindings[0], the root, becomes rootLayout.
    super(bindingComponent, root, 0
        , (com.torvenix.bamenshenqi.basecommons.weight.AppDetailProgressButton) bindings[8]
        , (com.torvenix.bamenshenqi.basecommons.weight.AppDetailProgressButton) bindings[4]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[9]
        , (com.torvenix.bamenshenqi.basecommons.weight.AppDetailProgressButton) bindings[5]
        , (android.widget.Button) bindings[7]
        , (com.torvenix.bamenshenqi.basecommons.weight.AppDetailProgressButton) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[12]
        );
    // Clears the root's plain tag, then setRootTag registers this binding on the root so a later
    // bind on the same view can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that a first pass of executeBindings is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flag word instead of OR-ing into it; for example, the initial all-ones
      // value becomes 0x2. Any nonzero value counts as pending.
      mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings rather than calling it, so several invalidations before the next
    // pass lead to a single pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Locks on this, as invalidateAll and executeBindings do, so the read sees their latest write.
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
    // BR2.vm is the only id handled; any other id returns false, telling the caller this binding
    // has no such variable.
    if (BR2.vm == variableId) {
      setVm((AppDetailVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable AppDetailVM Vm) {
    // Stores the model only; it sets no flag here and requests no rebind.
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false; the constructor passed 0 as the observed-field count, so no field
    // listeners are registered.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting to 0 makes hasPendingBindings return false; this pass writes nothing to the
      // views.
      mDirtyFlags = 0;
    }
  }
}
