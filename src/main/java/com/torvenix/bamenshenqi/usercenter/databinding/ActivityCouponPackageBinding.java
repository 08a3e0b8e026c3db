/*
 * Exposes the coupon package screen's views and one binding variable, a CouponPackageVM, to code
 * that inflates the layout. A caller gets a binding from inflate or bind, then passes a view model
 * to setVm. The concrete subclass implements setVm so that clicks on the two text views reach that
 * model. The model is kept in mVm and read back through getVm, while the view fields stay fixed
 * after construction.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityCouponPackageBinding extends ViewDataBinding {

    @NonNull
    public final BamenActionBar actionBar;

    @Bindable
    public CouponPackageVM mVm;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView textViewFirst;

    @NonNull
    public final TextView textViewSecond;

    @NonNull
    public final View viewCard;

    @NonNull
    public final ViewPager viewPager;

    public ActivityCouponPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BamenActionBar actionBar, LinearLayout llBottom, MagicIndicator magicIndicator,
        TextView textViewFirst, TextView textViewSecond, View viewCard, ViewPager viewPager) {
        // The base constructor runs first with the count of observed fields, which the concrete
        // subclass passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.llBottom = llBottom;
        this.magicIndicator = magicIndicator;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.viewCard = viewCard;
        this.viewPager = viewPager;
    }

    /**
     * The subclass stores the model in mVm, sets a dirty bit and schedules a rebind. A null model
     * leaves the two text views with no listener from the binding after that rebind.
     */
    public abstract void setVm(@Nullable CouponPackageVM vm);

    @Nullable
    public CouponPackageVM getVm() {
        // Returns whatever setVm last stored, or null.
        return mVm;
    }

    @NonNull
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_coupon_package and lets the library create the concrete binding. The
        // result is attached to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityCouponPackageBinding>inflateInternal(inflater, R.layout.activity_coupon_package, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Uses no parent, so the caller must add the returned root to a hierarchy.
        return ViewDataBinding.<ActivityCouponPackageBinding>inflateInternal(inflater, R.layout.activity_coupon_package, null, false, component);
    }

    public static ActivityCouponPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponPackageBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated root of this layout, casting the result to this type.
        return (ActivityCouponPackageBinding)bind(component, view, R.layout.activity_coupon_package);
    }
}
