/*
 * Gives typed access to the card details layout's views through public final fields that callers
 * read directly: the action bar, the text views for balance, usage, time, source, game type,
 * scope, explanation and introduction, the containers around them and an icon view. The static
 * inflate and bind methods pass the work to the Android Data Binding library. The library creates
 * the concrete subclass and hands every view it finds to the constructor. No binding variables are
 * declared, so any text shown in these views is set by the caller through the fields.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityCardDetailsBinding extends ViewDataBinding {

    @NonNull
    public final BamenActionBar actionBar;

    @NonNull
    public final TextView bmcardBalance;

    @NonNull
    public final TextView bmcardExplain;

    @NonNull
    public final TextView bmcardGreamtype;

    @NonNull
    public final TextView bmcardIntroduce;

    @NonNull
    public final TextView bmcardTime;

    @NonNull
    public final TextView bmcardUsagetype;

    @NonNull
    public final LinearLayout linearCard;

    @NonNull
    public final LinearLayout linearExplain;

    @NonNull
    public final LinearLayout linearGreamtype;

    @NonNull
    public final LinearLayout linearIntroduce;

    @NonNull
    public final LinearLayout linearSource;

    @NonNull
    public final LinearLayout linearTime;

    @NonNull
    public final RelativeLayout relatFutitle;

    @NonNull
    public final TextView tvSuitScopeGame;

    @NonNull
    public final View viewIcon;

    @NonNull
    public final TextView voucherSource;

    public ActivityCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BamenActionBar actionBar, TextView bmcardBalance, TextView bmcardExplain,
        TextView bmcardGreamtype, TextView bmcardIntroduce, TextView bmcardTime,
        TextView bmcardUsagetype, LinearLayout linearCard, LinearLayout linearExplain,
        LinearLayout linearGreamtype, LinearLayout linearIntroduce, LinearLayout linearSource,
        LinearLayout linearTime, RelativeLayout relatFutitle, TextView tvSuitScopeGame, View viewIcon,
        TextView voucherSource) {
        // The base constructor must run first. It records the root view and the number of observed
        // fields before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.bmcardBalance = bmcardBalance;
        this.bmcardExplain = bmcardExplain;
        this.bmcardGreamtype = bmcardGreamtype;
        this.bmcardIntroduce = bmcardIntroduce;
        this.bmcardTime = bmcardTime;
        this.bmcardUsagetype = bmcardUsagetype;
        this.linearCard = linearCard;
        this.linearExplain = linearExplain;
        this.linearGreamtype = linearGreamtype;
        this.linearIntroduce = linearIntroduce;
        this.linearSource = linearSource;
        this.linearTime = linearTime;
        this.relatFutitle = relatFutitle;
        this.tvSuitScopeGame = tvSuitScopeGame;
        this.viewIcon = viewIcon;
        this.voucherSource = voucherSource;
    }

    @NonNull
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered as the library default and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_card_details under root. The result is attached to root only when
        // attachToRoot is true, and root may be null.
        return ViewDataBinding.<ActivityCardDetailsBinding>inflateInternal(inflater, R.layout.activity_card_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and the caller adds
        // getRoot() where it is needed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same inflation with a null parent and attachToRoot false, using the given component.
        return ViewDataBinding.<ActivityCardDetailsBinding>inflateInternal(inflater, R.layout.activity_card_details, null, false, component);
    }

    public static ActivityCardDetailsBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_card_details for the cast to this type to fit.
        return (ActivityCardDetailsBinding)bind(component, view, R.layout.activity_card_details);
    }
}
