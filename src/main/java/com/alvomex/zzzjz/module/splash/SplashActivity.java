/*
 * Runs the app's launch screen. onCreate refreshes the saved login or starts a guest login, then
 * moves to SelectSizeActivity once the privacy dialog succeeds or, if the policy was already
 * accepted, after two seconds. The class also holds a splash-ad flow: checkPermissions leads to
 * showAd, the ad SDK reports back through the SplashADListener callbacks, and a timer falls back
 * to the jump if no ad appears. A guide view is also held here, and it ends through finishGuide.
 * goToSelectSize forwards any pay-target intent extras and finishes this activity.
 */
package com.alvomex.zzzjz.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.dialog.PrivacyDialog;
import com.alvomex.zzzjz.module.login.LoginHelper;
import com.alvomex.zzzjz.module.selectsize.SelectSizeActivity;
import com.alvomex.zzzjz.utils.AppPrefs;
import com.alvomex.zzzjz.utils.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 主页面 闪屏页
 */
public class SplashActivity extends Activity implements com.qq.e.ads.splash.SplashADListener {
    private static final String TAG = "启动页";

    /**
     * Created with the activity, so it posts to the main thread. Every delayed jump is posted
     * here, which is why onDestroy can clear them all with one call.
     */
    private Handler  mHandler  = new Handler();
    private LinearLayout adArea;
    private RelativeLayout mRlLogo;
    private FrameLayout     mFlContainer;//包着开屏广告
    private RelativeLayout mIvSplash; //启动页

    //开屏广告是否已展示
    private boolean adShown  = false;
    /**
     * resumed tracks whether the activity is in front, but onADDismissed also sets it; onResume and
     * onADDismissed together make sure the jump onADDismissed asks for happens exactly once.
     */
    private boolean resumed = false;

    /**
     * 新手引导
     */
    private LinearLayout     guideContainer;
    private GuideView        guideView;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Login runs first on every launch: a refresh when a session is saved, a guest login
        // otherwise.
        LoginHelper loginHelper = new LoginHelper();
        if (AppPrefs.getInstance().isLoggedIn()){
            loginHelper.refreshLogin();
        }else {
            loginHelper.guestLogin();
        }

        guideContainer = findViewById(R.id.splash_guide);
        mIvSplash = findViewById(R.id.mIvSplash);
        adArea = findViewById(R.id.mLLPos);
        mRlLogo = findViewById(R.id.mRlLogo);
        mFlContainer = findViewById(R.id.mFlContainer);

        // Until the policy is accepted, the jump waits on the dialog's onSuccess, and this branch
        // has no timed jump.
        if (!AppPrefs.getInstance().isPrivacyAgreed()) {
            PrivacyDialog.showPrivacyPolicy(this, new PrivacyDialog.PrivacyCallback() {
                @Override
                public void onSuccess() {
                    goToSelectSize();
                }
            });
        } else {
            //启动页停留2秒
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToSelectSize();
                }
            }, 2000);
        }
    }

    private void showGuide() {
        // Skipped when the layout lacks the container or the activity is already finishing, so the
        // guide is not added to a closing screen.
        if(guideContainer != null && !isFinishing()) {
            guideView = new GuideView(this);
            guideContainer.addView(guideView.createView());
            guideContainer.setVisibility(View.VISIBLE);
        }
    }

    public void finishGuide(){
        goToSelectSize();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroyed splash (e.g. one recreated on rotation) leaves nothing posted to move on.
        mHandler.removeCallbacksAndMessages(null);
        // guideView exists only after showGuide, so this guard covers launches that did not show
        // the guide.
        if(guideView != null){
            guideView.destroy();
        }
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Below Android 6.0, permissions are granted at install time, so the ad is shown without a
        // runtime request.
        if (android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.M){
            showAd();
            return;
        }
        PermissionUtils.requestPermissions(this, PermissionUtils.REQUIRED_PERMISSIONS, PermissionUtils.PERMISSION_HINTS, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                showAd();
            }

            @Override
            public void onDenied() {
                // A refused permission skips the ad and goes straight on.
                goToSelectSize();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handed on to PermissionUtils, the helper that issued the request in checkPermissions.
        PermissionUtils.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionUtils.onActivityResult(requestCode, this);
    }

    /**
     * 广告布局 广点通
     */
    private void showAd() {
        // Timeline from showAd: at 1000 ms the ad area is shown and the ad is requested, and at
        // 3000 ms the fallback below checks adShown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adArea.setVisibility(View.VISIBLE);
                new com.qq.e.ads.splash.SplashAD(SplashActivity.this, mFlContainer, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", SplashActivity.this,
                        2000);

                /**
                 * 为防止无广告时造成视觉上类似于"闪退"的情况，广告未展示时到时直接跳转
                 */
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // adShown is set only in onADPresent.
                        if (!adShown) {
                            goToSelectSize();
                        }
                    }
                }, 2000L);
            }
        }, 1000);

    }

    private void goToSelectSize() {
        AppPrefs.getInstance().setFirstLaunch(false);
        // TextUtils.equals accepts null, so a launch without the extra takes the plain branch.
        if (TextUtils.equals(getIntent().getStringExtra("key_intent_target"),"target_payactivity")){
            Intent intent = new Intent(SplashActivity.this, SelectSizeActivity.class);
            intent.putExtra("key_intent_target","target_payactivity");
            // The order is passed on only with the pay target, copied from the launching intent as
            // a Serializable.
            intent.putExtra("order",getIntent().getSerializableExtra("order"));
            startActivity(intent);
        }else {
            startActivity(new Intent(SplashActivity.this, SelectSizeActivity.class));
        }
        // Finishing keeps the splash out of the back stack, so Back from SelectSizeActivity does
        // not return here.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        /** ------------------umeng统计页面启动-------------------**/
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

        // resumed is true here only if onADDismissed set it while the activity was paused, since
        // onPause clears it. The jump onADDismissed deferred happens now.
        if (resumed) {
            goToSelectSize();
        }
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so onADDismissed knows the activity is not in front.
        resumed = false;
        /** ------------------umeng统计页面结束-------------------**/
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onADDismissed() {
        // In front, onADDismissed jumps at once. While paused, it only sets the flag, and the next
        // onResume does the jump.
        if (!resumed) {
            resumed = true;
        } else {
            goToSelectSize();
        }
    }

    /**
     * 广告加载失败回调
     */
    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        // The error message and code are only logged, and the jump follows either way.
        Log.d("123456", "onNoAD: "+adError.getErrorMsg());
        Log.d("123456", "onNoAD: "+adError.getErrorCode());
        goToSelectSize();
    }

    @Override
    public void onADPresent() {
        adShown = true;
        // Once an ad is on screen, the full splash image is hidden and the logo bar is shown.
        mIvSplash.setVisibility(View.GONE);
        mRlLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onADExposure() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys here, so they cannot close the splash before it moves
        // on.
        if (keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
