/*
 * Declares the binding for the commodity_head_item layout, which the details head includes. It
 * exposes that layout's views and two bindable variables: the head observable and the view model.
 * The overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated overloads, which inflate or bind by layout id. A subclass implements the setters that
 * apply the variables and request a rebind.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;
import com.torvenix.bamenshenqi.download.view.BmProgressButton;

public abstract class CommodityHeadItemBinding extends ViewDataBinding {

    /**
     * Set by the parent binding's executeBindings. Assign it through setHeadObservable so that the
     * subclass registers it and marks the views dirty.
     */
    @Bindable
    public CommodityDetailsHeadObservable headObservable;

    /**
     * The subclass reads this only at click time, so setting it changes no view.
     */
    @Bindable
    public CommodityDetailsViewModel viewModel;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final BmRoundCardImageView iconImage;

    /**
     * The subclass attaches the observable's download handler to this button.
     */
    @NonNull
    public final BmProgressButton downloadButton;

    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CommodityHeadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommodityHeadItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommodityHeadItemBinding) bind(component, view, R.layout.commodity_head_item);
    }

    @Deprecated
    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (CommodityHeadItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commodity_head_item, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attach, so the caller must place the returned root itself.
        return (CommodityHeadItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commodity_head_item, null, false, component);
    }

    @Nullable
    public CommodityDetailsHeadObservable getHeadObservable() {
        return headObservable;
    }

    @Nullable
    public CommodityDetailsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setHeadObservable(@Nullable CommodityDetailsHeadObservable headObservable);

    public abstract void setViewModel(@Nullable CommodityDetailsViewModel viewModel);

    /**
     * Takes the views in a different order from the field declarations, and the subclass passes
     * them by binding slot. _localFieldCount sizes the table of observed objects.
     */
    public CommodityHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container, TextView nameText, BmProgressButton downloadButton, BmRoundCardImageView iconImage, TextView priceText, TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.nameText = nameText;
        this.downloadButton = downloadButton;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.tagText = tagText;
    }
}
