package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.accounttransaction.bean.GoodsDetailsBean;
import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.ui.widget.TextViewButtomLine;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt;
import com.torvenix.bamenshenqi.forum.widget.PatternListView;

import app.usercenter.BindingVariables;
import app.core.modules.account.ui.click.PositionClickListener;
import app.common.widget.gallery.pattern.GoodsImagePattern;

import java.util.ArrayList;

/**
 * Binds the commodity details head by copying values from the head observable into the views and
 * the included item binding, and routes action-button clicks to that observable. Setters and
 * change callbacks OR bits into mDirtyFlags under the object lock. executeBindings takes and
 * clears those bits, then updates only the groups whose masks match: bit 1 is a new or changed
 * head observable, bit 4 a new view model, bit 8 a full invalidate and bit 2 a change reported by
 * the child. The child gets its variables first and is then run through executeBindingsOn in the
 * same pass.
 */
public class CommodityDetailsHeadBindingImpl extends CommodityDetailsHeadBinding implements PositionClickListener.Listener {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces the value with 8
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback2;

    public CommodityDetailsHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 17-slot array using sIncludes and sViewsWithIds,
        // and the second constructor then picks the views out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public CommodityDetailsHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 14 hold the tagged views, slot 15 the included item binding and slot 16 the
        // view found by id. The casts follow the base constructor's parameter order, not the field
        // order.
        super(bindingComponent, root, 2, (CommodityHeadItemBinding)bindings[15], (LinearLayout)bindings[16], (TextView)bindings[2], (TextView)bindings[1], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[3], (TextViewButtomLine)bindings[8], (LinearLayout)bindings[12], (TextView)bindings[13], (TextView)bindings[6], (TextViewButtomLine)bindings[7], (TextView)bindings[10], (PatternListView)bindings[11], (ImageButton)bindings[14], (TextView)bindings[9]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.descText.setTag((Object)null);
        this.priceText.setTag((Object)null);
        this.sellerText.setTag((Object)null);
        this.tagText.setTag((Object)null);
        this.bottomLineText.setTag((Object)null);
        this.priceContainer.setTag((Object)null);
        this.statusText.setTag((Object)null);
        this.statusLabel.setTag((Object)null);
        this.titleLine.setTag((Object)null);
        this.footerText.setTag((Object)null);
        this.patternList.setTag((Object)null);
        this.actionButton.setTag((Object)null);
        this.footerLabel.setTag((Object)null);
        this.setRootTag(root);
        // Created with this binding as its Listener and with source id 1.
        this.mCallback2 = new PositionClickListener(this, 1);
        // Sets bit 8, so the first executeBindings fills every view and installs the click
        // listener.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. The value 8 alone passes every mask in executeBindings,
            // because 9, 12 and 8 all contain it, so the whole head is refreshed.
            this.mDirtyFlags = 8L;
        }

        // The child is invalidated as well, because its bindings are not driven by this binding's
        // flags.
        this.headItemBinding.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's flags under the lock, then checks the child outside it.
            // Pending work in either one makes the result true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.headItemBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps a variable id to its setter. Any other id returns false and leaves both variables
        // unchanged, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariables.headObservable == variableId) {
            this.setHeadObservable((CommodityDetailsHeadObservable)variable);
        } else {
            if (BindingVariables.viewModel != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setViewModel((CommodityDetailsViewModel)variable);
        }

        return variableSet;
    }

    @Override
    public void setHeadObservable(@Nullable CommodityDetailsHeadObservable HeadObservable) {
        // Moves observation from the old observable to the new one as local field 0, so its
        // property changes arrive in onFieldChange. This happens before the field is stored.
        this.updateRegistration(0, HeadObservable);
        this.headObservable = HeadObservable;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingVariables.headObservable);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommodityDetailsViewModel ViewModel) {
        // The view model is not registered for observation, so changes inside it do not rebind.
        // Only replacing it sets bit 4.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the registrations of the head observable and the included item binding.
        // Any other id reports no change.
        switch(localFieldId) {
            case 0:
                return this.onChangeHeadObservable((CommodityDetailsHeadObservable)object, fieldId);
            case 1:
                return this.onChangeHeadItemBinding((CommodityHeadItemBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeadObservable(CommodityDetailsHeadObservable HeadObservable, int fieldId) {
        // Only a notification for BindingVariables.all marks the head dirty. A change to a single
        // property returns false and schedules no rebind.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeHeadItemBinding(CommodityHeadItemBinding HeadItemBinding, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        CommodityDetailsViewModel viewModel = this.viewModel;
        CommodityDetailsHeadObservable headObservable = this.headObservable;
        boolean variableSet = false;
        if (headObservable != null) {
            variableSet = true;
        }

        boolean variableSet1 = false;
        if (viewModel != null) {
            variableSet1 = true;
        }

        // Clicks do nothing until both variables are set. The clicked view goes to
        // onMoreGoodsClick together with the view model's isRemindEnabled result, and sourceId is
        // not consulted.
        if (variableSet && variableSet1) {
            headObservable.onMoreGoodsClick(callbackArg_0, viewModel.isRemindEnabled());
        }

    }

    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made while the views are
            // updated set fresh bits and lead to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CommodityDetailsHeadObservable headObservable = this.headObservable;
        CommodityDetailsViewModel viewModel = this.viewModel;
        // Mask 9 is bits 1 and 8: the head observable was replaced or changed, or everything was
        // invalidated.
        long index_1 = 9L & dirtyFlags;
        boolean clinched = false;
        CharSequence tradeTitle = null;
        Spanned xiaohaoInfo = null;
        Spanned timeInfo = null;
        Spanned discountInfo = null;
        Spanned priceInfo = null;
        Spanned serverInfo = null;
        String relatedTitle = null;
        String productDesc = null;
        String statusString = null;
        ArrayList<GoodsImagePattern> screenshotPatterns = null;
        int sortIndex = 0;
        int descVisibility = 0;
        int serverVisibility = 0;
        int gameInfoVisibility = 0;
        if (index_1 != 0L) {
            GoodsDetailsBean goodsDetails = null;
            // With a null observable every local keeps its default: null text, 0 for the
            // visibility values and false for clinched. The views then get View.VISIBLE, and the
            // status label gets the information_audited string.
            if (headObservable != null) {
                goodsDetails = headObservable.getGoodsDetails();
                sortIndex = headObservable.getSortIndex();
                serverInfo = headObservable.getServerInfo();
                discountInfo = headObservable.getDiscountInfo();
                descVisibility = headObservable.getDescVisibility();
                priceInfo = headObservable.getPriceInfo();
                timeInfo = headObservable.getTimeInfo();
                relatedTitle = headObservable.getRelatedTitle();
                serverVisibility = headObservable.getServerVisibility();
                screenshotPatterns = headObservable.getScreenshotPatterns();
                productDesc = headObservable.getProductDesc();
                xiaohaoInfo = headObservable.getXiaohaoInfo();
                clinched = headObservable.isClinched();
                gameInfoVisibility = headObservable.getGameInfoVisibility();
            }

            if (index_1 != 0L) {
                if (clinched) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if (goodsDetails != null) {
                tradeTitle = goodsDetails.getTradeTitle();
            }

            // Picks has_sold when clinched is true and information_audited otherwise, resolved
            // through the status label's resources.
            statusString = this.statusLabel.getResources().getString(clinched ? R.string.has_sold : R.string.information_audited);
        }

        // Mask 12 is bits 4 and 8, so a new view model or a full invalidate passes the view model
        // down to the child.
        if ((dirtyFlags & 12L) != 0L) {
            this.headItemBinding.setViewModel(viewModel);
        }

        // Pushes the observable to the child and writes every head view from the locals read
        // above. The visibility values are passed straight to setVisibility, and priceContainer
        // takes its visibility from getSortIndex.
        if ((dirtyFlags & 9L) != 0L) {
            this.headItemBinding.setHeadObservable(headObservable);
            TextViewBindingAdapter.setText(this.titleText, xiaohaoInfo);
            TextViewBindingAdapter.setText(this.descText, timeInfo);
            TextViewBindingAdapter.setText(this.priceText, discountInfo);
            TextViewBindingAdapter.setText(this.sellerText, priceInfo);
            TextViewBindingAdapter.setText(this.tagText, serverInfo);
            this.tagText.setVisibility(serverVisibility);
            this.bottomLineText.setVisibility(descVisibility);
            TextViewBindingAdapter.setText(this.bottomLineText, productDesc);
            this.priceContainer.setVisibility(sortIndex);
            TextViewBindingAdapter.setText(this.statusText, relatedTitle);
            TextViewBindingAdapter.setText(this.statusLabel, statusString);
            TextViewBindingAdapter.setText(this.titleLine, tradeTitle);
            this.footerText.setVisibility(gameInfoVisibility);
            DataBindAdapterKt.bindPatternImages(this.patternList, screenshotPatterns);
            this.footerLabel.setVisibility(gameInfoVisibility);
        }

        if ((dirtyFlags & 8L) != 0L) {
            DataBindAdapterKt.setClickEvent(this.actionButton, this.mCallback2, 1000L);
        }

        // Runs the child's pending bindings now, after it has received its variables above.
        ViewDataBinding.executeBindingsOn(this.headItemBinding);
    }

    static {
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"commodity_head_item"}, new int[]{15}, new int[]{R.layout.commodity_head_item});
        sViewsWithIds = new SparseIntArray();
        // linear_trumpet_info has no binding expression, so it is found by id and placed in slot
        // 16. The include on layout index 0 puts commodity_head_item in slot 15.
        sViewsWithIds.put(R.id.linear_trumpet_info, 16);
    }
}
