/*
 * Builds the app's prompt dialogs from a handful of parameters. Most methods start from
 * BmCommonDialog.factory.create with a numeric style code, and sometimes a flag. They then chain
 * setters for title, content, button texts, checkbox or input hint, and return what withCallback
 * returns. Others build PurchaseDialog, PriceReminderDialog or UserPasswordDialog the same way,
 * wrap XPopup attach-list and image-viewer popups, or return an AlertDialog builder holding a
 * spinning progress view. Static methods and the INSTANCE singleton give callers both entry
 * styles.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog.Callback;
import com.torvenix.bamenshenqi.basecommons.view.loading.CommonProgressBar;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.AttachListPopupView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

import kotlin.jvm.JvmStatic;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogFactory {

    /**
     * Single shared instance used to reach the non-static builders; the static showDialog routes
     * through it.
     */
    @NotNull
    public static final DialogFactory INSTANCE = new DialogFactory();

    public static @JvmStatic
    @NotNull
    BmCommonDialog showDialog(
            @NotNull Context context,
            @Nullable String content,
            @Nullable String cancel,
            @Nullable String confirm,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Fixes the flag to true, so the result is the warm-prompt titled dialog from
        // showPromptDialogFlag with both confirm and cancel texts set.
        return INSTANCE.showPromptDialogFlag(context, content, cancel, confirm, callback, true);
    }

    public final @NotNull BmCommonDialog showContentDialog(
            @NotNull Context context,
            @NotNull String title,
            @NotNull String content,
            @NotNull String confire,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(confire, "confire");
        // Style code 3 with content sent through setContentHtml; the chain is otherwise the same
        // as showInputDialog, which uses setContent instead.
        return BmCommonDialog.factory.create(context, 3)
                .setTitle(title)
                .setContentHtml((CharSequence) content)
                .setConfirmText(confire)
                .withCallback(callback);
    }

    /** A title, a spanned content whose spans are kept, and one confirm button. */
    public static @NotNull BmCommonDialog showSpannedDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable CharSequence content,
            @Nullable String confirm,
            @Nullable Callback callback
    ) {
        // Unlike the other BmCommonDialog builders, context is not null-checked before it reaches
        // the factory.
        return BmCommonDialog.factory.create(context, 3)
                .setTitle(title)
                .setContent(content)
                .setConfirmText(confirm)
                .withCallback(callback);
    }

    public static final @NotNull BmCommonDialog showActionDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable String content,
            @Nullable String confirm,
            @Nullable String checkBox,
            @Nullable String cancel,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adds a checkbox label as well as confirm and cancel texts; showFourTextDialog builds the
        // same chain and differs only in using style code 9.
        return BmCommonDialog.factory.create(context, 8)
                .setTitle(title)
                .setContentHtml((CharSequence) content)
                .setConfirmText(confirm)
                .setCancelText(cancel)
                .setCheckBoxText(checkBox)
                .withCallback(callback);
    }

    public static final @NotNull BmCommonDialog showThreeTextDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable String content,
            @Nullable String cancel,
            @Nullable String confirm,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Same chain as showTextDialog, except that content goes through setContentHtml instead of
        // setContent.
        return BmCommonDialog.factory.create(context, 1)
                .setTitle(title)
                .setContentHtml((CharSequence) content)
                .setConfirmText(confirm)
                .setCancelText(cancel)
                .withCallback(callback);
    }

    public final @NotNull BmCommonDialog showTextDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable String content,
            @Nullable String cancel,
            @Nullable String confirm,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Style code 1 with both confirm and cancel texts; null strings are passed on to the
        // setters unchanged.
        return BmCommonDialog.factory.create(context, 1)
                .setTitle(title)
                .setContent((CharSequence) content)
                .setConfirmText(confirm)
                .setCancelText(cancel)
                .withCallback(callback);
    }

    public static final @NotNull BmCommonDialog showFourTextDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable String content,
            @Nullable String confirm,
            @Nullable String checkBox,
            @Nullable String cancel,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Style code 9 is used only here; see showActionDialog for the otherwise identical chain.
        return BmCommonDialog.factory.create(context, 9)
                .setTitle(title)
                .setContentHtml((CharSequence) content)
                .setConfirmText(confirm)
                .setCancelText(cancel)
                .setCheckBoxText(checkBox)
                .withCallback(callback);
    }

    public static final @NotNull BmCommonDialog showInputDialog(
            @NotNull Context context,
            @NotNull String title,
            @NotNull String content,
            @NotNull String confire,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(confire, "confire");
        // No input hint is set here; apart from setContent, the chain matches showContentDialog.
        return BmCommonDialog.factory.create(context, 3)
                .setTitle(title)
                .setContent((CharSequence) content)
                .setConfirmText(confire)
                .withCallback(callback);
    }

    public final @NotNull BmCommonDialog showSubtitleDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable String content,
            @Nullable String hint,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The three-argument create passes true as the extra flag, and this is the only builder
        // that calls setInputHint.
        return BmCommonDialog.factory
                .create(context, 6, true)
                .setTitle(title)
                .setContent((CharSequence) content)
                .setInputHint(hint)
                .withCallback(callback);
    }

    public static @JvmStatic
    @NotNull
    BmCommonDialog showWarningDialog(@NotNull Context context, @Nullable String content, @Nullable Callback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The title comes from the warm_prompt string resource, and no button text is set here.
        return BmCommonDialog.factory.create(context, 1)
                .setTitle(context.getString(R.string.warm_prompt))
                .setContent((CharSequence) content)
                .withCallback(callback);
    }

    public final @NotNull BmCommonDialog showTitledDialogFlag(@NotNull Context context,
                                                              @Nullable String title,
                                                              @Nullable String content,
                                                              @Nullable String confirm,
                                                              @Nullable Callback callback,
                                                              boolean flag) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The caller's flag goes to the three-argument create; otherwise this builds a style code
        // 3 dialog with title, plain content and a confirm text.
        return BmCommonDialog.factory.create(context, 3, flag)
                .setTitle(title)
                .setContent((CharSequence) content)
                .setConfirmText(confirm)
                .withCallback(callback);
    }

    public final @NotNull BmCommonDialog showPromptDialogFlag(
            @NotNull Context context,
            @Nullable String content,
            @Nullable String cancel,
            @Nullable String confirm,
            @Nullable Callback callback,
            boolean flag
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The title is always the warm_prompt resource, so there is no title parameter; showDialog
        // calls this with the flag set to true.
        return BmCommonDialog.factory.create(context, 1, flag)
                .setTitle(context.getString(R.string.warm_prompt))
                .setContent((CharSequence) content)
                .setConfirmText(confirm)
                .setCancelText(cancel)
                .withCallback(callback);
    }

    public static final @NotNull BmCommonDialog showSimpleDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable String content,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Style code 3 with only a title and content; neither button text is set.
        return BmCommonDialog.factory.create(context, 3)
                .setTitle(title)
                .setContent((CharSequence) content)
                .withCallback(callback);
    }

    public final @NotNull BmCommonDialog showPromptDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable String content,
            @Nullable String confirm,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Style code 7 is used only here; content goes through setContentHtml, and only a confirm
        // text is set.
        return BmCommonDialog.factory.create(context, 7)
                .setTitle(title)
                .setContentHtml((CharSequence) content)
                .setConfirmText(confirm)
                .withCallback(callback);
    }

    public final @NotNull BmCommonDialog showTitledDialog(
            @NotNull Context context, @Nullable String title, @Nullable SpannableString spanned,
            @Nullable String confirm, @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Takes a SpannableString for the content and passes it to setContent, with style code 3
        // and one confirm text.
        return BmCommonDialog.factory.create(context, 3)
                .setTitle(title)
                .setContent(spanned)
                .setConfirmText(confirm)
                .withCallback(callback);
    }

    public final @NotNull BmCommonDialog showSpannableDialog(
            @NotNull  Context context,
            @Nullable String title,
            @Nullable SpannableStringBuilder contentBuilder,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Content goes through setContentSpannable rather than setContent, and no button text is
        // set.
        return BmCommonDialog.factory.create(context, 3)
                .setTitle(title)
                .setContentSpannable(contentBuilder)
                .withCallback(callback);
    }


    public final @NotNull BmCommonDialog showBuilderDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable SpannableStringBuilder contentBuilder,
            @Nullable String cancel,
            @Nullable String confirm,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The same content path as showSpannableDialog, but with style code 1 and both confirm and
        // cancel texts.
        return BmCommonDialog.factory.create(context, 1)
                .setTitle(title)
                .setContentSpannable(contentBuilder)
                .setConfirmText(confirm)
                .setCancelText(cancel)
                .withCallback(callback);
    }

    public final @NotNull BmCommonDialog showTripleBuilderDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable SpannableStringBuilder contentBuilder,
            @Nullable SpannableStringBuilder cancelBuilder,
            @Nullable SpannableStringBuilder confirmBuilder,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The button labels arrive as SpannableStringBuilder values rather than Strings and are
        // handed straight to setConfirmText and setCancelText.
        return BmCommonDialog.factory.create(context, 1)
                .setTitle(title)
                .setContentSpannable(contentBuilder)
                .setConfirmText(confirmBuilder)
                .setCancelText(cancelBuilder)
                .withCallback(callback);
    }

    public static final @NotNull BmCommonDialog showCharSeqDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable CharSequence content,
            @Nullable String cancel,
            @Nullable String confirm,
            @Nullable Callback callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");

        // A static form of showCharSeqDialogFlag without the flag, using the two-argument create.
        return BmCommonDialog.factory.create(context, 1)
                .setTitle(title)
                .setContent(content)
                .setConfirmText(confirm)
                .setCancelText(cancel)
                .withCallback(callback);
    }

    public final @NotNull BmCommonDialog showCharSeqDialogFlag(
            @NotNull Context context,
            @Nullable String title,
            @Nullable CharSequence content,
            @Nullable String cancel,
            @Nullable String confirm,
            @Nullable Callback callback, boolean flag
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The caller's flag is passed to the three-argument create; the rest of the chain matches
        // showCharSeqDialog.
        return BmCommonDialog.factory.create(context, 1, flag)
                .setTitle(title)
                .setContent(content)
                .setConfirmText(confirm)
                .setCancelText(cancel)
                .withCallback(callback);
    }

    public final @NotNull PurchaseDialog showDoubleCharSeqDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable CharSequence content,
            @Nullable CharSequence contentTwo,
            @Nullable String extra,
            @Nullable String contentThree,
            @Nullable PurchaseDialog.OnButtonClickListener callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");

        // A PurchaseDialog chain with style code 1: the title goes to setIntroText, and the
        // callback goes last through setListenerChain, whose result is returned.
        return PurchaseDialog.factory.create(context, 1)
                .setIntroText(title)
                .setContentText(content)
                .setContentTwoText(contentTwo)
                .setContentThreeText(contentThree)
                .setContentText(extra)
                .setListenerChain(callback);
    }

    public final @NotNull PurchaseDialog showTripleCharSeqDialog(
            @NotNull Context context, @Nullable String title,
        @Nullable CharSequence content,
        @Nullable CharSequence contentTwo,
        @Nullable CharSequence intro,
        @Nullable String extra,
        @Nullable String contentThree,
        @Nullable PurchaseDialog.OnButtonClickListener callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Same PurchaseDialog style code as showDoubleCharSeqDialog, taking one more intro
        // argument that is also passed to setIntroText.
        return PurchaseDialog.factory.create(context, 1)
            .setIntroText(title)
            .setContentText(content)
            .setContentTwoText(contentTwo)
            .setIntroText(intro)
            .setContentThreeText(contentThree)
            .setContentText(extra)
            .setListenerChain(callback);
    }

    public final @NotNull PurchaseDialog showQuadCharSeqDialog(
            @NotNull Context context,
            @Nullable String title,
            @Nullable CharSequence content,
            @Nullable CharSequence contentTwo,
            @Nullable CharSequence contentThree,
            @Nullable CharSequence intro,
        @Nullable String extra,
        @Nullable String contentFour,
        @Nullable PurchaseDialog.OnButtonClickListener callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Same PurchaseDialog style code 1; the callback is again attached last through
        // setListenerChain.
        return PurchaseDialog.factory.create(context, 1)
            .setIntroText(title)
            .setContentText(content)
            .setContentTwoText(contentTwo)
            .setContentThreeText(contentThree)
            .setIntroText(intro)
            .setContentThreeText(contentFour)
            .setContentText(extra)
            .setListenerChain(callback);
    }

    public static @JvmStatic
    @NotNull
    BmCommonDialog showWarningTextDialog(
            @NotNull Context context, @Nullable String title, @Nullable String content, @Nullable Callback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Matches showWarningFlagDialog but uses the two-argument create, so no flag is passed.
        return BmCommonDialog.factory.create(context, 1)
                .setTitle(title)
                .setContent((CharSequence) content)
                .withCallback(callback);
    }

    public static @JvmStatic
    @NotNull
    BmCommonDialog showWarningFlagDialog(@NotNull Context context, @Nullable String title, @Nullable String content, @Nullable Callback callback, boolean flag) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The flag is passed through to the three-argument create; no button text is set.
        return BmCommonDialog.factory.create(context, 1, flag)
                .setTitle(title)
                .setContent((CharSequence) content)
                .withCallback(callback);
    }

    public final @Nullable BmCommonDialog showNoticeDialog(
            @NotNull Context context, @Nullable String content, @Nullable Callback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
            // Style code 11 is used only here. The title and confirm label are fixed literals
            // rather than string resources, so they do not follow the app's locale.
            return BmCommonDialog.factory.create(context, 11)
                    .setTitle("温馨提示")
                    .setContentHtml((CharSequence) content)
                    .setConfirmText("我知道了")
                    .withCallback(callback);
    }

    public final @NotNull PriceReminderDialog showPriceReminderDialog(
                @NotNull Context context,
            @Nullable String title,
            @Nullable String content,
            @Nullable String input,
            @Nullable PriceReminderDialog.OnButtonClickListener callback
            ) {
                Intrinsics.checkNotNullParameter(context, "context");
                // PriceReminderDialog's factory takes only the context; content goes through
                // setContentHtml, and input is passed to setInputText before the listener is
                // attached.
                return PriceReminderDialog.factory.create(context)
                        .setTitleText(title)
                        .setContentHtml((CharSequence) content)
                        .setInputText(input)
                        .setListenerChain(callback);
            }


    public final @NotNull AttachListPopupView showAttachList(@NotNull Context context,
                                         @Nullable View view /* 依附的View */,
                                         @Nullable String[] array,
                                         @Nullable int[] ints,
                                         @Nullable OnSelectListener selectListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        // XPopup's asAttachList takes item texts plus icon resource ids and returns the popup
        // without displaying it, so the caller must call show() on the result.
        AttachListPopupView attachList = new XPopup.Builder(context)
                .atView(view) // 指定依附的View
                .asAttachList(array, ints, selectListener);

        return attachList;
    }

    public static final @NotNull ImageViewerPopupView showImageViewer(@NotNull Context context,
                                                                   @Nullable ImageView view /* 依附的View */,
                                              int position,
                                              @Nullable List<?extends Object> images,
                                              @NotNull Function2<? super ImageViewerPopupView, ? super Integer, Unit> srcViewUpdateListener,
                                              @Nullable XPopupImageLoader imageLoader) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(srcViewUpdateListener, "srcViewUpdateListener");
        // The Kotlin Function2 is wrapped in a lambda that calls invokeSrcViewUpdate, adapting it
        // to XPopup's listener. The images list is cast to a raw List to fit asImageViewer, and
        // position picks the image shown first.
        ImageViewerPopupView attachList = new XPopup.Builder(context)
                .asImageViewer(view, position, (List) images, (popupView, index) -> invokeSrcViewUpdate(srcViewUpdateListener, popupView, index), imageLoader);

        return attachList;
    }

    @NotNull
    public final UserPasswordDialog showAccountDialog(@NotNull Context context,
                                                      @NotNull String userName,
                                                      @NotNull String password,
                                                      @Nullable UserPasswordDialog.OnButtonClickListener buttonClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(password, "password");
        // Uses create with true and the warm_prompt title, then sets a fixed explanatory sentence,
        // the given user name and password, and the button listener.
        return UserPasswordDialog.factory.create(context, true)
                .setTitle(context.getString(R.string.warm_prompt))
                .setContentText((CharSequence) "已为您自动分配用户名和密码，便于游戏内登录，建议您重新设置密码。")
                .setUserName(userName)
                .setPassword(password)
                .setOnButtonClickListener(buttonClickListener);
    }

    /**
     * 调用ImageViewerPopupView传入的srcViewUpdateListener
     */
    public static final void invokeSrcViewUpdate(@NotNull Function2<? super ImageViewerPopupView, ? super Integer, Unit> srcViewUpdateListener,
                                     @NotNull ImageViewerPopupView popupView,
                                     int position) {
        // A null listener fails this check before anything is forwarded.
        Intrinsics.checkNotNullParameter(srcViewUpdateListener, "$tmp0");
        Intrinsics.checkNotNullParameter(popupView, "popupView");
        // The popup and index are forwarded unchanged, and the Unit result is discarded.
        srcViewUpdateListener.invoke(popupView, position);
    }

    public static @JvmStatic
    @NotNull
    AlertDialog.Builder createProgressDialog(@NotNull Context context, @Nullable String tips) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The builder uses the BMDialog theme, and the progress layout is inflated with no parent,
        // so its root layout attributes are not resolved against a parent here.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.BMDialog);
        View view = View.inflate(context, R.layout.dialog_progress, null);
        Object v = view.findViewById(R.id.id_cpb_dialog_progress_progress);
        // Throws if the layout lacks the progress bar id, rather than failing later on the cast.
        Intrinsics.checkNotNullExpressionValue(v,"contentView.findViewById\u2026dialog_progress_progress)");
        CommonProgressBar progress = (CommonProgressBar) v;
        TextView tvTips = view.findViewById(R.id.id_tv_dialog_progress_tips);
        // A null tips string leaves the text view empty.
        tvTips.setText(tips);
        // Loading starts before any dialog exists, because only a builder is returned; the caller
        // must still create and show it.
        progress.startLoading();
        dialog.setView(view);

        return dialog;
    }
}
