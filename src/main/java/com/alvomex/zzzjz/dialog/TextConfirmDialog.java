/*
 * Text-only confirmation dialog with a message and confirm and cancel buttons, configured through
 * TextDialogBuilder. The builder stores the texts and a listener. build or buildColored constructs
 * the dialog, fills the views, shows or hides the cancel button and sets outside-touch cancelling.
 * onClick passes each button tap to the listener before dismissing. buildColored also sets the
 * confirm text color from R.color.white, and the static cancelButton and cancelOnTouchOutside
 * fields are shared by every instance.
 */
package com.alvomex.zzzjz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvomex.photo.R;

public class TextConfirmDialog extends Dialog implements View.OnClickListener {
    /**
     * Private: dialogs come only from the builder, and init runs here so the views exist before
     * the builder fills them.
     */
    private TextConfirmDialog(Context context) {
        super(context, R.style.myDialogTheme);
        init();
    }

    private TextConfirmDialog.TextDialogListener listener;
    private TextView confirmButton;
    /**
     * Each constructor replaces this with its own button, and build reads it before another dialog
     * of this class can be constructed.
     */
    public static TextView cancelButton;
    private TextView contentView;
    /**
     * Overwritten on every build of any instance with that build's outside-touch choice.
     */
    public static boolean cancelOnTouchOutside = true;

    private void init() {
        setContentView(R.layout.dialog);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        contentView = findViewById(R.id.content);

    }

    private void setContent(CharSequence content) {
        contentView.setText(content);
    }

    private void setTitleText(CharSequence content) {

    }

    private void setConfirmTextColor() {
        // Reads the color through the dialog's context resources, so it must run after
        // construction, as buildColored does.
        confirmButton.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    private void setConfirmText(CharSequence text) {
        confirmButton.setText(text);
    }

    private void setCancelText(CharSequence text) {
        cancelButton.setText(text);
    }

    public interface TextDialogListener {
        void confirm();
        void cancel();
    }

    @Override
    public void onClick(View view) {
        // A missing listener makes every tap throw; otherwise the matching callback runs and then
        // the dialog closes.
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
     * Builder for TextConfirmDialog.
     */
    public static class TextDialogBuilder {

        private TextConfirmDialog.TextDialogListener listener;
        private Context context;
        private String title;
        private CharSequence content;
        private String confirmText;
      private String cancelText;

        public TextDialogBuilder(Context context) {
            this.context = context;
        }

        public TextConfirmDialog.TextDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TextConfirmDialog.TextDialogBuilder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public TextConfirmDialog.TextDialogBuilder setListener(TextConfirmDialog.TextDialogListener confirmDialogListener) {
            this.listener = confirmDialogListener;
            return this;
        }

        public TextConfirmDialog.TextDialogBuilder setConfirmText(String text) {
            confirmText = text;
            return this;
        }

        public TextConfirmDialog.TextDialogBuilder setCancelText(String text) {
            cancelText = text;
            return this;
        }


        /**
         * Outside taps cancel the dialog; equal to createCancelable(true).
         */
        public TextConfirmDialog create() {
            return build(true);
        }

        public TextConfirmDialog createCancelable(boolean cancel) {
            return build(cancel);
        }

        /**
         * Goes through buildColored, which gives the confirm button white text.
         */
        public TextConfirmDialog createWithColor(boolean cancel) {
            return buildColored(cancel);
        }

        /**
         * Cancelable stays at the Dialog default, so the back key can close the dialog without
         * calling the listener.
         */
        public TextConfirmDialog build(boolean cancel) {
            TextConfirmDialog textConfirmDialog = new TextConfirmDialog(context);
            textConfirmDialog.setTitleText(title);
            textConfirmDialog.setContent(content);
            textConfirmDialog.setConfirmText(confirmText);
            textConfirmDialog.setCancelText(cancelText);
            // A null or empty cancel text removes the cancel button with GONE; otherwise the
            // button shows with the given text.
            if (TextUtils.isEmpty(cancelText)) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
            cancelOnTouchOutside = cancel;
            textConfirmDialog.setCanceledOnTouchOutside(cancel);
            textConfirmDialog.listener = this.listener;
            return textConfirmDialog;
        }

        public TextConfirmDialog buildColored(boolean cancel) {
            TextConfirmDialog textConfirmDialog = new TextConfirmDialog(context);
            textConfirmDialog.setTitleText(title);
            textConfirmDialog.setContent(content);
            textConfirmDialog.setConfirmText(confirmText);
          textConfirmDialog.setCancelText(cancelText);
            // Runs after the text is set and changes only the confirm button's color.
            textConfirmDialog.setConfirmTextColor();
            if (TextUtils.isEmpty(cancelText)) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
            cancelOnTouchOutside = cancel;
            textConfirmDialog.setCanceledOnTouchOutside(cancel);
            textConfirmDialog.listener = this.listener;
            return textConfirmDialog;
        }
    }

}
