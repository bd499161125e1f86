/*
 * Serves as the home screen: three tiles open the album, the user page and the spec picker for a
 * new photo, and each tap is logged to Umeng. On create it forwards a pay-target launch to the
 * order detail screen, asks for camera, storage and phone-state permissions, and runs the update
 * checker at most once per calendar day. Permission and activity results are passed straight on to
 * PermissionUtils. Saved state keeps the day's check flag and the granted permission list, and a
 * restore that finds a permission revoked restarts from the splash screen.
 */
package com.alvomex.zzzjz.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvomex.photo.R;
import com.alvomex.app.log.Logger;
import com.alvomex.zzzjz.module.album.AlbumActivity;
import com.alvomex.zzzjz.module.mine.MineActivity;
import com.alvomex.photo.module.orderdetail.OrderDetailActivity;
import com.alvomex.zzzjz.module.selectsize.SelectSizeActivity;
import com.alvomex.zzzjz.module.splash.SplashActivity;
import com.alvomex.zzzjz.module.update.UpdateChecker;
import com.alvomex.zzzjz.utils.AppManager;
import com.alvomex.zzzjz.utils.AppPrefs;
import com.alvomex.zzzjz.utils.AppUtils;
import com.alvomex.zzzjz.utils.DateUtils;
import com.alvomex.zzzjz.utils.PermissionUtils;
import com.alvomex.zzzjz.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "主页";

    private RelativeLayout takePictureLayout, albumLayout, mineLayout;

    private final int REQUEST_CODE_CAMERA = 13;
    private final int REQUEST_CODE_SPLASH = 14;
    private final int REQUEST_CODE_RESERVED = 15;

    /**
     * Time of the last back press in milliseconds; starting at zero puts the first press far
     * outside the two-second window.
     */
    private long lastBackPressTime = 0;

    /**
     * Set once the daily check runs and carried through saved state, so a recreated activity skips
     * the check.
     */
    private boolean updateChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        // Restore runs before the update check so the saved flag can suppress a second check; it
        // may also finish this activity and relaunch the splash screen.
        if(null != savedInstanceState) {
            restorePermissionState(savedInstanceState);
        }
        // 到订单界面
        Intent intent = getIntent();
        String target = intent.getStringExtra("key_intent_target");
        // A launch tagged target_payactivity hands the serialized order on to the order detail
        // screen, which opens above this one.
        if (TextUtils.equals(target, "target_payactivity")) {
            Intent orderIntent = new Intent(this, OrderDetailActivity.class);
            orderIntent.putExtra("key_intent_target", "target_payactivity");
            orderIntent.putExtra("order", getIntent().getSerializableExtra("order"));
            startActivity(orderIntent);
        }
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        // Results come back through onRequestPermissionsResult and onActivityResult below, which
        // forward them to PermissionUtils.
        PermissionUtils.requestPermissions(this, permissions, REQUEST_CODE_CAMERA, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                // On a reported denial a rationale dialog is shown; only its cancel path acts,
                // finishing the home screen.
                PermissionUtils.showPermissionDialog(MainActivity.this, getString(R.string.need_permission_splash), new PermissionUtils.RationaleCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        MainActivity.this.finish();
                    }
                }, REQUEST_CODE_SPLASH);
            }
        });

        // 每天检查一次更新
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = sdf.format(date);
        // Both dates are cut to yyyy-MM-dd before comparing, so a check at 23:50 and another at
        // 00:10 the next day both run, while a second check at 23:55 does not.
        if(!updateChecked && !DateUtils.isSameDay(DateUtils.parseDate(nowTime, "yyyy-MM-dd"),
                DateUtils.parseDate(AppPrefs.getInstance().getLastCheckDate(), "yyyy-MM-dd"))) {
            // The flag and date are written before the check starts, so a check that fails still
            // counts as today's.
            updateChecked = true;
            AppPrefs.getInstance().setLastCheckDate(nowTime);
            UpdateChecker.from(this).checkUpdate();
        }
    }

    private void initView() {
        takePictureLayout = findViewById(R.id.takepictrue_layout);
        albumLayout = findViewById(R.id.album_layout);
        mineLayout = findViewById(R.id.mine_layout);
        takePictureLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Each branch logs its own Umeng event before opening its screen; any other id leaves
        // intent null and does nothing.
        switch (view.getId()) {
            case R.id.album_layout: {
                MobclickAgent.onEvent(this, "zm_sy_xc");
                intent = new Intent(this, AlbumActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.mine_layout: {
                MobclickAgent.onEvent(this, "zm_sy_me");
                intent = new Intent(this, MineActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.takepictrue_layout: {
                MobclickAgent.onEvent(this, "zm_sy_pz");
                intent = new Intent(this, SelectSizeActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionUtils.onActivityResult(requestCode, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存今天是否已检查更新
        outState.putBoolean("isCheck", updateChecked);
        // The current grants are saved so restorePermissionState can compare them with the grants
        // at recreation time.
        outState.putStringArrayList("permission",
                AppUtils.getGrantedPermissions(this));
        super.onSaveInstanceState(outState);
    }

    /**
     * 恢复保存的状态，若有权限被拒绝则重新进入启动页
     */
    protected void restorePermissionState(Bundle savedInstanceState) {
        // 恢复今天是否已检查更新
        updateChecked = savedInstanceState.getBoolean("isCheck");
        // When a permission granted at save time is no longer granted, the task is cleared and the
        // splash screen starts fresh while this instance finishes.
        if(AppUtils.hasRevoked(AppUtils.getGrantedPermissions(this), savedInstanceState.getStringArrayList("permission"))) {
            Logger.e("某些权限被拒绝");
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the app-wide reference to the size picker screen when the home screen is
        // destroyed.
        MyApplication.currentSizeActivity = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of zero ignores auto-repeat events from a held key; presses 1500 ms apart
        // exit through AppManager.clearAll(), while 2500 ms apart show the toast again and restart
        // the window.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if(System.currentTimeMillis() - lastBackPressTime < 2000) {
                AppManager.getInstance().clearAll();
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showToast("再按一次退出证件照相机");
            }
            // Returning true consumes the key, so the first press never reaches the default back
            // handling that would close the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);   //统计时长
        MobclickAgent.onEvent(this, "zm_sy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
