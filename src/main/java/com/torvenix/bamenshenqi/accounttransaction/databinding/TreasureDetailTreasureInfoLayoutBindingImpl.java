/*
 * Binds a treasure-detail bean and a click listener to the views of one layout: counts, codes,
 * times, winner details, a progress bar, which sections are visible, and a countdown label on a
 * button. Each setter stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and updates only the groups
 * of views whose bits are set. The countdown text comes from a LiveData on the bean, observed as
 * local field 0, so a change to it marks its own bit through onFieldChange and refreshes only the
 * button label. A nested ClickHandler wraps the listener so that three buttons share one
 * View.OnClickListener.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.usercenter.BindingVariables;
import app.core.base.ui.listener.OnViewClickListener;
import com.torvenix.accounttransaction.bean.TreasureDetailBean;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt;

public class TreasureDetailTreasureInfoLayoutBindingImpl extends TreasureDetailTreasureInfoLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Views that have ids but no binding expressions, mapped to fixed slots at the end of the
        // bindings array, after the bound views at indexes 0 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tip_take_treasure_count_down, 24);
        sViewsWithIds.put(R.id.layout_card_info, 25);
        sViewsWithIds.put(R.id.img_winner_header_layout, 26);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    public ClickHandler mClickListenerInViewClic;

    public TreasureDetailTreasureInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the bindings array, covering slots 0 to 26, including the three
        // id-only slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public TreasureDetailTreasureInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which is only the countdown LiveData,
        // registered later as field id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags the layout used to locate these views, so the tags no longer hold
        // binding markers once the views are mapped.
        this.avatarView.setTag(null);
        this.joinLayout.setTag(null);
        this.processLayoutA.setTag(null);
        this.processLayoutB.setTag(null);
        this.openAwardLayout.setTag(null);
        // Slot 0 is the root RelativeLayout, which has no field in the base class and is kept here
        // instead.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.totalNumberText.setTag(null);
        this.progressBar.setTag(null);
        this.haveBuyNumText.setTag(null);
        this.joinButton.setTag(null);
        this.closeReasonText.setTag(null);
        this.goodsNumberText.setTag(null);
        this.notJoinLayout.setTag(null);
        this.remainNumText.setTag(null);
        this.bigStatusText.setTag(null);
        this.takeTreasureButton.setTag(null);
        this.awardTimeText.setTag(null);
        this.detailButton.setTag(null);
        this.buyCodeText.setTag(null);
        this.winGoodsText.setTag(null);
        this.luckyCodeText.setTag(null);
        this.statusText.setTag(null);
        this.winnerBuyNumText.setTag(null);
        this.winnerNameText.setTag(null);
        setRootTag(root);
        // Forces a first full binding pass, so the views are filled even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x8 alone already selects every view group in
                // executeBindings (it is part of 0xa, 0xc and 0xd).
                mDirtyFlags = 0x8L;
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
        // Returns false for variable ids this layout does not declare, so the caller can tell that
        // the value was ignored.
        boolean variableSet = true;
        if (BindingVariables.clickListener == variableId) {
            setClickListener((OnViewClickListener) variable);
        }
        else if (BindingVariables.treasureDetail == variableId) {
            setTreasureDetail((com.torvenix.accounttransaction.bean.TreasureDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable OnViewClickListener ClickListener) {
        // A null listener is accepted; executeBindings then leaves clickHandler null and passes
        // null for all three buttons.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 selects only the click wiring, the 0xa checks in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }
    @Override
    public void setTreasureDetail(@Nullable com.torvenix.accounttransaction.bean.TreasureDetailBean TreasureDetail) {
        // Replacing the bean marks bit 0x4, which recomputes every text and visibility and also
        // re-registers the countdown LiveData of the new bean.
        this.mTreasureDetail = TreasureDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.treasureDetail);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the countdown LiveData, is ever registered, so any other id is not handled
        // here.
        if (localFieldId != 0) {
            return false;
        }
        return onLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    private boolean onLiveDataChanged(MutableLiveData<java.lang.String> liveData, int fieldId) {
        // Only a whole-value change (_all) marks the countdown bit; returning true makes the
        // binding schedule a rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnViewClickListener clickListener = mClickListener;
        com.torvenix.accounttransaction.bean.TreasureDetailBean treasureDetail = mTreasureDetail;
        ClickHandler clickHandler = null;
        java.lang.String closeReasonValue = null;
        Spanned remainNumSpanned = null;
        java.lang.String countDownValue = null;
        Spanned winnerNameSpanned = null;
        java.lang.String totalNumberValue = null;
        int showOpenAwardView = 0;
        int showNotJoinView = 0;
        java.lang.String buyTreasureCodeValue = null;
        int showCloseView = 0;
        Spanned winGoodsSpanned = null;
        Spanned winnerBuyNumSpanned = null;
        Spanned awardTimeSpanned = null;
        Spanned haveBuyNumSpanned = null;
        java.lang.String avatar = null;
        java.lang.String tvBigStatusText = null;
        int showProcessView = 0;
        java.lang.String luckyCodeValue = null;
        int winStatusTextColor = 0;
        int progress = 0;
        java.lang.String winStatusText = null;
        java.lang.String goodsNumberValue = null;
        int showJoinView = 0;

        // Runs for a listener change (0x2) or a full invalidation (0x8). When the listener is
        // null, clickHandler stays null and the buttons get no handler.
        if ((dirtyFlags & 0xaL) != 0 && clickListener != null) {
            // reuse the cached click handler
            ClickHandler handler = mClickListenerInViewClic;
            // The handler is created once and reused; setValue only swaps the listener it forwards
            // to.
            if (handler == null) {
                handler = new ClickHandler();
                mClickListenerInViewClic = handler;
            }
            clickHandler = handler.setValue(clickListener);
        }

        // 0xd covers the countdown, the bean and a full invalidation. For example, a
        // countdown-only change gives 0x1, and 0x1 & 0xc is 0, so the bean block below is skipped
        // and only the countdown value is read.
        if ((dirtyFlags & 0xdL) != 0) {
            long treasureDetailDirty = dirtyFlags & 0xcL;
            // With a null bean, the numbers and visibility values stay 0, which equals
            // View.VISIBLE, and the string arguments stay null.
            if (treasureDetailDirty != 0) {
                int winBuyTreasureNum = 0;
                int remainNum = 0;
                int treasureNumber = 0;
                java.lang.String luckyCode = null;
                int buyTreasureNum = 0;
                java.lang.String timeToWin = null;
                java.lang.String buyTreasureList = null;
                java.lang.String closeReason = null;
                java.lang.String awardWinner = null;
                int winningStatus = 0;
                java.lang.String goodsNo = null;

                if (treasureDetail != null) {
                    winBuyTreasureNum = treasureDetail.getWinBuyTreasureNum();
                    remainNum = treasureDetail.getRemainNum();
                    treasureNumber = treasureDetail.getTreasureNumber();
                    luckyCode = treasureDetail.getLuckyCode();
                    buyTreasureNum = treasureDetail.getBuyTreasureNum();
                    winningStatus = treasureDetail.getWinningStatus();
                    goodsNo = treasureDetail.getGoodsNo();
                    avatar = treasureDetail.getAvatar();
                    showOpenAwardView = treasureDetail.getShowOpenAwardView();
                    showNotJoinView = treasureDetail.getShowNotJoinView();
                    tvBigStatusText = treasureDetail.getTvBigStatusText();
                    timeToWin = treasureDetail.getTimeToWin();
                    buyTreasureList = treasureDetail.getBuyTreasureList();
                    showProcessView = treasureDetail.getShowProcessView();
                    showCloseView = treasureDetail.getShowCloseView();
                    closeReason = treasureDetail.getCloseReason();
                    progress = treasureDetail.getProgress();
                    showJoinView = treasureDetail.getShowJoinView();
                    awardWinner = treasureDetail.getAwardWinner();
                }

                // Each label is built from a string resource with the bean value as its format
                // argument, using the resources of the view that will show it.
                java.lang.String winnerBuyNumValue = this.winnerBuyNumText.getResources().getString(R.string.str_treasure_winner_buy_num, winBuyTreasureNum);
                java.lang.String remainNumValue = this.remainNumText.getResources().getString(R.string.str_treasure_detail_remaining_number, remainNum);
                totalNumberValue = this.totalNumberText.getResources().getString(R.string.str_treasure_detail_total_number, treasureNumber);
                luckyCodeValue = this.luckyCodeText.getResources().getString(R.string.str_treasure_luck_number, luckyCode);
                java.lang.String haveBuyNumValue = this.haveBuyNumText.getResources().getString(R.string.str_treasure_have_buy_num, buyTreasureNum);
                // Status 1 counts as a win; any other value, including the 0 of a null bean, picks
                // the not-won text and color.
                boolean isWinning = winningStatus == 1;
                goodsNumberValue = this.goodsNumberText.getResources().getString(R.string.str_good_number, goodsNo);
                java.lang.String winGoodsValue = this.winGoodsText.getResources().getString(R.string.str_treasure_win_goods_number, goodsNo);
                java.lang.String awardTimeValue = this.awardTimeText.getResources().getString(R.string.str_treasure_award_time, timeToWin);
                buyTreasureCodeValue = this.buyCodeText.getResources().getString(R.string.str_buy_treasure_code, buyTreasureList);
                closeReasonValue = this.closeReasonText.getResources().getString(R.string.str_treasure_close_reason, closeReason);
                java.lang.String winnerNameValue = this.winnerNameText.getResources().getString(R.string.str_treasure_winner_name, awardWinner);
                if (treasureDetailDirty != 0) {
                    if (isWinning) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                // The formatted strings are parsed as HTML, so markup in these string resources
                // shows as styled text rather than raw tags.
                winnerBuyNumSpanned = Html.fromHtml(winnerBuyNumValue);
                remainNumSpanned = Html.fromHtml(remainNumValue);
                haveBuyNumSpanned = Html.fromHtml(haveBuyNumValue);
                // Picks between two color resources for the win or not-won state of the status
                // text.
                winStatusTextColor = getColorFromResource(this.statusText, isWinning ? R.color.color_22A658 : R.color.color_FF3B30);
                Resources statusResources = this.statusText.getResources();
                winStatusText = statusResources.getString(isWinning ? R.string.str_win : R.string.str_not_win);
                winGoodsSpanned = Html.fromHtml(winGoodsValue);
                awardTimeSpanned = Html.fromHtml(awardTimeValue);
                winnerNameSpanned = Html.fromHtml(winnerNameValue);
            }

            LiveData<java.lang.String> tvCountDown = null;
            if (treasureDetail != null) {
                tvCountDown = treasureDetail.getTvCountDown();
            }
            // Stops observing the LiveData of the previous bean and starts observing this one;
            // with a null bean, nothing stays observed.
            updateLiveDataRegistration(0, tvCountDown);
            // A LiveData without a value yields null, which leaves the button label empty.
            if (tvCountDown != null) {
                countDownValue = tvCountDown.getValue();
            }
        }

        // Skipped when only the countdown or the listener changed, so the other views are not
        // written again on each countdown tick.
        if ((dirtyFlags & 0xcL) != 0) {
            // Loads the avatar URL from the bean into the image view, passing null for both
            // remaining arguments.
            DataBindAdapterKt.loadGlideImage(this.avatarView, avatar, null, null);
            this.joinLayout.setVisibility(showJoinView);
            this.processLayoutA.setVisibility(showProcessView);
            // Both process layouts share one visibility value and always show or hide together.
            this.processLayoutB.setVisibility(showProcessView);
            this.openAwardLayout.setVisibility(showOpenAwardView);
            TextViewBindingAdapter.setText(this.totalNumberText, totalNumberValue);
            this.progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(this.haveBuyNumText, haveBuyNumSpanned);
            this.closeReasonText.setVisibility(showCloseView);
            TextViewBindingAdapter.setText(this.closeReasonText, closeReasonValue);
            TextViewBindingAdapter.setText(this.goodsNumberText, goodsNumberValue);
            this.notJoinLayout.setVisibility(showNotJoinView);
            TextViewBindingAdapter.setText(this.remainNumText, remainNumSpanned);
            TextViewBindingAdapter.setText(this.bigStatusText, tvBigStatusText);
            TextViewBindingAdapter.setText(this.awardTimeText, awardTimeSpanned);
            TextViewBindingAdapter.setText(this.buyCodeText, buyTreasureCodeValue);
            TextViewBindingAdapter.setText(this.winGoodsText, winGoodsSpanned);
            TextViewBindingAdapter.setText(this.luckyCodeText, luckyCodeValue);
            // The status text shares its visibility with the open-award layout, so the win or
            // not-won label appears only with that section.
            this.statusText.setVisibility(showOpenAwardView);
            TextViewBindingAdapter.setText(this.statusText, winStatusText);
            this.statusText.setTextColor(winStatusTextColor);
            TextViewBindingAdapter.setText(this.winnerBuyNumText, winnerBuyNumSpanned);
            TextViewBindingAdapter.setText(this.winnerNameText, winnerNameSpanned);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The same handler goes to all three buttons; the listener can tell them apart by the
            // View passed to onClick.
            DataBindAdapterKt.setClickEvent(this.joinButton, clickHandler, null);
            DataBindAdapterKt.setClickEvent(this.takeTreasureButton, clickHandler, null);
            DataBindAdapterKt.setClickEvent(this.detailButton, clickHandler, null);
        }
        // Placed after the click wiring; the takeTreasure button shows the countdown text both on
        // ticks (0x1) and on bean changes (0x4).
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.takeTreasureButton, countDownValue);
        }
    }
    // forwards view clicks to the bound click listener
    public static class ClickHandler implements android.view.View.OnClickListener {
        /**
         * The listener that clicks are forwarded to; it is set through setValue on each rebind
         * that has a non-null listener.
         */
        public OnViewClickListener value;
        public ClickHandler setValue(OnViewClickListener value) {
            this.value = value;
            // Returning null for a null listener lets the caller pass "no handler" straight to the
            // button.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the stored listener unchanged.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): treasureDetail.tvCountDown
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): treasureDetail
        flag 3 (0x8L): null
        flag 4 (0x10L): winningStatus != 1
        flag 5 (0x20L): winningStatus == 1
        flag 6 (0x40L): winningStatus != 1
        flag 7 (0x80L): winningStatus == 1
    flag mapping end*/
}
