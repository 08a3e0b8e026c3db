/*
 * Implements the transaction details binding by keeping a bitmask of dirty inputs and copying view
 * model state into the views on the next rebind. Inputs set bits in mDirtyFlags under the object
 * lock: setViewModel sets 0x10, a whole-object notice from the detail observable sets 0x2, one
 * from an included head binding sets 0x1, 0x4 or 0x8, and invalidateAll resets the mask to 0x20.
 * executeBindings takes and clears the mask, reads every value from vm.getDetailObservable() and
 * writes it to the views when any bit of 0x32 is set, passes vm to the three heads when 0x30 is
 * set, and then runs each head's own pending bindings.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable;
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel;
import com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.forum.widget.PatternListView;

import app.usercenter.BindingVariables;

public class ActivityAccountTransactionDetailsBindingImpl extends ActivityAccountTransactionDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirty-three binding slots in total; slot 3, the LinearLayout kept as mboundView3,
        // contains the three included layouts, whose bindings land in slots 26, 27 and 28 in the
        // order of the names.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(3, 
            new String[] {"transaction_closed_head", "successful_sale_head", "purchase_success_head"},
            new int[] {26, 27, 28},
            new int[] {com.torvenix.bamenshenqi.accounttransaction.R.layout.transaction_closed_head,
                com.torvenix.bamenshenqi.accounttransaction.R.layout.successful_sale_head,
                com.torvenix.bamenshenqi.accounttransaction.R.layout.purchase_success_head});
        // Views that carry an id but no binding tag; mapBindings finds these by id and puts them
        // into slots 29 to 32, which is why the constructor does not clear their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.tv_trumpet, 29);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.tv_district, 30);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.view_recovery_amount, 31);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.iv_edit_price, 32);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Slots 0 and 3 have no field in the base class, so this class keeps them itself; slot 3 is
     * the parent of the three included heads.
     */
    @NonNull
    public final LinearLayout mboundView3;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns the 33-slot array that the other
     * constructor unpacks.
     */
    public ActivityAccountTransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    public ActivityAccountTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields are ids 0 to 3, handled by onFieldChange. Each slot is cast to the
        // matching base constructor parameter. For example, slot 32 (iv_edit_price) becomes
        // verifyButton and slot 30 (tv_district) becomes districtText.
        super(bindingComponent, root, 4,
            (BamenActionBar) bindings[1],
            (Button) bindings[24],
            (Button) bindings[32],
            (BmRoundCardImageView) bindings[4],
            (LinearLayout) bindings[23],
            (LinearLayout) bindings[15],
            (LinearLayout) bindings[25],
            (LinearLayout) bindings[20],
            (PurchaseSuccessHeadBinding) bindings[28],
            (ScrollView) bindings[2],
            (SuccessfulSaleHeadBinding) bindings[27],
            (TransactionClosedHeadBinding) bindings[26],
            (PatternListView) bindings[22],
            (TextView) bindings[16],
            (TextView) bindings[7],
            (TextView) bindings[30],
            (TextView) bindings[12],
            (TextView) bindings[11],
            (TextView) bindings[6],
            (TextView) bindings[5],
            (TextView) bindings[17],
            (TextView) bindings[19],
            (TextView) bindings[13],
            (TextView) bindings[10],
            (TextView) bindings[14],
            (TextView) bindings[8],
            (TextView) bindings[18],
            (TextView) bindings[29],
            (TextView) bindings[9],
            (TextView) bindings[21],
            (View) bindings[31]);
        // Clears the binding tags that mapBindings read to fill the slots; verifyButton,
        // districtText, trumpetText, recoveryAmountView and the included heads are skipped because
        // they were found by id or through sIncludes rather than by tag.
        this.actionBar.setTag(null);
        this.sellButton.setTag(null);
        this.gameIcon.setTag(null);
        this.badgeLayout.setTag(null);
        this.closeLayout.setTag(null);
        this.resultLayout.setTag(null);
        this.gameInfoLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.scrollView.setTag(null);
        this.patternList.setTag(null);
        this.statusDescriptionView.setTag(null);
        this.statusTextView.setTag(null);
        this.gameServiceText.setTag(null);
        this.priceReductionText.setTag(null);
        this.downloadText.setTag(null);
        this.gameNameText.setTag(null);
        this.auditText.setTag(null);
        this.productDescText.setTag(null);
        this.serviceChargeText.setTag(null);
        this.recommendText.setTag(null);
        this.recoveryText.setTag(null);
        this.timeText.setTag(null);
        this.tradeTitleText.setTag(null);
        this.childNameText.setTag(null);
        this.gameInfoText.setTag(null);
        // Stores this binding on the root view so a later bind call on that view returns this
        // instance instead of mapping the tree again.
        setRootTag(root);
        // Sets the 0x20 flag and schedules the first full rebind, so the views are filled even
        // before a view model is set.
        invalidateAll();
    }
    
    /**
     * The field write happens outside the lock; only the dirty bit is set under it, then listeners
     * of the viewModel property are notified and a rebind is scheduled. Passing null is allowed,
     * and the next rebind then shows the default values.
     */
    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so a flag set while the views
        // are being written is kept for the next pass instead of lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel vm = mViewModel;
        // These defaults are what the views receive when vm, its detail observable or the details
        // bean is null: null text, no drawable, color 0, and 0 for visibility, which is
        // View.VISIBLE.
        int vmPriceReductionVisibility = 0;
        int vmShelfVisibility = 0;
        java.lang.String vmDetailObservableChildName = null;
        java.lang.String vmDetailObservablePriceReductionText = null;
        int vmDetailObservableProductDescVisibility = 0;
        android.graphics.drawable.Drawable vmDetailObservableTagBackground = null;
        java.lang.String vmDetailObservablePriceDisplay = null;
        java.lang.String vmDetailObservableTimeText = null;
        android.text.Spanned vmDetailObservableGameService = null;
        int vmDetailObservableMainColor = 0;
        java.lang.String vmDetailObservableDownloadText = null;
        java.lang.String vmDetailObservableStatusText = null;
        java.lang.String vmDetailObservableAuditText = null;
        java.lang.String vmDetailObservableTitle = null;
        com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable vmDetailObservable = null;
        java.lang.String vmDetailObservableGameInfoText = null;
        int vmDetailObservableCloseVisibility = 0;
        int vmDetailObservableRecommendVisibility = 0;
        int vmDetailObservableGameInfoVisibility = 0;
        android.text.Spanned vmDetailObservableRecoveryText = null;
        java.lang.String vmDetailObservableTradeTitle = null;
        int vmDetailObservableTextColor = 0;
        int vmDetailObservableTradeTitleVisibility = 0;
        java.lang.String vmDetailObservableProductDesc = null;
        int vmDetailObservableReviewVisibility = 0;
        android.text.Spanned vmDetailObservableRecommendText = null;
        int vmDetailObservableBannerHeight = 0;
        int vmDetailObservableDiscountVisibility = 0;
        int vmDetailObservableBadgeVisibility = 0;
        int vmDetailObservableRecoveryVisibility = 0;
        android.graphics.drawable.Drawable vmDetailObservableStatusBackground = null;
        android.text.Spanned vmDetailObservableStatusDescription = null;
        int vmDetailObservableResultVisibility = 0;
        com.torvenix.accounttransaction.bean.TransactionDetailsBean vmDetailObservableDetailsBean = null;
        java.util.ArrayList<app.common.widget.gallery.pattern.GoodsImagePattern> vmDetailObservableDetailsBeanPatterns = null;
        int vmDetailObservableLayoutVisibility = 0;
        java.lang.String vmDetailObservableDetailsBeanGameName = null;
        java.util.List<com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity> vmDetailObservableDetailsBeanAppCornerMarks = null;
        java.lang.String vmDetailObservableDetailsBeanIcon = null;

        // 0x32 covers the detail observable (0x2), the view model (0x10) and invalidateAll (0x20).
        // For example, a notice from the observable leaves the mask at 0x2, and 0x2 & 0x32 is
        // nonzero, so every value below is read again.
        if ((dirtyFlags & 0x32L) != 0) {


                if (vm != null) {
                    // read vm.detailObservable
                    vmDetailObservable = vm.getDetailObservable();
                }
            // Moves the listener for local field 1 to the current observable, so its notices reach
            // onFieldChange case 1; when vm or its observable is null the old listener is dropped
            // and nothing is registered.
            updateRegistration(1, vmDetailObservable);


                if (vmDetailObservable != null) {
                    // read vm.detailObservable.priceReductionVisibility
                    vmPriceReductionVisibility = vmDetailObservable.getPriceReductionVisibility();
                    // read vm.detailObservable.shelfVisibility
                    vmShelfVisibility = vmDetailObservable.getShelfVisibility();
                    // read vm.detailObservable.childName
                    vmDetailObservableChildName = vmDetailObservable.getChildName();
                    // read vm.detailObservable.priceReductionText
                    vmDetailObservablePriceReductionText = vmDetailObservable.getPriceReductionText();
                    // read vm.detailObservable.productDescVisibility
                    vmDetailObservableProductDescVisibility = vmDetailObservable.getProductDescVisibility();
                    // read vm.detailObservable.tagBackground
                    vmDetailObservableTagBackground = vmDetailObservable.getTagBackground();
                    // read vm.detailObservable.priceDisplay
                    vmDetailObservablePriceDisplay = vmDetailObservable.getPriceDisplay();
                    // read vm.detailObservable.timeText
                    vmDetailObservableTimeText = vmDetailObservable.getTimeText();
                    // read vm.detailObservable.gameService
                    vmDetailObservableGameService = vmDetailObservable.getGameService();
                    // read vm.detailObservable.mainColor
                    vmDetailObservableMainColor = vmDetailObservable.getMainColor();
                    // read vm.detailObservable.downloadText
                    vmDetailObservableDownloadText = vmDetailObservable.getDownloadText();
                    // read vm.detailObservable.statusText
                    vmDetailObservableStatusText = vmDetailObservable.getStatusText();
                    // read vm.detailObservable.auditText
                    vmDetailObservableAuditText = vmDetailObservable.getAuditText();
                    // read vm.detailObservable.title
                    vmDetailObservableTitle = vmDetailObservable.getTitle();
                    // read vm.detailObservable.gameInfoText
                    vmDetailObservableGameInfoText = vmDetailObservable.getGameInfoText();
                    // read vm.detailObservable.closeVisibility
                    vmDetailObservableCloseVisibility = vmDetailObservable.getCloseVisibility();
                    // read vm.detailObservable.recommendVisibility
                    vmDetailObservableRecommendVisibility = vmDetailObservable.getRecommendVisibility();
                    // read vm.detailObservable.gameInfoVisibility
                    vmDetailObservableGameInfoVisibility = vmDetailObservable.getGameInfoVisibility();
                    // read vm.detailObservable.recoveryText
                    vmDetailObservableRecoveryText = vmDetailObservable.getRecoveryText();
                    // read vm.detailObservable.tradeTitle
                    vmDetailObservableTradeTitle = vmDetailObservable.getTradeTitle();
                    // read vm.detailObservable.textColor
                    vmDetailObservableTextColor = vmDetailObservable.getTextColor();
                    // read vm.detailObservable.tradeTitleVisibility
                    vmDetailObservableTradeTitleVisibility = vmDetailObservable.getTradeTitleVisibility();
                    // read vm.detailObservable.productDesc
                    vmDetailObservableProductDesc = vmDetailObservable.getProductDesc();
                    // read vm.detailObservable.reviewVisibility
                    vmDetailObservableReviewVisibility = vmDetailObservable.getReviewVisibility();
                    // read vm.detailObservable.recommendText
                    vmDetailObservableRecommendText = vmDetailObservable.getRecommendText();
                    // read vm.detailObservable.bannerHeight
                    vmDetailObservableBannerHeight = vmDetailObservable.getBannerHeight();
                    // read vm.detailObservable.discountVisibility
                    vmDetailObservableDiscountVisibility = vmDetailObservable.getDiscountVisibility();
                    // read vm.detailObservable.badgeVisibility
                    vmDetailObservableBadgeVisibility = vmDetailObservable.getBadgeVisibility();
                    // read vm.detailObservable.recoveryVisibility
                    vmDetailObservableRecoveryVisibility = vmDetailObservable.getRecoveryVisibility();
                    // read vm.detailObservable.statusBackground
                    vmDetailObservableStatusBackground = vmDetailObservable.getStatusBackground();
                    // read vm.detailObservable.statusDescription
                    vmDetailObservableStatusDescription = vmDetailObservable.getStatusDescription();
                    // read vm.detailObservable.resultVisibility
                    vmDetailObservableResultVisibility = vmDetailObservable.getResultVisibility();
                    // read vm.detailObservable.detailsBean
                    vmDetailObservableDetailsBean = vmDetailObservable.getDetailsBean();
                    // read vm.detailObservable.layoutVisibility
                    vmDetailObservableLayoutVisibility = vmDetailObservable.getLayoutVisibility();
                }


                // The game name, icon, corner marks and pattern list come from the details bean,
                // so they stay null whenever the observable or its bean is null.
                if (vmDetailObservableDetailsBean != null) {
                    // read vm.detailObservable.detailsBean.patterns
                    vmDetailObservableDetailsBeanPatterns = vmDetailObservableDetailsBean.getPatterns();
                    // read vm.detailObservable.detailsBean.appCornerMarks
                    vmDetailObservableDetailsBeanAppCornerMarks = vmDetailObservableDetailsBean.getAppCornerMarks();
                    // read vm.detailObservable.detailsBean.icon
                    vmDetailObservableDetailsBeanIcon = vmDetailObservableDetailsBean.getIcon();
                    // read vm.detailObservable.detailsBean.gameName
                    vmDetailObservableDetailsBeanGameName = vmDetailObservableDetailsBean.getGameName();
                }
        }
        // Same mask as the read block, so the views are only written in passes where the values
        // were just read; in other passes they keep what they already show.
        if ((dirtyFlags & 0x32L) != 0) {
            DataBindAdapterKt.setActionBarRightTitle(this.actionBar, vmDetailObservableTitle);
            ViewBindingAdapter.setBackground(this.sellButton, vmDetailObservableStatusBackground);
            this.sellButton.setVisibility(vmDetailObservableReviewVisibility);
            DataBindAdapterKt.setIconAndTags(this.gameIcon, vmDetailObservableDetailsBeanIcon, vmDetailObservableDetailsBeanAppCornerMarks);
            this.badgeLayout.setVisibility(vmDetailObservableBadgeVisibility);
            this.closeLayout.setVisibility(vmDetailObservableCloseVisibility);
            this.resultLayout.setVisibility(vmDetailObservableResultVisibility);
            this.gameInfoLayout.setVisibility(vmDetailObservableGameInfoVisibility);
            // Visibility of each included head is set on its root view: the shelf value for the
            // purchase head, the discount value for the sale head and the layout value for the
            // closed head.
            this.purchaseSuccessHead.getRoot().setVisibility(vmShelfVisibility);
            // Only the third position gets a value, the banner height boxed as an Integer; the
            // others are passed as null.
            DataBindAdapterKt.setLayoutMargins(this.scrollView, null, null, Integer.valueOf(vmDetailObservableBannerHeight), null);
            this.successfulSaleHead.getRoot().setVisibility(vmDetailObservableDiscountVisibility);
            this.transactionClosedHead.getRoot().setVisibility(vmDetailObservableLayoutVisibility);
            // Receives null when the observable has no details bean.
            DataBindAdapterKt.bindPatternImages(this.patternList, vmDetailObservableDetailsBeanPatterns);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusDescriptionView, vmDetailObservableStatusDescription);
            this.statusDescriptionView.setTextColor(vmDetailObservableTextColor);
            TextViewBindingAdapter.setText(this.statusTextView, vmDetailObservableStatusText);
            TextViewBindingAdapter.setText(this.gameServiceText, vmDetailObservableGameService);
            TextViewBindingAdapter.setText(this.priceReductionText, vmDetailObservablePriceReductionText);
            this.priceReductionText.setVisibility(vmPriceReductionVisibility);
            TextViewBindingAdapter.setText(this.downloadText, vmDetailObservableDownloadText);
            TextViewBindingAdapter.setText(this.gameNameText, vmDetailObservableDetailsBeanGameName);
            ViewBindingAdapter.setBackground(this.auditText, vmDetailObservableTagBackground);
            TextViewBindingAdapter.setText(this.auditText, vmDetailObservableAuditText);
            this.auditText.setTextColor(vmDetailObservableMainColor);
            TextViewBindingAdapter.setText(this.productDescText, vmDetailObservableProductDesc);
            this.productDescText.setVisibility(vmDetailObservableProductDescVisibility);
            TextViewBindingAdapter.setText(this.serviceChargeText, vmDetailObservablePriceDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendText, vmDetailObservableRecommendText);
            this.recommendText.setVisibility(vmDetailObservableRecommendVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recoveryText, vmDetailObservableRecoveryText);
            this.recoveryText.setVisibility(vmDetailObservableRecoveryVisibility);
            TextViewBindingAdapter.setText(this.timeText, vmDetailObservableTimeText);
            TextViewBindingAdapter.setText(this.tradeTitleText, vmDetailObservableTradeTitle);
            this.tradeTitleText.setVisibility(vmDetailObservableTradeTitleVisibility);
            TextViewBindingAdapter.setText(this.childNameText, vmDetailObservableChildName);
            TextViewBindingAdapter.setText(this.gameInfoText, vmDetailObservableGameInfoText);
        }
        // 0x30 is the view model bit plus invalidateAll, so a notice from the detail observable
        // alone (0x2) does not pass vm to the heads again.
        if ((dirtyFlags & 0x30L) != 0) {
            this.purchaseSuccessHead.setViewModel(vm);
            this.successfulSaleHead.setViewModel(vm);
            this.transactionClosedHead.setViewModel(vm);
        }
        // Runs on every pass, whatever bits were set, and after the heads have received vm above.
        executeBindingsOn(transactionClosedHead);
        executeBindingsOn(successfulSaleHead);
        executeBindingsOn(purchaseSuccessHead);
    }

    /**
     * Reports work if this binding has any dirty bit or if any of the three heads reports pending
     * bindings; the checks stop at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the mask is read under the lock; the head checks follow outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (transactionClosedHead.hasPendingBindings()) {
            return true;
        }
        if (successfulSaleHead.hasPendingBindings()) {
            return true;
        }
        if (purchaseSuccessHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x20 rather than OR-ing it, which drops other pending bits; this loses nothing,
     * because 0x20 passes both masks in executeBindings and so forces a full pass. Each head is
     * also invalidated before one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        transactionClosedHead.invalidateAll();
        successfulSaleHead.invalidateAll();
        purchaseSuccessHead.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a notice by local field id: 1 is the detail observable registered in executeBindings,
     * and 0, 2 and 3 are the heads. Any other id returns false, which means no rebind is
     * requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSuccessfulSaleHead((SuccessfulSaleHeadBinding) object, fieldId);
            case 1:
                return onChangeDetailObservable((TransactionDetailObservable) object, fieldId);
            case 2:
                return onChangeTransactionClosedHead((TransactionClosedHeadBinding) object, fieldId);
            case 3:
                return onChangePurchaseSuccessHead((PurchaseSuccessHeadBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the same owner, including null, to the three heads so they observe with the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        transactionClosedHead.setLifecycleOwner(lifecycleOwner);
        successfulSaleHead.setLifecycleOwner(lifecycleOwner);
        purchaseSuccessHead.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true only for BindingVariables.viewModel, which goes through setViewModel; any other
     * id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((TransactionDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only a whole-object notice (BindingVariables._all) sets bit 0x1; a notice for a single
     * property returns false and so requests no rebind. The other three handlers below follow the
     * same rule with their own bit.
     */
    private boolean onChangeSuccessfulSaleHead(SuccessfulSaleHeadBinding successfulSaleHead, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 is part of the 0x32 mask, so this notice leads to a full read and write of the
     * views.
     */
    private boolean onChangeDetailObservable(TransactionDetailObservable detailObservable, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is in neither mask of executeBindings, so it only makes hasPendingBindings true and
     * lets a rebind run.
     */
    private boolean onChangeTransactionClosedHead(TransactionClosedHeadBinding transactionClosedHead, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Like 0x1 and 0x4, bit 0x8 writes no view here; the rebind it allows still calls
     * executeBindingsOn for each head.
     */
    private boolean onChangePurchaseSuccessHead(PurchaseSuccessHeadBinding purchaseSuccessHead, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): successfulSaleHead
        flag 1 (0x2L): detailObservable
        flag 2 (0x4L): transactionClosedHead
        flag 3 (0x8L): purchaseSuccessHead
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
