/*
 * Declares the binding for the commodity_details_head layout. It holds typed references to the
 * layout's views, the included item binding and two bindable variables, and offers static
 * factories that inflate or bind the layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work through
 * inflateInternal or bind with the layout id. A subclass implements the two setters, and those
 * setters, not the public fields, schedule a rebind, so callers must assign variables through
 * setHeadObservable and setViewModel.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.ui.widget.TextViewButtomLine;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.forum.widget.PatternListView;

public abstract class CommodityDetailsHeadBinding extends ViewDataBinding {

    /**
     * Supplies the text, visibility and image data shown in the head. Assigning the field directly
     * skips the observer registration and rebind request that the subclass's setHeadObservable
     * performs.
     */
    @Bindable
    public CommodityDetailsHeadObservable headObservable;

    /**
     * Read by the subclass when the action button is clicked and handed to the included item
     * binding. Assign it through setViewModel so that a rebind is requested.
     */
    @Bindable
    public CommodityDetailsViewModel viewModel;

    /**
     * Binding of the included item layout, which the constructor registers as a contained binding.
     */
    @NonNull
    public final CommodityHeadItemBinding headItemBinding;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final PatternListView patternList;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final LinearLayout priceContainer;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextViewButtomLine bottomLineText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView sellerText;

    @NonNull
    public final TextViewButtomLine titleLine;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView footerLabel;

    @NonNull
    public final LinearLayout trumpetInfoLayout;

    @NonNull
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CommodityDetailsHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommodityDetailsHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommodityDetailsHeadBinding) bind(component, view, R.layout.commodity_details_head);
    }

    @Deprecated
    @NonNull
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (CommodityDetailsHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commodity_details_head, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root to a view hierarchy itself.
        return (CommodityDetailsHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commodity_details_head, null, false, component);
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
     * Takes the views in a different order from the field declarations, so a subclass must pass
     * each view in its parameter slot. _localFieldCount sizes the table of observed objects that
     * the subclass's updateRegistration ids index into.
     */
    public CommodityDetailsHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, CommodityHeadItemBinding headItemBinding, LinearLayout trumpetInfoLayout, TextView titleText, TextView descText, TextView priceText, TextView sellerText, TextView tagText, TextViewButtomLine bottomLineText, LinearLayout priceContainer, TextView statusText, TextView statusLabel, TextViewButtomLine titleLine, TextView footerText, PatternListView patternList, ImageButton actionButton, TextView footerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headItemBinding = headItemBinding;
        // Links the child to this binding, so a rebind request from the child is routed through
        // this one.
        setContainedBinding(this.headItemBinding);
        this.actionButton = actionButton;
        this.patternList = patternList;
        this.priceText = priceText;
        this.priceContainer = priceContainer;
        this.tagText = tagText;
        this.bottomLineText = bottomLineText;
        this.descText = descText;
        this.titleText = titleText;
        this.footerText = footerText;
        this.sellerText = sellerText;
        this.titleLine = titleLine;
        this.statusLabel = statusLabel;
        this.statusText = statusText;
        this.footerLabel = footerLabel;
        this.trumpetInfoLayout = trumpetInfoLayout;
    }
}
