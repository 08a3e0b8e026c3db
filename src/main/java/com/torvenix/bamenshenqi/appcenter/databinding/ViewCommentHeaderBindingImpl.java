/*
 * Binds the comment-header layout by mapping its view tree into ten slots, five of which are
 * included score-progress row bindings. All state sits in mDirtyFlags under synchronized(this). A
 * change on a row sets that row's bit through onFieldChange. invalidateAll sets the full-rebind
 * bit and invalidates every row. executeBindings clears the flags and then runs each row's pending
 * bindings. The lifecycle owner is passed on to all five rows, and no binding variables are
 * stored.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.bamenshenqi.appcenter.R;

import app.appcenter.config.BR2;

public class ViewCommentHeaderBindingImpl extends ViewCommentHeaderBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: slot 0 is the root, and setIncludes(1, ...) says the five item_score_progress
        // includes sit inside the view in slot 1 and fill slots 2 to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"item_score_progress", "item_score_progress", "item_score_progress", "item_score_progress", "item_score_progress"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.item_score_progress, R.layout.item_score_progress, R.layout.item_score_progress, R.layout.item_score_progress, R.layout.item_score_progress});
        // Views that have ids but no binding expressions get slots 7 to 9, so mapBindings can find
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_score, 7);
        sViewsWithIds.put(R.id.tv_score, 8);
        sViewsWithIds.put(R.id.tv_no_score, 9);
    }

    public ViewCommentHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an Object[10] from the two tables, and the other
        // constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ViewCommentHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, one per row, matching ids 0 to 4 in
        // onFieldChange. The arguments follow the superclass parameter order, not slot order,
        // which is why slot 6 comes third.
        super(bindingComponent, root, 5
            , (ItemScoreProgressBinding) bindings[2]
            , (ItemScoreProgressBinding) bindings[3]
            , (ItemScoreProgressBinding) bindings[6]
            , (ItemScoreProgressBinding) bindings[4]
            , (ItemScoreProgressBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags left on these two layouts after mapping. setRootTag then records this
        // binding on the root view so the library can find it from the view later.
        this.summaryLayout.setTag(null);
        this.barLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending row bits are replaced by
                // the single full-rebind bit.
                mDirtyFlags = 0x20L;
        }
        // The rows are separate bindings, so each one must be invalidated on its own to rebind.
        scoreProgressFive.invalidateAll();
        scoreProgressFour.invalidateAll();
        scoreProgressThree.invalidateAll();
        scoreProgressTwo.invalidateAll();
        scoreProgressOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (scoreProgressFive.hasPendingBindings()) {
            return true;
        }
        if (scoreProgressFour.hasPendingBindings()) {
            return true;
        }
        if (scoreProgressThree.hasPendingBindings()) {
            return true;
        }
        if (scoreProgressTwo.hasPendingBindings()) {
            return true;
        }
        if (scoreProgressOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored and true is returned for any id, so callers always see success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each row gets the same owner so that LiveData inside the rows follows this header's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        scoreProgressFive.setLifecycleOwner(lifecycleOwner);
        scoreProgressFour.setLifecycleOwner(lifecycleOwner);
        scoreProgressThree.setLifecycleOwner(lifecycleOwner);
        scoreProgressTwo.setLifecycleOwner(lifecycleOwner);
        scoreProgressOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 4 are the five rows observed by the superclass. Any other id returns false, so
        // no rebind is scheduled for it.
        switch (localFieldId) {
            case 0 :
                return onProgressChange0((ItemScoreProgressBinding) object, fieldId);
            case 1 :
                return onProgressChange1((ItemScoreProgressBinding) object, fieldId);
            case 2 :
                return onProgressChange2((ItemScoreProgressBinding) object, fieldId);
            case 3 :
                return onProgressChange3((ItemScoreProgressBinding) object, fieldId);
            case 4 :
                return onProgressChange4((ItemScoreProgressBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR2.all notification counts. It sets bit 0x1, and returning true makes the base class
     * schedule a rebind. Any other fieldId is ignored.
     */
    private boolean onProgressChange0(ItemScoreProgressBinding ProgressChange, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as row 0, but for bit 0x2.
     */
    private boolean onProgressChange1(ItemScoreProgressBinding ProgressChange, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for bit 0x4. For example, if flags are 0x1 and this row reports BR2.all, they
     * become 0x5.
     */
    private boolean onProgressChange2(ItemScoreProgressBinding ProgressChange, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for bit 0x8.
     */
    private boolean onProgressChange3(ItemScoreProgressBinding ProgressChange, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for bit 0x10, the highest row bit, just below the full-rebind bit 0x20.
     */
    private boolean onProgressChange4(ItemScoreProgressBinding ProgressChange, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared before the rows run, so a change that arrives while they execute
        // sets a fresh bit rather than being wiped. The header has no expressions of its own, so
        // it only flushes the rows.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(scoreProgressFive);
        executeBindingsOn(scoreProgressFour);
        executeBindingsOn(scoreProgressThree);
        executeBindingsOn(scoreProgressTwo);
        executeBindingsOn(scoreProgressOne);
    }
    // dirty flags: bits 0x1-0x10 mark the included score rows, 0x20 requests a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
