package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.accounttransaction.bean.GoodsDetailsBean;
import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;
import com.torvenix.bamenshenqi.download.view.BmProgressButton;

import app.usercenter.BindingVariables;
import app.core.modules.account.ui.click.PositionClickListener;

import java.util.List;

/**
 * Binds the included item layout. It shows goods details and the download count text from the head
 * observable, opens details when the container is clicked and forwards download-button clicks to
 * the observable. Setters and change callbacks OR bits into mDirtyFlags, and executeBindings
 * clears them and updates only the matching groups: bit 1 is a new value in the download count
 * field, bit 2 a new or changed observable, bit 4 a new view model and bit 8 a full invalidate.
 * The view model is read only at click time, so bit 4 alone updates no view.
 */
public class CommodityHeadItemBindingImpl extends CommodityHeadItemBinding implements PositionClickListener.Listener {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, and invalidateAll in the constructor replaces the value with 8.
     */
    public long mDirtyFlags = -1L;
    /**
     * Container click handler, built once and installed on a full invalidate.
     */
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Reused download listener. It is created on the first pass that has a non-null observable and
     * is repointed at the current observable on each such pass.
     */
    public CommodityHeadItemBindingImpl.HeadClickListener mHeadObservableOnDownloadClickA;

    public CommodityHeadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses six slots. There are no includes and no views found only by id, so both static
        // tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public CommodityHeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the container, 1 the icon, 2 the download button, 3 the name, 4 the tag and
        // 5 the price. They are cast in the base constructor's parameter order.
        super(bindingComponent, root, 2, (RelativeLayout)bindings[0], (TextView)bindings[3], (BmProgressButton)bindings[2], (BmRoundCardImageView)bindings[1], (TextView)bindings[5], (TextView)bindings[4]);
        this.container.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.downloadButton.setTag((Object)null);
        this.iconImage.setTag((Object)null);
        this.priceText.setTag((Object)null);
        this.tagText.setTag((Object)null);
        this.setRootTag(root);
        this.mCallback2 = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The value 8 alone passes all three masks in executeBindings: 11, 10 and 8.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The observable is accepted under headObservable. The parent calls
        // setHeadObservable directly, so the id does not affect it.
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
        // Registers as local field 1 because id 0 is taken by the download count field.
        this.updateRegistration(1, HeadObservable);
        this.headObservable = HeadObservable;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BindingVariables.headObservable);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommodityDetailsViewModel ViewModel) {
        // The view model is not observed, and bit 4 only records that it was replaced.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            // Id 0 is the download count field and id 1 the head observable. Any other id reports
            // no change.
            case 0:
                return this.onChangeField((ObservableField)object, fieldId);
            case 1:
                return this.onChangeHeadObservable((CommodityDetailsHeadObservable)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeField(ObservableField<Spanned> Field, int fieldId) {
        // Only an all-properties notification counts. For example, when a new download count value
        // sets bit 1, the next pass finds 11 & 1 = 1, so the count is reread, while 10 & 1 and 8 &
        // 1 are 0, so only priceText is rewritten.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeHeadObservable(CommodityDetailsHeadObservable HeadObservable, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        CommodityDetailsHeadObservable headObservable = this.headObservable;
        CommodityDetailsViewModel viewModel = this.viewModel;
        boolean variableSet = false;
        if (headObservable != null) {
            variableSet = true;
        }

        boolean variableSet1 = false;
        if (viewModel != null) {
            variableSet1 = true;
        }

        // Clicks are dropped until both variables are set. The clicked view and isRemindEnabled go
        // to onOpenDetail.
        if (variableSet && variableSet1) {
            headObservable.onOpenDetail(callbackArg_0, viewModel.isRemindEnabled());
        }

    }

    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Spanned Field = null;
        CommodityHeadItemBindingImpl.HeadClickListener HeadObservableOnDownloadClickA = null;
        String GoodsDetailsGetIcon = null;
        String GoodsDetailsGetMasterName = null;
        List<AppCornerMarkEntity> GoodsDetailsGetAppCornerMarks = null;
        String GoodsDetailsGetNameSuffix = null;
        ObservableField<Spanned> DownloadCountText = null;
        CommodityDetailsHeadObservable headObservable = this.headObservable;
        // Mask 11 is bits 1, 2 and 8.
        long index = 11L & dirtyFlags;
        if (index != 0L) {
            if (headObservable != null) {
                DownloadCountText = headObservable.getDownloadCountText();
            }

            // Re-registers on every pass, so local field 0 tracks whichever field the current
            // observable returns, or nothing when the observable is null.
            this.updateRegistration(0, DownloadCountText);
            if (DownloadCountText != null) {
                Field = DownloadCountText.get();
            }

            // Mask 10 is bits 2 and 8, so a download count change alone skips this block.
            if ((dirtyFlags & 10L) != 0L) {
                GoodsDetailsBean GoodsDetails = null;
                if (headObservable != null) {
                    GoodsDetails = headObservable.getGoodsDetails();
                    if (this.mHeadObservableOnDownloadClickA == null) {
                        this.mHeadObservableOnDownloadClickA = new HeadClickListener();
                    }

                    // The observable is non-null here, so setValue returns the listener itself.
                    HeadObservableOnDownloadClickA = this.mHeadObservableOnDownloadClickA.setValue(headObservable);
                }

                if (GoodsDetails != null) {
                    GoodsDetailsGetIcon = GoodsDetails.getIcon();
                    GoodsDetailsGetAppCornerMarks = GoodsDetails.getAppCornerMarks();
                    GoodsDetailsGetMasterName = GoodsDetails.getMasterName();
                    GoodsDetailsGetNameSuffix = GoodsDetails.getNameSuffix();
                }
            }
        }

        if ((dirtyFlags & 8L) != 0L) {
            DataBindAdapterKt.setClickEvent(this.container, this.mCallback2, 1000L);
        }

        if ((dirtyFlags & 10L) != 0L) {
            // With a null observable or null goods details, all four values are null and the
            // download button gets a null listener.
            TextViewBindingAdapter.setText(this.nameText, GoodsDetailsGetMasterName);
            DataBindAdapterKt.setClickEvent(this.downloadButton, HeadObservableOnDownloadClickA, 2000L);
            DataBindAdapterKt.setIconAndTags(this.iconImage, GoodsDetailsGetIcon, GoodsDetailsGetAppCornerMarks);
            TextViewBindingAdapter.setText(this.tagText, GoodsDetailsGetNameSuffix);
        }

        if (index != 0L) {
            // The text is the field's current value, or null when the observable or its field is
            // null.
            TextViewBindingAdapter.setText(this.priceText, Field);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Adapts View.OnClickListener to the observable's onDownloadClick, with one instance kept per
     * binding.
     */
    public static class HeadClickListener implements View.OnClickListener {
        public CommodityDetailsHeadObservable value;

        public HeadClickListener() {
        }

        public CommodityHeadItemBindingImpl.HeadClickListener setValue(CommodityDetailsHeadObservable value) {
            this.value = value;
            // Returning null lets a caller install no listener when there is no observable.
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // Forwards the clicked view to the observable that setValue stored last.
            this.value.onDownloadClick(arg0);
        }
    }
}
