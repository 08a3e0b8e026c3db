/*
 * Keeps the member center screen's views in step with a MemberCenterViewModel and its
 * MemberCenterObservable, and sends two view clicks back to the view model. Changes are kept as
 * bits in dirtyFlags. Bits 0x1 and 0x4 to 0x2000 are set when the observable reports a property,
 * 0x2 when a new view model is set, and 0x4000 when everything is invalidated. requestRebind leads
 * to executeBindings, which takes and clears the bits under the object lock and then refreshes
 * only the views whose masks match. The observable is registered as local field 0, which routes
 * its change events through onFieldChange.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import app.usercenter.BindingVariables;
import com.torvenix.bamenshenqi.usercenter.R;
import app.usercenter.click.IndexClickListener;
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.MemberCenterViewModel;
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.MemberCenterObservable;

/**
 * Implements ItemClickCallback so that both IndexClickListener instances made in the constructor
 * report back through onItemClick with their index.
 */
public class ActivityMemberCenterBindingImpl extends ActivityMemberCenterBinding implements IndexClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewIdMap;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final View.OnClickListener secondClickListener;
    @Nullable
    public final View.OnClickListener firstClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x4000.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to their slots in the array that
        // mapBindings fills; slots 10 to 15 are filled from here.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.id_bab_activity_actionBar, 10);
        sViewIdMap.put(R.id.ll_startlevel, 11);
        sViewIdMap.put(R.id.tv_experience, 12);
        sViewIdMap.put(R.id.pb_level, 13);
        sViewIdMap.put(R.id.tv_level1, 14);
        sViewIdMap.put(R.id.rv_privilege_list, 15);
    }

    public ActivityMemberCenterBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 16 is the slot count: the root at slot 0 plus the fifteen child views cast in the next
        // constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, sIncludes, sViewIdMap));
    }

    public ActivityMemberCenterBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // The 1 is the number of observed local fields; the only one, id 0, is the observable
        // registered in executeBindings.
        super(component, view, 1, (BamenActionBar) objects[10], (ImageView) objects[2], (ImageView) objects[9], (ImageView) objects[8], (ImageView) objects[5], (LinearLayout) objects[11], (ProgressBar) objects[13], (RelativeLayout) objects[1], (RecyclerView) objects[15], (TextView) objects[12], (TextView) objects[3], (TextView) objects[6], (TextView) objects[14], (TextView) objects[7], (TextView) objects[4]);

        // Clears the tags that mapBindings used to find these views, now that they are held in
        // fields.
        avatarView.setTag(null);
        nextLevelBadgeView.setTag(null);
        currentLevelBadgeView.setTag(null);
        vipBadgeView.setTag(null);

        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);

        openVipIntroView.setTag(null);
        growthTextView.setTag(null);
        nicknameView.setTag(null);
        levelNameView.setTag(null);
        loginHintView.setTag(null);

        setRootTag(view);
        // Indexes 1 and 2 are the position values onItemClick switches on; executeBindings puts 1
        // on openVipIntroView and 2 on growthTextView.
        secondClickListener = new IndexClickListener(this, 2);
        firstClickListener = new IndexClickListener(this, 1);

        // Sets bit 0x4000 so the first executeBindings refreshes every view, including the
        // one-time click wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4000 is in every mask in executeBindings, so any earlier
            // bits are already covered.
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change that comes in while views are being
        // updated sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MemberCenterViewModel viewModel = this.viewModel;

        // 0x7fff covers all fifteen bits, so this block runs for any change; with a null view
        // model the observable is null and each view below is set from a null value.
        if ((dirtyFlags & 0x7fffL) != 0) {
            MemberCenterObservable observable = viewModel == null ? null : viewModel.getObservable();
            // Points local field 0 at the current observable so its property changes reach
            // onFieldChange; a null observable drops the earlier registration.
            updateRegistration(0, observable);
            // Each mask joins the property's own bit with 0x1 (whole observable), 0x2 (new view
            // model) and 0x4000 (invalidate all); here 0x4007 is 0x4000 | 0x4 | 0x2 | 0x1, and 0x4
            // is the avatar bit.
            if ((dirtyFlags & 0x4007L) != 0) {
                Drawable avatar = observable == null ? null : observable.getAvatar();
                ViewBindingAdapter.setBackground(avatarView, avatar);
            }
            if ((dirtyFlags & 0x5003L) != 0) {
                Integer nextLevelVisibility = observable == null ? null : observable.getProgressValue();
                // safeUnbox turns a null Integer into 0 instead of throwing on unboxing.
                nextLevelBadgeView.setVisibility(safeUnbox(nextLevelVisibility));
            }
            if ((dirtyFlags & 0x6003L) != 0) {
                Drawable nextLevelBadge = observable == null ? null : observable.getNextLevelBadge();
                ImageViewBindingAdapter.setImageDrawable(nextLevelBadgeView, nextLevelBadge);
            }
            if ((dirtyFlags & 0x4403L) != 0) {
                Drawable currentLevelBadge = observable == null ? null : observable.getCurrentLevelBadge();
                ImageViewBindingAdapter.setImageDrawable(currentLevelBadgeView, currentLevelBadge);
            }
            if ((dirtyFlags & 0x4803L) != 0) {
                Integer currentLevelVisibility = observable == null ? null : observable.getProgressMax();
                currentLevelBadgeView.setVisibility(safeUnbox(currentLevelVisibility));
            }
            if ((dirtyFlags & 0x4023L) != 0) {
                Drawable vipBadge = observable == null ? null : observable.getVipBadge();
                ImageViewBindingAdapter.setImageDrawable(vipBadgeView, vipBadge);
            }
            if ((dirtyFlags & 0x4043L) != 0) {
                Integer vipVisibility = observable == null ? null : observable.getLevelVisibility();
                vipBadgeView.setVisibility(safeUnbox(vipVisibility));
            }
            // The click listeners are final and read the view model only when clicked, so they are
            // attached on a full invalidate and not on property changes.
            if ((dirtyFlags & 0x4000L) != 0) {
                DataBindAdapterKt.setClickEvent(openVipIntroView, firstClickListener, null);
                DataBindAdapterKt.setClickEvent(growthTextView, secondClickListener, null);
            }
            // Example: a growthText change sets 0x8; 0x8 & 0x400b is nonzero and no other property
            // mask holds 0x8, so of these blocks only this one refreshes.
            if ((dirtyFlags & 0x400bL) != 0) {
                String growthText = observable == null ? null : observable.getGrowthText();
                TextViewBindingAdapter.setText(growthTextView, growthText);
            }
            if ((dirtyFlags & 0x4083L) != 0) {
                CharSequence nickname = observable == null ? null : observable.getNickname();
                TextViewBindingAdapter.setText(nicknameView, nickname);
            }
            if ((dirtyFlags & 0x4103L) != 0) {
                String levelName = observable == null ? null : observable.getLevelName();
                TextViewBindingAdapter.setText(levelNameView, levelName);
            }
            if ((dirtyFlags & 0x4203L) != 0) {
                Integer textColor = observable == null ? null : observable.getTextColor();
                levelNameView.setTextColor(safeUnbox(textColor));
            }
            if ((dirtyFlags & 0x4013L) != 0) {
                String loginHint = observable == null ? null : observable.getLoginHint();
                TextViewBindingAdapter.setText(loginHintView, loginHint);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Only the viewModel variable belongs to this binding; returning false tells the caller
        // any other id was not taken, and a value of the wrong type fails the cast.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((MemberCenterViewModel) variableValue);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MemberCenterViewModel viewModel) {
        // Bit 0x2 is in every property mask, so all observable-driven views refresh against the
        // new model's observable on the next pass.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelObservable((MemberCenterObservable) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true records the bit and lets the framework schedule a rebind; _all marks the
     * whole observable with 0x1, each named property sets its own bit, and an unknown field id
     * returns false with nothing marked.
     */
    private boolean onChangeViewModelObservable(MemberCenterObservable observable, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BindingVariables.avatar) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BindingVariables.growthText) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BindingVariables.loginHint) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BindingVariables.vipBadge) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BindingVariables.levelVisibility) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BindingVariables.nickname) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BindingVariables.levelName) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == BindingVariables.textColor) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == BindingVariables.currentLevelBadge) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == BindingVariables.progressMax) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == BindingVariables.progressValue) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == BindingVariables.nextLevelBadge) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The view model is read at click time, so a click while it is null is ignored and a later
        // setViewModel takes effect without rewiring the listeners.
        switch (position){
            case 1:
                MemberCenterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openVipIntro(v);
                }
                break;
            case 2:
                MemberCenterViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.openVipIntroIfLoggedIn(v);
                }
                break;
        }
    }
}
