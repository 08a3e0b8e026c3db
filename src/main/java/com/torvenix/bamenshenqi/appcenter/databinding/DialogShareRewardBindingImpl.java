/*
 * Wires the share-reward dialog layout to its binding, including two included layouts whose own
 * bindings become nested children. The static tables put eighteen id-tagged views in slots 1 to 6
 * and 9 to 20, and the two includes in slots 7 and 8 of a 21-slot array. The constructor then
 * hands all slots to the parent and registers both children. The nested bindings are observed as
 * local fields 0 and 1, each with its own dirty bit, and bit 2 marks a full rebind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each cascade to both children, so the
 * dialog and its includes stay in step.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class DialogShareRewardBindingImpl extends DialogShareRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 matches the bindings array length passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Index 0 names the root as the parent of both includes, and slots 7 and 8 receive the
        // included layouts' bindings instead of plain views.
        sIncludes.setIncludes(0, new String[] {"reward_load_failure", "reward_net_work_error"},
            new int[] {7, 8},
            new int[] {com.torvenix.bamenshenqi.appcenter.R.layout.reward_load_failure, com.torvenix.bamenshenqi.appcenter.R.layout.reward_net_work_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.reward_radio_group, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.comment_edit, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.amount_edit, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.confirm_button, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.record_entry, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.close_image, 6);
        // Ids skip 7 and 8 because those slots hold the included bindings; reusing them would
        // clash with the includes.
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.avatar_image, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.nickname_text, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.biu_text, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.reward_container, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.reward_times_text, 13);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.current_points_text, 14);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.rb_reward_one, 15);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.rb_reward_two, 16);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.rb_reward_three, 17);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.rb_reward_four, 18);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.rb_reward_five, 19);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.record_list_layout, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogShareRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: root 0, views 1 to 6 and 9 to 20, includes 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogShareRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields are the two nested bindings, handled as ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.torvenix.bamenshenqi.basecommons.weight.ForumRadioGroup) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.torvenix.bamenshenqi.appcenter.databinding.RewardLoadFailureBinding) bindings[7]
            , (com.torvenix.bamenshenqi.appcenter.databinding.RewardNetWorkErrorBinding) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each nested binding as a child of this binding so their rebinding is driven
        // from this one.
        setContainedBinding(this.loadFailure);
        setContainedBinding(this.networkError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit; the children's own bits 0x1 and 0x2 are cleared here.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, or their views would keep stale values after a full
        // refresh.
        loadFailure.invalidateAll();
        networkError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding counts as pending if it or either child has work, so a child's pending rebind
        // alone returns true.
        if (loadFailure.hasPendingBindings()) {
            return true;
        }
        if (networkError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No layout variables exist, so every id is rejected with false.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so observers in the included layouts follow the same lifecycle as
        // the dialog.
        loadFailure.setLifecycleOwner(lifecycleOwner);
        networkError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is loadFailure and 1 is networkError, matching the bits 0x1 and 0x2 in
        // the flag mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadFailure((com.torvenix.bamenshenqi.appcenter.databinding.RewardLoadFailureBinding) object, fieldId);
            case 1 :
                return onChangeNetworkError((com.torvenix.bamenshenqi.appcenter.databinding.RewardNetWorkErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadFailure(com.torvenix.bamenshenqi.appcenter.databinding.RewardLoadFailureBinding LoadFailure, int fieldId) {
        // Only a whole-object change marks the bit. For example, an _all change on loadFailure
        // turns flags 0x0 into 0x1 and returns true; any narrower field id returns false and sets
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkError(com.torvenix.bamenshenqi.appcenter.databinding.RewardNetWorkErrorBinding NetworkError, int fieldId) {
        // Same rule with bit 0x2: an _all change turns 0x1 into 0x3, while other field ids leave
        // the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are captured and reset under the lock before the children are rebound, so
            // changes arriving during the child calls mark a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both children are rebound on each pass, whatever bits were set.
        executeBindingsOn(loadFailure);
        executeBindingsOn(networkError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadFailure
        flag 1 (0x2L): networkError
        flag 2 (0x4L): null
    flag mapping end*/
}
