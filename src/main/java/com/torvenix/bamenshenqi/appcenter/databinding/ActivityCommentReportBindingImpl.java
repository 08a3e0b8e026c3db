/*
 * Maps the comment report layout's sixteen ID-tagged views onto its abstract binding and keeps an
 * empty binding pass, since the layout declares no variables or observables. The public
 * constructor lets mapBindings fill a seventeen-slot array. The private constructor casts slots 1
 * to 16 in the superclass parameter order and keeps slot 0 as the root LinearLayout. It then tags
 * the root with this binding and requests the first rebind. The dirty-flag long, touched only
 * inside synchronized blocks, is the single piece of shared state.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCommentReportBindingImpl extends ActivityCommentReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the bindings indices cast below: head_img at 2 becomes
        // headImg, and other at 16 becomes the EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.action_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.head_img, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.cmment_nick_name, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.desc_text, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.action_comment_report_img, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.reason_report, 6);
        // back_btn is cast to plain View below, so any view type in the layout satisfies it.
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.back_btn, 7);
        // check_box and check_box2 sit in adjacent slots 8 and 9 and are both CheckBoxes, so a
        // swapped ID here would still run without error.
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.check_box, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.check_box2, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.reason, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.reason_list_expand, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.reason_arrow, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.report_list, 13);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.report, 14);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.report_layout, 15);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.other, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCommentReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: index 0 for the root and 1 to 16 for the IDs; the highest ID slot must stay
        // below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCommentReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view type in the layout; a mismatch throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root keeps no mapping tag; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so a pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Only this binding's flags matter, since no included layouts exist.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        // The requested variable id is ignored; false tells the caller the layout has no such
        // variable.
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
            dirtyFlags = mDirtyFlags;
            // Clearing to 0 is what makes hasPendingBindings return false once the pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
