package com.alvomex.zzzjz.module.camera;

import android.os.Bundle;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.zzzjz.utils.fresco.FrescoLoader;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 确认照片: the picture taken or picked (type 1 = from the album), at the path it was given.
 */
public class PictrueConfirmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("imagepath");
        SimpleDraweeView photo = new SimpleDraweeView(this);
        showPage("确认照片", getIntent().getIntExtra("type", 0) == 1 ? "来自相册" : "").addView(photo);
        FrescoLoader.getInstance().loadImage(photo, "file://" + path);
    }
}
