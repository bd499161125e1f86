/*
 * Confirmation dialog with a title, a message, a confirm Button and an image cancel button,
 * assembled through SystemDialogBuilder. The builder collects the texts and a listener. build
 * constructs the dialog, fills the views and sets outside-touch cancelling from its argument.
 * onClick forwards each button tap to the listener before dismissing. The cancel control is an
 * ImageButton, so the cancel text only decides whether it is visible.
 */
package com.alvomex.zzzjz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alvomex.photo.R;

public class SystemDialog extends Dialog implements View.OnClickListener {

    private SystemDialogListener listener;
    private Button confirmButton;
    /**
     * Static: holds the image button of the most recently constructed dialog, which build hides or
     * shows right after constructing.
     */
    public static ImageButton cancelButton;
    private TextView contentView;
    private TextView titleView;
    private SystemDialog(Context context) {
        super(context, R.style.myDialogTheme);
        init();
    }

    /**
     * Records the last outside-touch choice made by build, shared across all instances.
     */
    public static boolean cancelOnTouchOutside = true;

    private void init() {
        setContentView(R.layout.systemdialog);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        titleView= findViewById(R.id.title);
        contentView = findViewById(R.id.content);

    }

    private void setContent(CharSequence content) {
        contentView.setText(content);
    }
    private void setTitleText(CharSequence content) {
        titleView.setText(content);
    }

    private void setConfirmText(CharSequence text) {
        confirmButton.setText(text);
    }
    private void setCancelText(CharSequence text) {
    }
    public interface SystemDialogListener {
        void confirm();
        void cancel();
    }

    @Override
    public void onClick(View view) {
        // Needs a listener from the builder, since without one any tap throws; both buttons call
        // the listener and then dismiss.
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

    /**
     * Builder for SystemDialog.
     */
    public static class SystemDialogBuilder {

        private SystemDialogListener listener;
        private Context context;
        private String title;
        private CharSequence content;
          private String confirmText;
          private String cancelText;
        public SystemDialogBuilder(Context context) {
            this.context = context;
        }

        public SystemDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SystemDialogBuilder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public SystemDialogBuilder setListener(SystemDialogListener confirmDialogListener) {
            this.listener = confirmDialogListener;
            return this;
        }

        public SystemDialogBuilder setConfirmText(String text){
            confirmText=text;
            return this;
        }

        public SystemDialogBuilder setCancelText(String text){
            cancelText=text;
            return this;
        }

        /**
         * Outside taps cancel the dialog; same as createCancelable(true).
         */
        public SystemDialog create() {
            return build(true);
        }

        public SystemDialog createCancelable(boolean cancel) {
            return build(cancel);
        }

        /**
         * Cancelable is left at the Dialog default, so the back key can still close the dialog
         * without reaching the listener.
         */
        public SystemDialog build(boolean cancel) {
            SystemDialog systemDialog = new SystemDialog(context);
            systemDialog.setTitleText(title);
            systemDialog.setContent(content);
            systemDialog.setConfirmText(confirmText);
            systemDialog.setCancelText(cancelText);
            // A null or empty cancel text hides the image button entirely.
            if (TextUtils.isEmpty(cancelText)) {
                cancelButton.setVisibility(View.GONE);
            }else {
                cancelButton.setVisibility(View.VISIBLE);
            }
            cancelOnTouchOutside = cancel;
            systemDialog.setCanceledOnTouchOutside(cancel);
            systemDialog.listener = this.listener;
            return systemDialog;
        }
    }

}
