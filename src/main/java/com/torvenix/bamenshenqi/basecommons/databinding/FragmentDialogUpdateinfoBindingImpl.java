/*
 * Concrete binding for fragment_dialog_updateinfo. Construction maps the root LinearLayout and
 * eleven id-tagged views into a twelve-slot array, casts slots 1 to 11 in field order for
 * FragmentDialogUpdateinfoBinding, stores this binding on the root and marks it dirty. The layout
 * binds no variables: setVariable returns false for every id, onFieldChange never reports a
 * change, and executeBindings only takes and clears the dirty flags under the lock.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentDialogUpdateinfoBindingImpl extends FragmentDialogUpdateinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number given to each id is its slot in the bindings array and must agree with the
        // cast order in the private constructor; slot 0 stays reserved for the root.
        sViewsWithIds.put(com.torvenix.bamenshenqi.basecommons.R.id.icon_image, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.basecommons.R.id.update_info_text, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.basecommons.R.id.version_code_text, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.basecommons.R.id.app_size_text, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.basecommons.R.id.update_immediately_text, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.basecommons.R.id.update_line_two, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.basecommons.R.id.download_finish_text, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.basecommons.R.id.next_time_text, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.basecommons.R.id.update_text, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.basecommons.R.id.update_layout, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.basecommons.R.id.update_image_layout, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDialogUpdateinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus the eleven mapped ids, one slot each.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDialogUpdateinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is cast to plain View, matching the updateLineTwo field type; every other slot is
        // cast to the type of the field in the same position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read
        // under the same lock.
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Always false: no variable is bound in this layout, so setVariable stores nothing for any
        // variableId.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock leaves the flags at 0 until a later
            // invalidateAll sets bit 0 again; the copied value is not used afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
