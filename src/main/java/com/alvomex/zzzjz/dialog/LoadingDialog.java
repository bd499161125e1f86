package com.alvomex.zzzjz.dialog;

import android.app.Dialog;
import android.content.Context;

import com.alvomex.photo.R;

/**
 * Modal spinner shown while a request runs; neither Back nor an outside touch closes it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.myDialogTheme);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
