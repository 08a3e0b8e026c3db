/*
 * Connects one click listener to two buttons of the fragment_update_tel layout and schedules that
 * wiring through a dirty-flag bitmask. The constructor collects the layout's views into an array
 * by tag and by the id table, passes the first three to the parent's fields, keeps the root and
 * the fourth button privately, and calls invalidateAll to queue a first pass. setVariable and
 * setClickListener store the listener, set bit 0x1 and request a rebind. executeBindings later
 * copies and clears the flags under the instance lock and applies the listener when that bit was
 * set.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentUpdateTelBindingImpl extends FragmentUpdateTelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; slot 0 is left for the
        // layout root, so these ids take slots 1 to 4, and the casts in the private constructor
        // must use the same numbers.
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_btn_fragment_updateTel_getIdentifyingCode, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.phone_input, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.code_input, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.id_btn_fragment_updateTell_confirm, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView4;

    public FragmentUpdateTelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root plus the four views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateTelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag leaves it unused; setRootTag then records this binding on
        // the root, which is how DataBindingUtil.getBinding finds it.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        setRootTag(root);
        // Queues the first pass so the listener, null until set, is applied to both buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: 0x1 is the only flag this binding uses, so setting it
            // alone marks everything for rebinding, and it also replaces the all-ones starting
            // value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickListener id is accepted; any other id returns false, telling the caller
        // the variable does not belong to this layout. A value that is not an OnClickListener
        // throws ClassCastException at the cast.
        if (app.usercenter.BindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The listener is stored before the flag is set, so the pass requested here reads the new
        // value; passing the same listener again still reruns the pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset inside the lock while the views are touched outside it,
            // so a setter running meanwhile sets the bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A null listener removes click handling from both buttons.
            this.codeButton.setOnClickListener(mClickListener);
            this.mboundView4.setOnClickListener(mClickListener);
        }
    }
    @Nullable
    private android.view.View.OnClickListener mClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
