/*
 * Completes the comment-posting binding. A static table maps nine view ids to slots 1 to 9,
 * mapBindings scans the inflated tree into a ten-slot array with the root LinearLayout in slot 0,
 * and the constructor hands those slots to the parent as typed views. Rebinding is driven by
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it,
 * each under the instance lock. The view model can be set by setViewModel or by setVariable with
 * BR.viewModel, but executeBindings reads nothing from it, so setting it leaves the views as they
 * are.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

import androidx.databinding.library.baseAdapters.BR;

public class ActivityPostCommentBindingImpl extends ActivityPostCommentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array; for example post_comment_rating maps
        // to 5, so bindings[5] is cast to RatingBar and passed as postCommentRating.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.app_icon, 2);
        sViewsWithIds.put(R.id.app_name, 3);
        sViewsWithIds.put(R.id.app_comment_hit, 4);
        sViewsWithIds.put(R.id.post_comment_rating, 5);
        sViewsWithIds.put(R.id.post_comment_content, 6);
        sViewsWithIds.put(R.id.photo_picker, 7);
        sViewsWithIds.put(R.id.post_comment_commit, 8);
        sViewsWithIds.put(R.id.tv_comment_rule, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityPostCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root at index 0 plus the nine ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityPostCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.torvenix.bamenshenqi.forum.widget.photoSelector.widget.MultiPickResultView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (com.torvenix.bamenshenqi.basecommons.weight.PLEditText) bindings[6]
            , (com.torvenix.bamenshenqi.basecommons.view.ratingbar.RatingBar) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the tree has been mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Runs last, after every field is set, and overwrites the all-ones starting value of
        // mDirtyFlags with a single pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers hold, so a concurrent invalidate or execute is
            // seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id changes nothing and returns false,
        // telling the caller it is not a variable of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.bamenshenqi.appcenter.vm.appdetails.PostCommentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.bamenshenqi.appcenter.vm.appdetails.PostCommentVM ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, since no view takes a value from a
            // variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
