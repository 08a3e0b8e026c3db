/*
 * Concrete binding for activity_app_details. The constructor maps the inflated tree into a 20-slot
 * array using sIncludes and sViewsWithIds, then hands the slots to the parent constructor in its
 * own order, tags the root and marks everything dirty. Dirty state lives in mDirtyFlags and is
 * guarded by synchronized(this). The four included bindings set bits 0x1 to 0x8 through
 * onFieldChange, and invalidateAll sets 32. executeBindings, setLifecycleOwner, invalidateAll and
 * hasPendingBindings each fan out to the same four children.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.ui.view.AppDetailsHeaderView;
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailVM;
import com.torvenix.bamenshenqi.basecommons.view.BmCoordinatorLayout;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenDetailActionBar;

import app.appcenter.config.BR2;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xyz.doikki.videoplayer.player.VideoView;

public class ActivityAppDetailsBindingImpl extends ActivityAppDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // include 布局配置
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // 这地方的命名与 xml 布局中的 include 标签的 layout 标签一致。
        sIncludes.setIncludes(0,
                new String[]{"include_app_detail_bottom"},
                new int[]{5},
                new int[]{R.layout.include_app_detail_bottom});
        // Slot 0 is the root RelativeLayout and holds the bottom include in slot 5. Slot 1, the
        // first LinearLayout, holds the other three includes in slots 2, 3 and 4. Together the two
        // tables fill all 20 slots: 0 to 5 here and 6 to 19 from sViewsWithIds.
        sIncludes.setIncludes(1,
                new String[]{"include_app_detail_recommend",
                        "include_app_detail_internal_description",
                        "include_detail_welfare_task"},
                new int[]{2, 3, 4},
                new int[]{R.layout.include_app_detail_recommend,
                        R.layout.include_app_detail_internal_description,
                        R.layout.include_detail_welfare_task});

        // Maps view ids to array slots. For example, R.id.dk_player lands in slot 9, which the
        // constructor casts to VideoView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 6);
        sViewsWithIds.put(R.id.detail_appbar, 7);
        sViewsWithIds.put(R.id.toolbar_layout, 8);
        sViewsWithIds.put(R.id.dk_player, 9);
        sViewsWithIds.put(R.id.app_details_head_view, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.app_detail_title, 12);
        sViewsWithIds.put(R.id.app_details_magic, 13);
        sViewsWithIds.put(R.id.app_detail_vp, 14);
        sViewsWithIds.put(R.id.app_detail_hint, 15);
        sViewsWithIds.put(R.id.relative_reminder, 16);
        sViewsWithIds.put(R.id.linear_seconds, 17);
        sViewsWithIds.put(R.id.tv_prompt_content, 18);
        sViewsWithIds.put(R.id.view_line, 19);
    }

    /**
     * All bits are set at creation, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ActivityAppDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 20 slots, one per index used in sIncludes and sViewsWithIds, so an index
        // of 20 or more would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable AppDetailVM viewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mViewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the children run, so a change reported
            // while the child bindings run sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(recommendBinding);
        executeBindingsOn(internalDescriptionBinding);
        executeBindingsOn(welfareTaskBinding);
        executeBindingsOn(relativeProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recommendBinding.hasPendingBindings()) {
            return true;
        }
        if (internalDescriptionBinding.hasPendingBindings()) {
            return true;
        }
        if (welfareTaskBinding.hasPendingBindings()) {
            return true;
        }
        if (relativeProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is a bit outside the four child bits 0x1 to 0x8, so hasPendingBindings reports
            // true even before any child changes. requestRebind then schedules executeBindings.
            mDirtyFlags = 32;
        }
        recommendBinding.invalidateAll();
        internalDescriptionBinding.invalidateAll();
        welfareTaskBinding.invalidateAll();
        relativeProgress.invalidateAll();
        requestRebind();
    }

    // 被包含的布局发生变化时，标记对应的脏位
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 3 correspond to the bottom, internal description, welfare task and
        // recommend children, covered by the constructor's localFieldCount of 4. Any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeBottomBinding((IncludeAppDetailBottomBinding) object, fieldId);
            case 1:
                return onChangeInternalDescriptionBinding((IncludeAppDetailInternalDescriptionBinding) object, fieldId);
            case 2:
                return onChangeWelfareTaskBinding((IncludeDetailWelfareTaskBinding) object, fieldId);
            case 3:
                return onChangeRecommendBinding((IncludeAppDetailRecommendBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so observation in each included layout follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        recommendBinding.setLifecycleOwner(lifecycleOwner);
        internalDescriptionBinding.setLifecycleOwner(lifecycleOwner);
        welfareTaskBinding.setLifecycleOwner(lifecycleOwner);
        relativeProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR2.viewModel is accepted; any other id returns false and the value is ignored. A
        // value that is not an AppDetailVM under that id fails the cast.
        if (BR2.viewModel == variableId) {
            setViewModel((AppDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public ActivityAppDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] mapBindings) {
        // Slots are taken out of order. For example, slot 15 (app_detail_hint) feeds linearLayout
        // and slot 12 (app_detail_title) feeds actionBar, so adding or moving a view means
        // updating both the id table and this argument list.
        super(bindingComponent, root, 4,
                (LinearLayout) mapBindings[15],
                (BamenDetailActionBar) mapBindings[12],
                (ViewPager) mapBindings[14],
                (AppDetailsHeaderView) mapBindings[10],
                (MagicIndicator) mapBindings[13],
                (BmCoordinatorLayout) mapBindings[6],
                (AppBarLayout) mapBindings[7],
                (VideoView) mapBindings[9],
                (IncludeAppDetailInternalDescriptionBinding) mapBindings[3],
                (LinearLayout) mapBindings[1],
                (LinearLayout) mapBindings[17],
                (IncludeAppDetailRecommendBinding) mapBindings[2],
                (RelativeLayout) mapBindings[0],
                (IncludeAppDetailBottomBinding) mapBindings[5],
                (RelativeLayout) mapBindings[16],
                (IncludeDetailWelfareTaskBinding) mapBindings[4],
                (Toolbar) mapBindings[11],
                (CollapsingToolbarLayout) mapBindings[8],
                (TextView) mapBindings[18],
                (View) mapBindings[19]
        );
        // Slots 0 and 1 have no entry in sViewsWithIds, so they were found by their binding tags.
        // Those tags are cleared once the views are mapped.
        firstLinearLayout.setTag(null);
        firstRelativeLayout.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that view returns
        // this instance.
        setRootTag(root);
        invalidateAll(); // 刷新
    }

    private boolean onChangeBottomBinding(IncludeAppDetailBottomBinding binding, int fieldId) {
        // Only a whole-binding change (BR2._all) marks bit 0x1. Narrower property ids are not
        // handled and return false.
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInternalDescriptionBinding(IncludeAppDetailInternalDescriptionBinding binding, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWelfareTaskBinding(IncludeDetailWelfareTaskBinding binding, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecommendBinding(IncludeAppDetailRecommendBinding binding, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
