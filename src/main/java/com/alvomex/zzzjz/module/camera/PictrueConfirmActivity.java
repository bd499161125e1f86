/*
 * Shows a local picture and turns it into the spec's preview set. A tap on confirm runs two
 * requests in a row. First the file is uploaded as multipart form data; then the returned URL goes
 * to preview with Constants.Select_Size_Name, and the preview list is handed to EditPhotoActivity.
 * One loading dialog spans both requests and is dismissed on either failure or on the final
 * success.
 */
package com.alvomex.zzzjz.module.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alvomex.app.base.BaseActivity;
import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.picture.ImageUrlBean;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoListBean;
import com.alvomex.zzzjz.config.Constants;
import com.alvomex.zzzjz.dialog.LoadingDialog;
import com.alvomex.zzzjz.module.editphoto.EditPhotoActivity;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.PageCallback;
import com.alvomex.zzzjz.utils.fresco.FrescoLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 确认照片: the picture taken or picked (type 1 = from the album), at the path it was given. 确定 uploads it and
 * asks the server for the spec's photos, which the editor shows; 重拍 goes back to the camera, or to the album.
 */
public class PictrueConfirmActivity extends BaseActivity implements View.OnClickListener {
    private String path;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("imagepath");
        loadingDialog = new LoadingDialog(this);
        LayoutInflater.from(this).inflate(R.layout.view_picture_confirm,
                showPage("确认照片", getIntent().getIntExtra("type", 0) == 1 ? "来自相册" : ""));
        FrescoLoader.getInstance().loadImage((SimpleDraweeView) findViewById(R.id.confirm_photo), "file://" + path);
        findViewById(R.id.confirm_retake).setOnClickListener(this);
        findViewById(R.id.confirm_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A retake from the camera (type 0) starts a new capture. For a picture from the album the
        // page only closes.
        if (v.getId() == R.id.confirm_retake) {
            if (getIntent().getIntExtra("type", 0) == 0) {
                startActivity(new Intent(this, CameraActivity.class));
            }
            finish();
            return;
        }
        // Any other click is the confirm button, because only these two views have this listener.
        loadingDialog.show();
        File file = new File(path);
        // The part always goes under the form name "file" as image/jpeg, whatever the picked
        // file's real format.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        PageCallback.request(ApiClient.getService().uploadImage(body), new PageCallback<ImageUrlBean>() {
            @Override
            public void onData(ImageUrlBean bean) {
                // The dialog stays up here; preview dismisses it when its own request ends.
                preview(bean.getUrl());
            }

            @Override
            public void onFailed() {
                loadingDialog.dismiss();
            }
        });
    }

    private void preview(String imageUrl) {
        JSONObject body = new JSONObject();
        body.put("specName", Constants.Select_Size_Name);
        body.put("imageUrl", imageUrl);
        PageCallback.request(ApiClient.getService().previewPhoto(body), new PageCallback<PreviewPhotoListBean>() {
            @Override
            public void onData(PreviewPhotoListBean bean) {
                loadingDialog.dismiss();
                Intent intent = new Intent(PictrueConfirmActivity.this, EditPhotoActivity.class);
                intent.putExtra("previewphotolist", bean);
                startActivity(intent);
                // The page finishes after starting the editor, so back does not return to this
                // confirm page.
                finish();
            }

            @Override
            public void onFailed() {
                loadingDialog.dismiss();
            }
        });
    }
}
