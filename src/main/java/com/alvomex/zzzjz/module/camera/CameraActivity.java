package com.alvomex.zzzjz.module.camera;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.zzzjz.config.Constants;
import com.alvomex.zzzjz.module.audio.SoundPlayer;

import java.io.File;

/**
 * 拍照: for the spec in use, with the device's camera app, into a file of the app's own. The picture taken goes on
 * to the confirm page; a cancelled capture closes the page.
 */
public class CameraActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;
    private File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("拍照", Constants.Select_Size_Name);
        picture = new File(getCacheDir(), "camera.jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", picture));
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            SoundPlayer.playTakePhotoSound();
            Intent intent = new Intent(this, PictrueConfirmActivity.class);
            intent.putExtra("imagepath", picture.getAbsolutePath());
            intent.putExtra("type", 0);
            startActivity(intent);
        }
        finish();
    }
}
