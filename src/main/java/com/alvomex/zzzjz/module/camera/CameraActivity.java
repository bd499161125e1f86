package com.alvomex.zzzjz.module.camera;

import android.os.Bundle;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.zzzjz.config.Constants;

/**
 * 拍照: for the spec in use.
 */
public class CameraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("拍照", Constants.Select_Size_Name);
    }
}
