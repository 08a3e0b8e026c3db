/*
 * Declares the views of the comment_reply_head layout and one nested binding for its included
 * app-details part. It also offers static inflate and bind entry points for that layout. The
 * constructor stores each view a subclass passes in and registers the nested binding as contained,
 * so the nested binding's rebinds run through this one. Overloads without a component argument use
 * DataBindingUtil's default component and end in ViewDataBinding with R.layout.comment_reply_head.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class CommentReplyHeadBinding extends ViewDataBinding {

    /**
     * A nested binding rather than a plain view, with its own pending bindings and lifecycle. The
     * subclass keeps it in step with this binding.
     */
    @NonNull
    public final com.torvenix.bamenshenqi.appcenter.databinding.CommentDetailsAppBinding commentDetailsApp;
    @NonNull
    public final com.torvenix.bamenshenqi.forum.widget.assninegridview.CommentAssNineGridView commentImages;
    @NonNull
    public final android.widget.ImageView biuImage;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final android.widget.TextView contentText;
    /**
     * Typed as a plain View, so callers that need a subtype must cast it.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final android.widget.ImageView replyImage;
    @NonNull
    public final android.widget.ImageView shenImage;
    @NonNull
    public final android.widget.TextView starText;
    @NonNull
    public final com.torvenix.bamenshenqi.basecommons.weight.shinebutton.ShineButton starButton;
    @NonNull
    public final android.widget.ImageView starImage;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.ImageView userImage;
    @NonNull
    public final android.widget.TextView userNameText;
    @NonNull
    public final android.widget.TextView reportText;
    @NonNull
    public final android.widget.TextView officialReplyText;
    @NonNull
    public final android.widget.TextView officialReplyContentText;
    @NonNull
    public final android.widget.LinearLayout officialReplyLayout;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView officialReplyLogo;
    @NonNull
    public final android.widget.LinearLayout specialLayout;
    @NonNull
    public final com.torvenix.bamenshenqi.forum.widget.RotateTextView rewardNumberText;
    @NonNull
    public final android.widget.TextView specialNameText;
    /**
     * Takes twenty-one views and one nested binding in an order that differs from the field order.
     * A subclass must pass all of them in exactly this order.
     */
    public CommentReplyHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.torvenix.bamenshenqi.appcenter.databinding.CommentDetailsAppBinding commentDetailsApp, com.torvenix.bamenshenqi.forum.widget.assninegridview.CommentAssNineGridView commentImages, android.widget.ImageView biuImage, android.widget.RelativeLayout contentLayout, android.widget.TextView contentText, View divider, android.widget.ImageView replyImage, android.widget.ImageView shenImage, android.widget.TextView starText, com.torvenix.bamenshenqi.basecommons.weight.shinebutton.ShineButton starButton, android.widget.ImageView starImage, android.widget.TextView timeText, android.widget.ImageView userImage, android.widget.TextView userNameText, android.widget.TextView reportText, android.widget.TextView officialReplyText, android.widget.TextView officialReplyContentText, android.widget.LinearLayout officialReplyLayout, de.hdodenhof.circleimageview.CircleImageView officialReplyLogo, android.widget.LinearLayout specialLayout, com.torvenix.bamenshenqi.forum.widget.RotateTextView rewardNumberText, android.widget.TextView specialNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentDetailsApp = commentDetailsApp;
        // Makes this binding the container of the nested one, so a rebind the nested binding
        // requests is handled here rather than on its own. It reads the field, so it must follow
        // the assignment above it.
        setContainedBinding(this.commentDetailsApp);
        this.commentImages = commentImages;
        this.biuImage = biuImage;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
        this.divider = divider;
        this.replyImage = replyImage;
        this.shenImage = shenImage;
        this.starText = starText;
        this.starButton = starButton;
        this.starImage = starImage;
        this.timeText = timeText;
        this.userImage = userImage;
        this.userNameText = userNameText;
        this.reportText = reportText;
        this.officialReplyText = officialReplyText;
        this.officialReplyContentText = officialReplyContentText;
        this.officialReplyLayout = officialReplyLayout;
        this.officialReplyLogo = officialReplyLogo;
        this.specialLayout = specialLayout;
        this.rewardNumberText = rewardNumberText;
        this.specialNameText = specialNameText;
    }
    @NonNull
    public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into root and attaches when attachToRoot is true. With a null root, the view
        // comes back unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates comment_reply_head and returns the binding made for it, cast to
        // this type.
        return ViewDataBinding.<CommentReplyHeadBinding>inflateInternal(inflater, R.layout.comment_reply_head, root, attachToRoot, component);
    }
    @NonNull
    public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommentReplyHeadBinding>inflateInternal(inflater, R.layout.comment_reply_head, null, false, component);
    }
    public static CommentReplyHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommentReplyHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from comment_reply_head. The cast assumes the binding for
        // that layout id is of this type.
        return (CommentReplyHeadBinding)bind(component, view, R.layout.comment_reply_head);
    }
}
