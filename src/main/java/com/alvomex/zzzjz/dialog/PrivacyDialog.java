/*
 * Shows a consent dialog for the privacy policy and user agreement, then reports back once the
 * user picks a button. showPrivacyPolicy builds the body as a SpannableString, finds each phrase
 * with indexOf and attaches color, underline, bold and click spans. It then hands the text to
 * PrivacyDialogBuilder, which constructs the dialog, fills its views and attaches the listener. A
 * button click goes through onClick to that listener and then dismisses the dialog. The
 * cancelButton and cancelOnTouchOutside fields are static, so every instance shares them and they
 * reflect the most recently constructed or built dialog.
 */
package com.alvomex.zzzjz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.module.about.H5Activity;
import com.alvomex.zzzjz.utils.AppPrefs;
import com.alvomex.zzzjz.utils.ToastUtils;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    /**
     * Private, so instances come only from PrivacyDialogBuilder, which sets the listener that
     * onClick requires.
     */
    private PrivacyDialog(Context context) {
        super(context, R.style.myDialogTheme);
        init();
    }

    private PrivacyDialog.PrivacyDialogListener listener;
    private TextView confirmButton;
    /**
     * Static, so each constructor overwrites it with its own button; the builders change its
     * visibility right after constructing, while it still refers to the new dialog.
     */
    public static TextView cancelButton;
    private TextView contentView;
    private TextView titleView;
    /**
     * Written by every build with the outside-touch choice, so it holds the value from the latest
     * build of any instance.
     */
    public static boolean cancelOnTouchOutside = true;

    /**
     * Runs from the constructor, so the views exist before any builder setter reaches them; both
     * buttons send their clicks to onClick.
     */
    private void init() {
        setContentView(R.layout.dialog_provacy);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        contentView = findViewById(R.id.content);
        titleView = findViewById(R.id.title);
    }

    private void setContent(CharSequence content) {
        contentView.setText(content);
        // Without LinkMovementMethod, the ClickableSpan links in the text would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setTitleText(CharSequence content) {
        titleView.setText(content);
    }

    private void setConfirmTextColor() {
    }

    private void setConfirmText(CharSequence text) {
        confirmButton.setText(text);
    }

    private void setCancelText(CharSequence text) {
        cancelButton.setText(text);
    }

    public interface PrivacyDialogListener {
        void confirm();

        void cancel();
    }

    @Override
    public void onClick(View view) {
        // A listener is required: with none, any click throws before the switch. The listener runs
        // first, and either button then closes the dialog.
        if (listener == null) {
            throw new NullPointerException("not found onDialogClickListener");
        }
        switch (view.getId()) {
            case R.id.btn_confirm:
                listener.confirm();
                this.dismiss();
                break;
            case R.id.btn_cancel:
                listener.cancel();
                this.dismiss();
                break;
            default:
        }
    }

    public interface PrivacyCallback {
        void onSuccess();
    }

    /**
     * Clickable link that opens H5Activity with either the privacy policy page or the user
     * agreement page and a matching title, chosen by isPrivacy.
     */
    static class PolicyLinkSpan extends ClickableSpan {
        private boolean isPrivacy;
        private Context context;

        public PolicyLinkSpan(Context context, boolean isPrivacy) {
            this.isPrivacy = isPrivacy;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call the superclass, so no link color is set here; the ForegroundColorSpan
            // on the same range supplies the color.
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View view) {
            // Starts the activity from the context held by the span, which is the one passed to
            // showPrivacyPolicy.
            Intent intent = new Intent(context, H5Activity.class);
            String url = isPrivacy ? "http://www.app-vendor.example/policy/privacy-policy.html" : "https://app-vendor.example/agreement/user_agreement_android.html";
            intent.putExtra("h5_activity_url", url);
            intent.putExtra("h5_activity_title", isPrivacy ? "隐私政策" : "用户协议");
            context.startActivity(intent);
        }
    }

    /**
     * The callback's onSuccess runs after either choice: at once on agree, and 2000 ms later on
     * disagree. The stored privacy flag is what tells the two apart.
     */
    public static void showPrivacyPolicy(Context context, PrivacyCallback callback) {

        String content ="　　尊敬的用户，感谢您使用" + context.getString(R.string.app_name) + "!在您使用前，请您务必审阅《隐私政策》和《用户协议》的所有条款，我们会在协议允许的范围内合理安全地使用您的信息。\n\n" +
                "　　因功能需要，会提前向您申请获得以下权限:\n" +
                "　　.设备信息:\n" +
                "　　用于根据不同的设备和系统版本来提供不同的功能和体验。获取产品的使用情况和Bug信息，帮助我们不断改进产品功能和体验。\n" +
                "　　.相机:\n" +
                "　　拍摄用于制作证件照的照片\n" +
                "　　.存储:\n" +
                "　　用于存储制作好的证件照照片";
        // Every phrase passed to findSpanStart and findSpanEnd must appear verbatim in content,
        // because indexOf returns -1 for a missing phrase and setSpan rejects a negative start.
        // Only the first occurrence of each phrase gets styled.
        SpannableString spannableString = new SpannableString(content);
        //隐私政策
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3ec9b4")),
                findSpanStart(content, "《隐私政策》"),
                findSpanEnd(content, "《隐私政策》"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(),
                findSpanStart(content, "《隐私政策》"),
                findSpanEnd(content, "《隐私政策》"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Color, underline and click span share one range, so the whole bracketed title both looks
        // and acts like a link.
        spannableString.setSpan(new PrivacyDialog.PolicyLinkSpan(context, true),
                findSpanStart(content, "《隐私政策》"),
                findSpanEnd(content, "《隐私政策》"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 用户协议
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3ec9b4")),
                findSpanStart(content, "《用户协议》"),
                findSpanEnd(content, "《用户协议》"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(),
                findSpanStart(content, "《用户协议》"),
                findSpanEnd(content, "《用户协议》"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new PrivacyDialog.PolicyLinkSpan(context, false),
                findSpanStart(content, "《用户协议》"),
                findSpanEnd(content, "《用户协议》"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        // Each permission heading is drawn black and bold, and the description line under it is
        // drawn grey.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), findSpanStart(content, ".设备信息:"),
                findSpanEnd(content, ".设备信息:"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                findSpanStart(content, ".设备信息:"),
                findSpanEnd(content, ".设备信息:"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                findSpanStart(content, "用于根据不同的设备和系统版本来提供不同的功能和体验。获取产品的使用情况和Bug信息，帮助我们不断改进产品功能和体验。"),
                findSpanEnd(content, "用于根据不同的设备和系统版本来提供不同的功能和体验。获取产品的使用情况和Bug信息，帮助我们不断改进产品功能和体验。"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), findSpanStart(content, ".存储:"),
                findSpanEnd(content, ".存储:"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                findSpanStart(content, ".存储:"),
                findSpanEnd(content, ".存储:"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                findSpanStart(content, "用于存储制作好的证件照照片"),
                findSpanEnd(content, "用于存储制作好的证件照照片"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), findSpanStart(content, ".相机:"),
                findSpanEnd(content, ".相机:"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                findSpanStart(content, ".相机:"),
                findSpanEnd(content, ".相机:"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                findSpanStart(content, "拍摄用于制作证件照的照片"),
                findSpanEnd(content, "拍摄用于制作证件照的照片"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // createColored(false) leaves the dialog non-cancelable, so the back key and outside taps
        // do not close it and the user must choose one of the two buttons.
        new PrivacyDialogBuilder(context)
                .setTitle("用户隐私政策")
                .setContent(spannableString)
                .setConfirmText("同意")
                .setCancelText("不同意")
                .setListener(new PrivacyDialogListener() {
                    @Override
                    public void confirm() {
                        // Saves the agreement before continuing, so the flag is already set when
                        // onSuccess runs.
                        AppPrefs.getInstance().setPrivacyAgreed(true);
                        callback.onSuccess();
                    }

                    @Override
                    public void cancel() {
                        ToastUtils.showToast("您不同意隐私协议，app无法注册登陆～～～");
                        AppPrefs.getInstance().setPrivacyAgreed(false);
                        // The delay gives the toast 2000 ms before the caller continues; the
                        // Handler is bound to the looper of the thread running this click
                        // callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        }, 2000L);

                    }
                })
                .createColored(false)
                .show();

    }

    private static int findSpanStart(String content, String span) {
        // Returns -1 when span is absent from content.
        return content.indexOf(span);

    }

    private static int findSpanEnd(String content, String span) {
        // Exclusive end index: for content "ab《X》" and span "《X》", indexOf gives 2 and the end is
        // 2 + 3 = 5.
        return content.indexOf(span) + span.length();

    }

    /**
     * Builder for PrivacyDialog.
     */
    public static class PrivacyDialogBuilder {

        /**
         * The setters collect these values, and build or buildColored applies them; any value left
         * unset is passed on as null.
         */
        private PrivacyDialogListener listener;
        private Context context;
        private String title;
        private CharSequence content;
        private String confirmText;
        private String cancelText;

        public PrivacyDialogBuilder(Context context) {
            this.context = context;
        }

        public PrivacyDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PrivacyDialogBuilder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public PrivacyDialogBuilder setListener(PrivacyDialogListener confirmDialogListener) {
            this.listener = confirmDialogListener;
            return this;
        }

        public PrivacyDialogBuilder setConfirmText(String text) {
            confirmText = text;
            return this;
        }

        public PrivacyDialogBuilder setCancelText(String text) {
            cancelText = text;
            return this;
        }


        /**
         * Outside taps cancel the dialog; same as createCancelable(true).
         */
        public PrivacyDialog create() {
            return build(true);
        }

        public PrivacyDialog createCancelable(boolean cancel) {
            return build(cancel);
        }

        /**
         * Goes through buildColored, which differs from build only by also calling
         * setConfirmTextColor.
         */
        public PrivacyDialog createColored(boolean cancel) {
            return buildColored(cancel);
        }

        public PrivacyDialog build(boolean cancel) {
            PrivacyDialog privacyDialog = new PrivacyDialog(context);
            privacyDialog.setTitleText(title);
            // Cancelable and outside-cancel start false. The later
            // setCanceledOnTouchOutside(cancel) decides outside taps, and in the framework passing
            // true there also makes the dialog cancelable again.
            privacyDialog.setCancelable(false);
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setContent(content);
            privacyDialog.setConfirmText(confirmText);
            privacyDialog.setCancelText(cancelText);
            // A null or empty cancel text hides the cancel button with GONE, so it takes no layout
            // space either.
            if (TextUtils.isEmpty(cancelText)) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
            cancelOnTouchOutside = cancel;
            privacyDialog.setCanceledOnTouchOutside(cancel);
            privacyDialog.listener = this.listener;
            return privacyDialog;
        }

        /**
         * Same steps as build plus setConfirmTextColor; showPrivacyPolicy reaches this through
         * createColored(false).
         */
        public PrivacyDialog buildColored(boolean cancel) {
            PrivacyDialog privacyDialog = new PrivacyDialog(context);
            privacyDialog.setTitleText(title);
            privacyDialog.setContent(content);
            privacyDialog.setCancelable(false);
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setConfirmText(confirmText);
            privacyDialog.setCancelText(cancelText);
            privacyDialog.setConfirmTextColor();
            if (TextUtils.isEmpty(cancelText)) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
            cancelOnTouchOutside = cancel;
            privacyDialog.setCanceledOnTouchOutside(cancel);
            privacyDialog.listener = this.listener;
            return privacyDialog;
        }
    }

}
