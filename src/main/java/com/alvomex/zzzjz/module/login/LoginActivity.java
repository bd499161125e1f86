/*
 * Runs a two-step phone login: a phone-entry layout, then a verification-code layout shown once
 * the presenter reports that a code was sent. Input flows from the two text watchers and onClick
 * into the presenter, and results come back through the LoginView callbacks, which swap layouts,
 * restart the resend countdown or close the screen. The countdown shares time, lastPauseTime and
 * countdownTimer between onCodeSent, the timer task and the lifecycle methods. A background Timer
 * thread drives each tick, and all view changes are posted to the main thread. onCreate must build
 * the presenter before initViews, because the watchers call it.
 */
package com.alvomex.zzzjz.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.utils.AppPrefs;
import com.alvomex.zzzjz.module.about.H5Activity;
import com.alvomex.zzzjz.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录界面
 */
public class LoginActivity extends Activity implements View.OnClickListener, LoginContract.LoginView{

    private final static String TAG = "登录";

    //PHONE
    private LinearLayout loginLayout;
    /**
     * Holds the phone number, which is read again when the code is sent, shown on the verify
     * layout and passed to loginByCode, so it is disabled while a request is pending.
     */
    private EditText phoneEdit;
    private TextView agreementText;
    private ImageView deletePhoneButton;
    private TextView nextButton;
    private ImageView backButton;
    //VERIFY
    private LinearLayout verifyLayout;
    private TextView verifyPhoneText;
    private EditText verifyCodeEdit;
    private TextView resendText;
    /**
     * 验证码的四个数字
     */
    private TextView codeDigit1Text;
    private TextView codeDigit2Text;
    private TextView codeDigit3Text;
    private TextView codeDigit4Text;
    /**
     * Set only through setPresenter, which the LoginPresenterImpl constructor calls; it is null
     * before that.
     */
    private LoginContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Constructing the presenter stores it here through setPresenter, so the result need
        // not be kept and presenter is set before initViews adds the watchers that use it.
        new LoginPresenterImpl(this);
        initViews();
        /*
        在屏幕创建时，设置下一步为不可点击
         */
        disableNextButton();
    }

    /**
     * 设置下一步为不可点击
     */
    private void disableNextButton() {
        // From here on, only the phone watcher changes clickability, so the button stays inactive
        // until exactly 11 characters are present.
        nextButton.setClickable(false);
        nextButton.setBackground(getDrawable(R.drawable.bigbutton_un_back));
    }

    /**
     * define views
     */
    private void initViews() {
        backButton = findViewById(R.id.login_back);
        backButton.setOnClickListener(this);

        loginLayout = findViewById(R.id.login_login_layout);
        nextButton = findViewById(R.id.login_nextbtn);
        nextButton.setBackground(getDrawable(R.drawable.bigbutton_un_back));
        phoneEdit = findViewById(R.id.login_phone_edit);
        agreementText = findViewById(R.id.login_user_argreenment);
        deletePhoneButton = findViewById(R.id.login_phone_delete);
        nextButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        deletePhoneButton.setOnClickListener(this);

        verifyLayout = findViewById(R.id.login_verify_layout);
        verifyPhoneText = findViewById(R.id.login_verify_phone);
        verifyCodeEdit = findViewById(R.id.login_verifycode_edit);
        resendText = findViewById(R.id.login_verify_time);
        codeDigit1Text = findViewById(R.id.login_verify_code1);
        codeDigit2Text = findViewById(R.id.login_verify_code2);
        codeDigit3Text = findViewById(R.id.login_verify_code3);
        codeDigit4Text = findViewById(R.id.login_verify_code4);
        
        //监听手机号输入框
        phoneEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Only the length is checked, not the digits; for example, 10 characters keep the
                // button inactive and hide the clear button, and clearing the field to 0 does the
                // same.
                if (phoneEdit.getText().length() == 11) {
                    //手机号为11位时，显示可点击的下一步按钮
                    nextButton.setClickable(true);
                    nextButton.setBackground(getDrawable(R.drawable.bigbutton_back));
                    //手机号为11位时，显示清空按钮
                    deletePhoneButton.setVisibility(View.VISIBLE);
                } else {
                    //手机号不为11位时，显示不可点击的下一步按钮
                    nextButton.setClickable(false);
                    nextButton.setBackground(getDrawable(R.drawable.bigbutton_un_back));
                    //手机号不为11位时，隐藏清空按钮
                    deletePhoneButton.setVisibility(View.GONE);
                }
            }
        });

        //监听验证码输入框
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // This fires on every change that leaves exactly 4 characters, so deleting one
                // digit and typing another submits again with the new code.
                if (verifyCodeEdit.getText().length() == 4) { //验证码输入完毕
                    presenter.loginByCode(phoneEdit.getText().toString(), verifyCodeEdit.getText().toString());
                }
                // This runs for every length, including right after a submit, so the four boxes
                // always mirror the field.
                updateCodeDigits(verifyCodeEdit.getText().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back: //返回按钮
                finish();
                break;
            case R.id.login_nextbtn: //下一步
                // The privacy check runs before any request, so a refused tap leaves the phone
                // field editable and sends nothing.
                if (!AppPrefs.getInstance().isPrivacyAgreed()) {
                    ToastUtils.showToast("您未同意隐私政策，无法完成登陆注册");
                    return;
                }
                //发送验证码
                presenter.requestVerifyCode(phoneEdit.getText().toString());
                // Keeps the number fixed between the send and the login; only onSendCodeError
                // enables it again.
                phoneEdit.setEnabled(false);
                break;
            case R.id.login_phone_delete: //清空手机号
                phoneEdit.setText("");
                break;
            case R.id.login_user_argreenment: //点击用户协议
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("h5_activity_url", "https://app.example/agreement/user_agreement_android.html");
                intent.putExtra("h5_activity_title", "关于我们");
                startActivity(intent);
                break;
            case R.id.login_verify_time: //重新获取验证码
                // This is reachable only while resendText has this activity as its listener, which
                // is after the countdown ends or after a send error.
                presenter.requestVerifyCode(phoneEdit.getText().toString());
                phoneEdit.setEnabled(false);
                break;
        }
    }

    /**
     * Called by the LoginPresenterImpl constructor, which is how onCreate gets its presenter
     * without keeping the constructor's result.
     */
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showToast("验证码发送成功", false);
        // The phone layout is hidden and the verify layout shown; nothing in this class switches
        // them back.
        loginLayout.setVisibility(View.GONE);
        verifyLayout.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(LoginActivity.this, "zm_me_verfy");
        verifyPhoneText.setText("+86 " + phoneEdit.getText().toString());
        //开始重新获取的倒计时
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Each successful send restarts from 59. The setup text shows 59, tick k (one
                // second apart) shows 60 minus k and leaves 59 minus k, and tick 60 sees 0 and
                // restores the resend link, about 60 seconds after the send.
                time = 59;
                // Removing the listener keeps resend untappable until the countdown or an error
                // re-attaches it.
                resendText.setOnClickListener(null);
                //首次延迟1秒，之后每秒执行一次
                countdownTimer.schedule(new CountdownTask(), 1000, 1000);
                resendText.setText(time + "秒后重新获取");
                resendText.setTextColor(getResources().getColor(R.color.login_hint));

            }
        });
    }

    @Override
    public void onSendCodeError() {
        // A failed send re-enables the phone field for correction and makes the resend text
        // tappable at once, without a countdown.
        phoneEdit.setEnabled(true);
        resendText.setTextColor(getResources().getColor(R.color.template_editphoto_color_stroke));
        resendText.setText("重新获取");
        resendText.setOnClickListener(this);
    }

    @Override
    public void onLoginSuccess() {
        ToastUtils.showToast("登录成功", false);
        MobclickAgent.onEvent(LoginActivity.this, "zm_me_login_success");
        finish();
    }

    @Override
    public void onLoginError() {

    }

    /**
     * One Timer per activity instance; onDestroy cancels it and sets it to null, and a cancelled
     * java.util.Timer rejects any further schedule call.
     */
    private Timer countdownTimer = new Timer();
    /**
     * Seconds left before resend is allowed; on the tick path it is read and decremented only
     * inside runOnUiThread, so those updates stay on the main thread.
     */
    private int time = 60;
    /**
     * The wall-clock time of the last onPause; the finishing branch of CountdownTask subtracts the
     * time elapsed since then.
     */
    private long lastPauseTime = 0;

    @Override
    protected void onPause() {
        super.onPause();
        // Recorded before the analytics calls, so it marks the moment the screen left the
        // foreground.
        lastPauseTime = System.currentTimeMillis();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from posting work that would touch this activity's views
        // after it is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * 根据验证码更新显示的四个框框里的字符
     *
     * @param verifyCode input verify code
     */
    private void updateCodeDigits(String verifyCode) {
        // Each box gets one character by position. For example, "12" gives "1", "2", "", "", while
        // an empty string or anything longer than 4 (such as "12345") clears all four boxes.
        switch (verifyCode.length()) {
            case 1:
                codeDigit1Text.setText(verifyCode);
                codeDigit2Text.setText("");
                codeDigit3Text.setText("");
                codeDigit4Text.setText("");
                break;
            case 2:
                codeDigit1Text.setText(verifyCode.substring(0, 1));
                codeDigit2Text.setText(verifyCode.substring(1, 2));
                codeDigit3Text.setText("");
                codeDigit4Text.setText("");
                break;
            case 3:
                codeDigit1Text.setText(verifyCode.substring(0, 1));
                codeDigit2Text.setText(verifyCode.substring(1, 2));
                codeDigit3Text.setText(verifyCode.substring(2, 3));
                codeDigit4Text.setText("");
                break;
            case 4:
                codeDigit1Text.setText(verifyCode.substring(0, 1));
                codeDigit2Text.setText(verifyCode.substring(1, 2));
                codeDigit3Text.setText(verifyCode.substring(2, 3));
                codeDigit4Text.setText(verifyCode.substring(3, 4));
                break;
            default:
                codeDigit1Text.setText("");
                codeDigit2Text.setText("");
                codeDigit3Text.setText("");
                codeDigit4Text.setText("");
                break;
        }
    }

    /**
     * Scheduled once per successful send at a fixed one-second period; it stops itself by calling
     * cancel when the count runs out.
     */
    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            if (isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (this == null) {
                            cancel();
                        } else {
                            // Subtracts the whole seconds since the last pause; for example, with
                            // time 40 and a pause 5200 ms ago, the division gives 5 and time
                            // becomes 35.
                            time -= (System.currentTimeMillis() - lastPauseTime) / 1000;
                            if (time <= 0) {
                                cancel();
                                resendText.setTextColor(getResources().getColor(R.color.template_editphoto_color_stroke));
                                resendText.setText("重新获取");
                                resendText.setOnClickListener(LoginActivity.this);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        resendText.setText(time + "秒后重新获取");
                                    }
                                });
                            }
                        }
                    }
                });
            } else {
                // On the normal path, the countdown is shown and decremented on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check is for exactly 0; the decrement happens only in the else
                        // branch, so the value 1 is still shown for a full tick before this branch
                        // is reached.
                        if (time == 0) {
                            CountdownTask.this.cancel();
                            resendText.setTextColor(getResources().getColor(R.color.template_editphoto_color_stroke));
                            resendText.setText("重新获取");
                            resendText.setOnClickListener(LoginActivity.this);
                        } else {
                            resendText.setText(time + "秒后重新获取");
                            time--;
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd and onPause in onPause under the same TAG; the login event is
        // logged on every resume, not just the first.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(LoginActivity.this, "zm_me_login");
    }
}
