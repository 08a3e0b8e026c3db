/*
 * Connects the game search layout to its two included layout bindings; it has no expressions of
 * its own. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * through to both nested bindings, so the header and recently-played section rebind and follow the
 * lifecycle owner with the outer layout. Changes reported by the nested bindings only set dirty
 * bits here. The binding pass clears those bits and runs the nested bindings without reading them.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityGameSearchBindingImpl extends ActivityGameSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes the includes placed under the root (index 0): include_search_head goes into
        // slot 2 and transaction_playing_recently into slot 5 of the 10-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"include_search_head", "transaction_playing_recently"},
            new int[] {2, 5},
            new int[] {com.torvenix.bamenshenqi.accounttransaction.R.layout.include_search_head, com.torvenix.bamenshenqi.accounttransaction.R.layout.transaction_playing_recently});
        sViewsWithIds = new SparseIntArray();
        // These ids fill the remaining slots, 1, 3, 4 and 6 to 9; slot 0 is the root.
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.content_layout, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.rv_search_result, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.history_tag_layout, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.rv_all_games, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.side_bar, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.app_bar_layout, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.tv_letter_dialog, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGameSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, seven plain views and the two included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityGameSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (com.torvenix.bamenshenqi.accounttransaction.databinding.IncludeSearchHeadBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.torvenix.bamenshenqi.accounttransaction.databinding.TransactionPlayingRecentlyBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.torvenix.accounttransaction.ui.widget.SideBar) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each nested binding so it is tied to this one and its changes are reported
        // through onFieldChange.
        setContainedBinding(this.searchHead);
        setContainedBinding(this.playingGame);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit; the nested bindings are invalidated explicitly as well,
            // since they keep their own flags.
            mDirtyFlags = 0x4L;
        }
        searchHead.invalidateAll();
        playingGame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending nested binding counts as pending here, so callers waiting on this binding also
        // wait for the includes.
        if (searchHead.hasPendingBindings()) {
            return true;
        }
        if (playingGame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every id is rejected.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so both included layouts use the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        searchHead.setLifecycleOwner(lifecycleOwner);
        playingGame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is searchHead and slot 1 is playingGame, in the order of the fields passed to the
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchHead((com.torvenix.bamenshenqi.accounttransaction.databinding.IncludeSearchHeadBinding) object, fieldId);
            case 1 :
                return onChangePlayingGame((com.torvenix.bamenshenqi.accounttransaction.databinding.TransactionPlayingRecentlyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchHead(com.torvenix.bamenshenqi.accounttransaction.databinding.IncludeSearchHeadBinding SearchHead, int fieldId) {
        // Only a whole-object change notice marks the flag; other ids return false and schedule
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayingGame(com.torvenix.bamenshenqi.accounttransaction.databinding.TransactionPlayingRecentlyBinding PlayingGame, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // The mask is cleared but not otherwise used, because this layout has nothing of its
            // own to bind.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included layouts as part of this pass.
        executeBindingsOn(searchHead);
        executeBindingsOn(playingGame);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchHead
        flag 1 (0x2L): playingGame
        flag 2 (0x4L): null
    flag mapping end*/
}
