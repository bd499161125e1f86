/*
 * Passes the view's requests to a LoginHelper and maps each of its two callback outcomes onto the
 * matching view method. Its constructor registers the presenter with the view, so creating one is
 * enough to connect them. It keeps no state between requests.
 */
package com.alvomex.zzzjz.module.login;

public class LoginPresenterImpl implements LoginContract.Presenter {
    private LoginContract.LoginView view;
    private LoginHelper model;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
        model = new LoginHelper();
        // Called last, after model exists, so any request the view makes through this presenter
        // finds the helper ready.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        
    }

    @Override
    public void requestVerifyCode(String phone) {
        model.requestVerifyCode(phone, new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                view.onCodeSent();
            }

            @Override
            public void onError() {
                view.onSendCodeError();
            }
        });
    }

    @Override
    public void loginByCode(String phone, String verifyCode) {
        model.loginByCode(phone, verifyCode, new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                view.onLoginSuccess();
            }

            @Override
            public void onError() {
                view.onLoginError();
            }
        });
    }
}
