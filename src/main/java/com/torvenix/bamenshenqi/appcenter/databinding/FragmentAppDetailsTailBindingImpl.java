/*
 * Concrete binding for fragment_app_details_tail. A static table maps each view id to a slot in
 * the array that mapBindings fills from the inflated tree, and the constructor casts each slot
 * into the matching field of the abstract parent. No fields are observed, and executeBindings
 * writes nothing to the views. What remains is flag bookkeeping: invalidateAll marks the binding
 * dirty and requests a rebind, executeBindings clears the flag, and hasPendingBindings reports
 * whether it is set. setVariable accepts only the view-model id and passes the value on to
 * setViewModel, which stores it.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

import app.appcenter.config.BR2;

/**
 * Instances come from either constructor. The first maps the views of a root itself; the second
 * takes an array that has already been mapped.
 */
public class FragmentAppDetailsTailBindingImpl extends FragmentAppDetailsTailBinding {

    /**
     * Null, so mapBindings handles no included layouts for this binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are R.id values and values are slot indexes in the bindings array, numbered 1 to 106.
     * Slot 0 is not listed because mapBindings places the root there. For example,
     * R.id.abnormal_guess_you_like maps to 105, and bindings[105] is the first view argument,
     * abnormalGuessYouLike. Adding a view needs a new entry here, a larger count in the first
     * constructor, and a new argument at the matching position.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Filled once in the static initializer, before any instance maps its views.
        sViewsWithIds.put(R.id.ll_plug_introduction, 1);
        sViewsWithIds.put(R.id.linear_pre_download, 2);
        sViewsWithIds.put(R.id.tv_schedule_download_time, 3);
        sViewsWithIds.put(R.id.tv_plug_introduction, 4);
        sViewsWithIds.put(R.id.ll_game_plug_title, 5);
        sViewsWithIds.put(R.id.tv_game_speed, 6);
        sViewsWithIds.put(R.id.tv_connector, 7);
        sViewsWithIds.put(R.id.tv_script, 8);
        sViewsWithIds.put(R.id.ll_game_plug_content, 9);
        sViewsWithIds.put(R.id.linear_game_speed_change, 10);
        sViewsWithIds.put(R.id.tv_game_speed_title, 11);
        sViewsWithIds.put(R.id.tv_game_speed_content, 12);
        sViewsWithIds.put(R.id.linear_connector, 13);
        sViewsWithIds.put(R.id.tv_connector_title, 14);
        sViewsWithIds.put(R.id.tv_connector_content, 15);
        sViewsWithIds.put(R.id.linear_script, 16);
        sViewsWithIds.put(R.id.tv_script_title, 17);
        sViewsWithIds.put(R.id.tv_script_content, 18);
        sViewsWithIds.put(R.id.tv_script_condition, 19);
        sViewsWithIds.put(R.id.view_seat, 20);
        sViewsWithIds.put(R.id.tv_service_opening_information, 21);
        sViewsWithIds.put(R.id.linear_open_service, 22);
        sViewsWithIds.put(R.id.tv_open_service_state, 23);
        sViewsWithIds.put(R.id.tv_open_service_explain, 24);
        sViewsWithIds.put(R.id.cl_appDetail_open_service, 25);
        sViewsWithIds.put(R.id.line_appDetail_open_service, 26);
        sViewsWithIds.put(R.id.hsv_appDetail_open_service, 27);
        sViewsWithIds.put(R.id.ll_appDetail_open_service, 28);
        sViewsWithIds.put(R.id.relative_reminder, 29);
        sViewsWithIds.put(R.id.tv_reminder, 30);
        sViewsWithIds.put(R.id.linear_card, 31);
        sViewsWithIds.put(R.id.tv_weekly_monthly_card, 32);
        sViewsWithIds.put(R.id.tv_money_saving_card, 33);
        sViewsWithIds.put(R.id.hsv_appDetail_imgContainer, 34);
        sViewsWithIds.put(R.id.ll_appDetail_imgContainer, 35);
        sViewsWithIds.put(R.id.linear_tag, 36);
        // Slot 37 comes from tv_appDetail_tag_rlt, and the constructor casts it to FlowLineLayout
        // for tagFlowLayout.
        sViewsWithIds.put(R.id.tv_appDetail_tag_rlt, 37);
        sViewsWithIds.put(R.id.iv_more_tag, 38);
        sViewsWithIds.put(R.id.relative_travel_benefits, 39);
        sViewsWithIds.put(R.id.travel_benefits_title, 40);
        sViewsWithIds.put(R.id.linear_travel_benefits, 41);
        sViewsWithIds.put(R.id.tv_travel_conditions_success, 42);
        sViewsWithIds.put(R.id.tv_travel_conditions_out, 43);
        sViewsWithIds.put(R.id.tv_travel_conditions_in, 44);
        sViewsWithIds.put(R.id.tv_travel_status, 45);
        sViewsWithIds.put(R.id.relative_activity_bulletin, 46);
        sViewsWithIds.put(R.id.activity_bulletin_title, 47);
        sViewsWithIds.put(R.id.linear_activity_bulletin_content, 48);
        sViewsWithIds.put(R.id.view_all_bulletin, 49);
        sViewsWithIds.put(R.id.tv_activity_rebate, 50);
        sViewsWithIds.put(R.id.relative_revaluation_rebate, 51);
        sViewsWithIds.put(R.id.revaluation_rebate_title, 52);
        sViewsWithIds.put(R.id.rl_appDetail_auto_rebate, 53);
        sViewsWithIds.put(R.id.tv_rebate_distribution_method, 54);
        sViewsWithIds.put(R.id.apply_for_rebate, 55);
        sViewsWithIds.put(R.id.view_red_dot, 56);
        sViewsWithIds.put(R.id.tv_rebate_currency, 57);
        sViewsWithIds.put(R.id.revaluation_rebate_content, 58);
        sViewsWithIds.put(R.id.linear_rebate_paperwork, 59);
        sViewsWithIds.put(R.id.linear_form_rebate, 60);
        sViewsWithIds.put(R.id.tv_single_day_recharge, 61);
        sViewsWithIds.put(R.id.view_single_day_recharge, 62);
        sViewsWithIds.put(R.id.tv_daily_rebate, 63);
        sViewsWithIds.put(R.id.view_daily_rebate, 64);
        sViewsWithIds.put(R.id.tv_weekend_rebate, 65);
        sViewsWithIds.put(R.id.view_weekend_rebate, 66);
        sViewsWithIds.put(R.id.tv_holiday_rebate, 67);
        sViewsWithIds.put(R.id.rv_rebate, 68);
        sViewsWithIds.put(R.id.view_all_rebate, 69);
        sViewsWithIds.put(R.id.relative_abnormal_welfare, 70);
        sViewsWithIds.put(R.id.iv_abnormal_welfare_bg, 71);
        sViewsWithIds.put(R.id.revaluation_rebate_title_old, 72);
        sViewsWithIds.put(R.id.abnormal_welfare_title, 73);
        sViewsWithIds.put(R.id.view_abnormal_welfare, 74);
        sViewsWithIds.put(R.id.vip_price_title, 75);
        sViewsWithIds.put(R.id.view_vip_price, 76);
        sViewsWithIds.put(R.id.abnormal_welfare_content, 77);
        sViewsWithIds.put(R.id.rl_vip_form, 78);
        sViewsWithIds.put(R.id.rv_vip, 79);
        sViewsWithIds.put(R.id.view_all_welfare, 80);
        sViewsWithIds.put(R.id.relative_recent_updates, 81);
        sViewsWithIds.put(R.id.recent_updates_title, 82);
        sViewsWithIds.put(R.id.tv_latest_edition, 83);
        sViewsWithIds.put(R.id.latest_edition_content, 84);
        sViewsWithIds.put(R.id.view_all_edition, 85);
        // Slot 86 feeds relativeProductBrief even though the id reads relative_product_brie.
        // Changing that id in the layout requires the same change here.
        sViewsWithIds.put(R.id.relative_product_brie, 86);
        sViewsWithIds.put(R.id.product_brief_title, 87);
        sViewsWithIds.put(R.id.product_brief_content, 88);
        sViewsWithIds.put(R.id.view_all_brief, 89);
        sViewsWithIds.put(R.id.relative_product_information, 90);
        sViewsWithIds.put(R.id.product_information_title, 91);
        sViewsWithIds.put(R.id.product_information_content, 92);
        sViewsWithIds.put(R.id.tv_age_appropriate, 93);
        sViewsWithIds.put(R.id.tv_filing_code, 94);
        sViewsWithIds.put(R.id.tv_developer, 95);
        sViewsWithIds.put(R.id.linear_game_permissions, 96);
        sViewsWithIds.put(R.id.tv_privacy_policy, 97);
        sViewsWithIds.put(R.id.tv_application_permissions, 98);
        sViewsWithIds.put(R.id.app_detail_report, 99);
        sViewsWithIds.put(R.id.relative_contact_service, 100);
        sViewsWithIds.put(R.id.contact_service_title, 101);
        sViewsWithIds.put(R.id.linear_contact_qq, 102);
        sViewsWithIds.put(R.id.tv_service_qq, 103);
        sViewsWithIds.put(R.id.relative_guess_you_like, 104);
        sViewsWithIds.put(R.id.abnormal_guess_you_like, 105);
        sViewsWithIds.put(R.id.linear_guess_you_like, 106);
    }
    // Nonzero while a rebind is pending
    public long mDirtyFlags = -1L;

    /**
     * 107 is the array length: the root at slot 0 plus slots 1 to 106 from the table. The count
     * must stay at least one more than the highest slot listed.
     */
    public FragmentAppDetailsTailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 107, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[i] is cast to its field type, so a view of another class at that id would
     * throw ClassCastException here. The 0 passed as the local field count matches onFieldChange,
     * which observes nothing.
     */
    public FragmentAppDetailsTailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[101]
            , (android.widget.HorizontalScrollView) bindings[34]
            , (android.widget.HorizontalScrollView) bindings[27]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[84]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[102]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[82]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[100]
            , (android.widget.RelativeLayout) bindings[104]
            , (android.widget.RelativeLayout) bindings[86]
            , (android.widget.RelativeLayout) bindings[90]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[72]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[78]
            , (com.torvenix.bamenshenqi.basecommons.view.MaxHeightRecyclerView) bindings[68]
            , (com.torvenix.bamenshenqi.basecommons.view.MaxHeightRecyclerView) bindings[79]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[93]
            , (com.torvenix.bamenshenqi.basecommons.weight.FlowLineLayout) bindings[37]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[74]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[80]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[76]
            , (android.view.View) bindings[66]
            , (android.widget.TextView) bindings[75]
            );
        // Clears the tag the root carried for mapping. setRootTag then stores this binding on the
        // root so later lookups from that view find it.
        this.detailScrollView.setTag(null);
        setRootTag(root);
        // Called last so the dirty flag is set and a first executeBindings is scheduled only after
        // every field is in place.
        invalidateAll();
    }

    /**
     * Writes the flag under the binding's lock so it cannot interleave with the reset in
     * executeBindings. requestRebind is called after the lock is released. 0x2L is the only bit
     * this class ever sets.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock as the writers. It returns true from construction (-1L, then 0x2L
     * after invalidateAll) until executeBindings sets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR2 id. Only BR2.viewModel is accepted and returns true; any other id
     * returns false and changes nothing. The cast throws ClassCastException for a non-null value
     * of another type, while null passes through and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((com.torvenix.bamenshenqi.appcenter.vm.view.AppDetailsTailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind, so this call leaves
     * hasPendingBindings unchanged.
     */
    @Override
    public void setViewModel(@Nullable com.torvenix.bamenshenqi.appcenter.vm.view.AppDetailsTailVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Always false, because the binding registers no observed fields and so no field change can
     * mark it dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags under the lock, which ends the pending state that invalidateAll started. No
     * view is updated from the view model here.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
