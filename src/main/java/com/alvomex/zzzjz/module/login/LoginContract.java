package com.alvomex.zzzjz.module.login;

import com.alvomex.app.base.ResultCallback;
import com.alvomex.app.base.Startable;

public class LoginContract {
    interface Presenter extends Startable {
        void loginByCode(String phone, String verifyCode);

        void requestVerifyCode(String phone);
    }

    /**
     * Results the presenter reports back after a request. The presenter hands itself over through
     * setPresenter.
     */
    interface LoginView extends ResultCallback<Presenter> {
        /**
         * 验证码已发送，可进行重新发送验证码等
         */
        void onCodeSent();
        void onSendCodeError();
        void onLoginSuccess();
        void onLoginError();
    }
}
