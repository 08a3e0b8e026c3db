/*
 * Binds the comment reply head layout. It maps the view tree into a 23-slot array, passes the
 * views and the included app-details binding to the base class, and tracks a dirty-flag word. No
 * variable values are read, so each rebind clears the flags and runs the included binding's
 * pending work. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act
 * on this binding and then on the included one. Only a whole-object change reported by the
 * included binding marks this binding dirty.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.bamenshenqi.appcenter.R;

import app.appcenter.config.BR2;

public class CommentReplyHeadBindingImpl extends CommentReplyHeadBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-three slots: 0 is the root, 1 is the content RelativeLayout that holds the
        // include, 2 is the included binding, and 3 to 22 are the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The view in slot 1 holds one include of comment_details_app, and its binding goes to
        // slot 2.
        sIncludes.setIncludes(1,
            new String[]{"comment_details_app"},
            new int[]{2},
            new int[]{R.layout.comment_details_app});
        // Maps each view id to its slot. For example, comment_detail_star_img goes to slot 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_special, 3);
        sViewsWithIds.put(R.id.tv_special_name, 4);
        sViewsWithIds.put(R.id.comment_detail_userImg, 5);
        sViewsWithIds.put(R.id.comment_detail_userName, 6);
        sViewsWithIds.put(R.id.comment_biu, 7);
        sViewsWithIds.put(R.id.comment_detail_shen, 8);
        sViewsWithIds.put(R.id.rtv_reward_number, 9);
        sViewsWithIds.put(R.id.comment_detail_content_show, 10);
        sViewsWithIds.put(R.id.commemt_detail_imgs, 11);
        sViewsWithIds.put(R.id.comment_detail_time, 12);
        sViewsWithIds.put(R.id.comment_item_report, 13);
        sViewsWithIds.put(R.id.comment_detail_star_img, 14);
        sViewsWithIds.put(R.id.comment_detail_star_img_iv, 15);
        sViewsWithIds.put(R.id.comment_detail_star, 16);
        sViewsWithIds.put(R.id.comment_detail_reply_img, 17);
        sViewsWithIds.put(R.id.comment_detail_divider, 18);
        sViewsWithIds.put(R.id.comment_official_reply_logo, 19);
        sViewsWithIds.put(R.id.comment_official_reply_llt, 20);
        sViewsWithIds.put(R.id.comment_official_reply, 21);
        sViewsWithIds.put(R.id.comment_official_reply_content, 22);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    // bit 0: the included app details changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public CommentReplyHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 covers slots 0 to 22 read by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public CommentReplyHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. Slot 14 (comment_detail_star_img) becomes
        // starButton, 15 becomes starImage and 16 becomes starText. A new id therefore needs both
        // a slot above and the matching argument position here. The 1 means one observed local
        // field, the included binding.
        super(bindingComponent, root, 1
            , (com.torvenix.bamenshenqi.appcenter.databinding.CommentDetailsAppBinding) bindings[2]
            , (com.torvenix.bamenshenqi.forum.widget.assninegridview.CommentAssNineGridView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (com.torvenix.bamenshenqi.basecommons.weight.shinebutton.ShineButton) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (com.torvenix.bamenshenqi.forum.widget.RotateTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // contentLayout comes from slot 1 because it holds the include. Its binding tag is cleared
        // like the root's.
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and requests a rebind, so the first pass is scheduled at
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns value 2, replacing any pending app-details bit. The result stays
                // nonzero, so hasPendingBindings reports true.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so its bindings rerun on the next pass.
        commentDetailsApp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means pending: 0x2 after invalidateAll, 0x1 after an app-details
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. Pending work in the included binding alone also makes this
        // return true.
        if (commentDetailsApp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so both observe under one lifecycle.
        commentDetailsApp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included app-details binding. Any other id returns false without
        // marking dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentDetailsApp((com.torvenix.bamenshenqi.appcenter.databinding.CommentDetailsAppBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentDetailsApp(com.torvenix.bamenshenqi.appcenter.databinding.CommentDetailsAppBinding CommentDetailsApp, int fieldId) {
        // Only the _all field id sets bit 0 and returns true, which makes the framework request a
        // rebind. Other field ids are ignored.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before work, so a change during the pass sets a fresh bit.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings inside this same pass.
        executeBindingsOn(commentDetailsApp);
    }
}
