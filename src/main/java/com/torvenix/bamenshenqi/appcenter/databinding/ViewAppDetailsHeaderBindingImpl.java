/*
 * Concrete binding for the app details header. It finds its views through a fixed id-to-slot
 * table, installs click listeners on the background image and the version text, and forwards those
 * clicks to the current view model. mDirtyFlags, guarded by synchronized(this), is the only state
 * the methods share: setViewModel sets 0x1, invalidateAll sets 0x2, and executeBindings clears the
 * flags but acts only on 0x2. Clicks read mViewModel when they happen, so a new model applies
 * without a rebind.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

import app.appcenter.config.BR2;
import app.core.modules.appcenter.ui.click.PositionClickListener;

public class ViewAppDetailsHeaderBindingImpl extends ViewAppDetailsHeaderBinding implements PositionClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 3 to 15 of the bindings array. Slots 0 to 2 are the root, the
   * background and the version text, which the constructor clears of tags.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_app_icon, 3);
    sViewsWithIds.put(R.id.tv_app_name, 4);
    sViewsWithIds.put(R.id.tv_app_label, 5);
    sViewsWithIds.put(R.id.tv_interworking_identification, 6);
    sViewsWithIds.put(R.id.tv_degree_heat, 7);
    sViewsWithIds.put(R.id.tv_app_down_count, 8);
    sViewsWithIds.put(R.id.tv_app_size, 9);
    sViewsWithIds.put(R.id.tv_app_details_key_work, 10);
    sViewsWithIds.put(R.id.tv_app_details_key_work_two, 11);
    sViewsWithIds.put(R.id.iv_auto_rebate, 12);
    sViewsWithIds.put(R.id.iv_apply_rebate, 13);
    sViewsWithIds.put(R.id.tv_app_mark, 14);
    sViewsWithIds.put(R.id.iv_age_appropriate, 15);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback3;
  @Nullable
  public final android.view.View.OnClickListener mCallback4;

  public ViewAppDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills a 16-slot array, which the second
    // constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public ViewAppDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 for _localFieldCount means no observable fields are tracked, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView) bindings[3]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[12]
        , (com.torvenix.bamenshenqi.basecommons.weight.FlowLineLayout) bindings[10]
        , (com.torvenix.bamenshenqi.basecommons.weight.FlowLineLayout) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[15]
        );
    this.appBackground.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.versionText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new PositionClickListener(this, 1);
    mCallback4 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so any pending 0x1 is dropped. executeBindings acts on no
      // bit except 0x2, so dropping it changes nothing.
      mDirtyFlags = 0x2L;
    }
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
    // Only BR2.viewModel is accepted. Any other id returns false and leaves the binding unchanged.
    if (BR2.viewModel == variableId) {
      setViewModel((com.torvenix.bamenshenqi.appcenter.vm.view.AppDetailsHeaderVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.torvenix.bamenshenqi.appcenter.vm.view.AppDetailsHeaderVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 records the model change, but executeBindings has nothing tied to it. The rebind
      // requested next therefore only does work when 0x2 is also pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR2.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing under one lock means a setViewModel that runs concurrently sets its
      // flag again instead of losing it.
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets 0x2, so the listeners are installed on the first pass after
    // construction and on later full invalidations, never on a model change alone.
    if ((dirtyFlags & 0x2L) != 0) {
      com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.appBackground, mCallback3, null);
      com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.versionText, mCallback4, null);
    }
  }

  @Override
  public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // Copied once so that the null check and the call use the same model even if setViewModel runs
    // in between. With a null model the click is dropped.
    com.torvenix.bamenshenqi.appcenter.vm.view.AppDetailsHeaderVM viewModel = mViewModel;

    switch(callbackId) {
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onBackgroundClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onVersionClick(callbackArg_0);
        }
        break;
      }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
