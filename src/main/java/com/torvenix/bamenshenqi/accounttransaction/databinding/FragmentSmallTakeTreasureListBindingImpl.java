/*
 * Binds a TreasureListViewModel to the small treasure-list fragment layout. The model's title goes
 * into headerText, its header model goes into the included header binding, and its onTreasureClick
 * and onActionClick become click listeners on headerText and actionText. Setters and change
 * callbacks only OR bits into mDirtyFlags under a lock and request a rebind. executeBindings takes
 * and clears the bits, re-reads and re-registers only the affected observables, pushes values to
 * the views and finally runs the header binding's own pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also act on the header binding so the two stay in step.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.viewModel.TreasureListViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt;

import app.usercenter.BindingVariables;

public class FragmentSmallTakeTreasureListBindingImpl extends FragmentSmallTakeTreasureListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Eight binding slots in total. Slot 3, the sticky head container, includes the
    // recycle_item_take_treasure_header layout, and the binding for that layout lands in slot 4,
    // which becomes headerBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(3, new String[] {"recycle_item_take_treasure_header"}, new int[] {4}, new int[] {com.torvenix.bamenshenqi.accounttransaction.R.layout.recycle_item_take_treasure_header});
    sViewsWithIds = new SparseIntArray();
    // The views located by id take slots 5 to 7. Slots 0 to 2 come from tagged views.
    sViewsWithIds.put(R.id.layout_select, 5);
    sViewsWithIds.put(R.id.mFrameLayout, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  // variables
  public TreasureClickListener mViewModelTreasureClickListener;

  /**
   * Both listener stubs are created on first use in executeBindings and reused on later passes,
   * with only their target model replaced.
   */
  public TreasureActionClickListener mViewModelActionClickListener;

  public FragmentSmallTakeTreasureListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FragmentSmallTakeTreasureListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three observed local fields: title at index 0, headerModel at index 1 and the header binding
    // at index 2.
    super(bindingComponent, root, 3
        , (com.torvenix.bamenshenqi.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (com.torvenix.accounttransaction.ui.widget.sticky.StickyHeadContainer) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Tags used to locate views during mapping are cleared, and the root is then tagged with this
    // binding.
    this.stickyHeadContainer.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.headerText.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is flag 4, which lies in every mask (0x19, 0x1a, 0x18), so a full pass re-reads
      // everything. The header binding keeps its own flags, so it is invalidated separately.
      mDirtyFlags = 0x10L;
    }
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work still pending in the header binding counts as pending for this binding.
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((com.torvenix.accounttransaction.viewModel.TreasureListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      @Nullable com.torvenix.accounttransaction.viewModel.TreasureListViewModel ViewModel) {
    // 0x8 falls under all three masks 0x19, 0x1a and 0x18. A new model therefore refreshes the
    // title, the header model and both click listeners.
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the header binding observes with the same lifecycle owner as this one.
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index passed to updateRegistration: 0 for title and 1 for headerModel,
    // while 2 is the header binding itself. Unknown ids report no change.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1:
        return onChangeViewModelHeaderModel((com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel) object, fieldId);
      case 2:
        return onChangeHeaderBinding((com.torvenix.bamenshenqi.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelTitle(
      androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelHeaderModel(
      com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel ViewModelHeaderModel,
      int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHeaderBinding(
      com.torvenix.bamenshenqi.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding HeaderBinding,
      int fieldId) {
    // Flag 0x4 is not tested by any mask in executeBindings. A pass triggered only by it reaches
    // nothing but executeBindingsOn(headerBinding).
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and zeroed under the lock, so changes arriving mid-pass set bits for the
    // next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
    TreasureClickListener viewModelTreasureClickListener = null;
    TreasureActionClickListener viewModelActionClickListener = null;
    java.lang.String viewModelTitleGet = null;
    com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel viewModelHeaderModel = null;
    com.torvenix.accounttransaction.viewModel.TreasureListViewModel viewModel = this.viewModel;

    // 0x1b is flags 0, 1, 3 and 4, which is everything except the header-only flag 2.
    if ((dirtyFlags & 0x1bL) != 0) {

      // 0x19 is flags 0, 3 and 4, which are title, viewModel and full invalidate.
      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        // Runs even when the value is null, so a null model drops the old title observer and
        // headerText gets null.
        updateRegistration(0, viewModelTitle);

        if (viewModelTitle != null) {
          // read viewModel.title.get()
          viewModelTitleGet = viewModelTitle.get();
        }
      }
      // 0x1a is flags 1, 3 and 4, which are headerModel, viewModel and full invalidate.
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.headerModel
          viewModelHeaderModel = viewModel.getHeaderModel();
        }
        updateRegistration(1, viewModelHeaderModel);
      }
      // 0x18 is flags 3 and 4 only, because the listeners depend on which model is set, not on its
      // fields. For example, a title change gives 0x1 & 0x18 = 0 and leaves the listeners as they
      // are.
      if ((dirtyFlags & 0x18L) != 0) {

        // setValue is only reached with a non-null model here. With a null model the locals stay
        // null and both views receive null listeners.
        if (viewModel != null) {
          // read viewModel::onTreasureClick
          viewModelTreasureClickListener = (((mViewModelTreasureClickListener == null) ? (mViewModelTreasureClickListener = new TreasureClickListener()) : mViewModelTreasureClickListener).setValue(viewModel));
          // read viewModel::onActionClick
          viewModelActionClickListener = (((mViewModelActionClickListener == null) ? (mViewModelActionClickListener = new TreasureActionClickListener()) : mViewModelActionClickListener).setValue(viewModel));
        }
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // The header model is handed over before executeBindingsOn below, so the header's own pass
      // already sees the new value.
      this.headerBinding.setModel(viewModelHeaderModel);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelTitleGet);
    }
    // Both views get their listener in the same pass because they depend on the same flags.
    if ((dirtyFlags & 0x18L) != 0) {
      DataBindAdapterKt.setClickEvent(this.headerText, viewModelTreasureClickListener, null);
      DataBindAdapterKt.setClickEvent(this.actionText, viewModelActionClickListener, null);
    }
   // Runs the header binding's pending work after this binding has given it its model, so both
   // render in one pass.
   executeBindingsOn(headerBinding);
  }
  // Listener Stub Implementations
  public static class TreasureClickListener implements android.view.View.OnClickListener {
    /**
     * The model that clicks are forwarded to. It is replaced on each pass where flag 3 or 4 is
     * set.
     */
    public TreasureListViewModel value;

    public TreasureClickListener setValue(TreasureListViewModel value) {
      this.value = value;
      // Returning null for a null model makes the caller pass no listener at all instead of one
      // with nothing to call.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the model's onTreasureClick.
      this.value.onTreasureClick(arg0);
    }
  }
  /**
   * Same pattern as TreasureClickListener, but clicks are forwarded to onActionClick.
   */
  public static class TreasureActionClickListener implements android.view.View.OnClickListener {
    public TreasureListViewModel value;

    public TreasureActionClickListener setValue(TreasureListViewModel value) {
      this.value = value;
      // Returning null for a null model means the action view gets no listener rather than an
      // empty one.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the model's onActionClick.
      this.value.onActionClick(arg0);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.title
      flag 1 (0x2L): viewModel.headerModel
      flag 2 (0x4L): headerBinding
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
