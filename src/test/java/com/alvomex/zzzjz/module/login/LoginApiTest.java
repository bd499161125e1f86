/*
 * Drives login against the server that ApiTestBase provides. Consent is stored first so that next
 * is allowed; then the code the server issued for the phone is read back and typed in. The second
 * test checks that a refused send re-arms the resend link. It then calls LoginHelper directly with
 * one callback to show that a wrong code fails. Results arrive asynchronously, so each step waits
 * with await on a visible condition.
 */
package com.alvomex.zzzjz.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginApiTest extends ApiTestBase {
    private static final String PHONE = "13912345678";

    @Test
    public void nextSendsTheCodeAndTheCodeLogsIn() throws Exception {
        // Without this stored consent, next only shows a toast, as LoginActivityTest shows.
        AppPrefs.getInstance().setPrivacyAgreed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(PHONE);
        login.findViewById(R.id.login_nextbtn).performClick();
        View verify = login.findViewById(R.id.login_verify_layout);
        TextView resend = login.findViewById(R.id.login_verify_time);
        // Waiting for the countdown text as well as the layout confirms that the send finished,
        // not only that the layout switched.
        await("code sent", () -> verify.getVisibility() == View.VISIBLE && resend.getText().length() > 0);
        assertEquals("+86 " + PHONE, ((TextView) login.findViewById(R.id.login_verify_phone)).getText().toString());
        // When first read, the countdown already shows 59 seconds left.
        assertEquals("59秒后重新获取", resend.getText().toString());

        ((EditText) login.findViewById(R.id.login_verifycode_edit)).setText(server.codeFor(PHONE));
        await("login", login::isFinishing);
        assertTrue(AppPrefs.getInstance().isLoggedIn());
        assertEquals(null, server.codeFor(PHONE)); // a code logs in once
    }

    @Test
    public void aRefusedSendReArmsResendAndAWrongCodeDoesNotLogIn() throws Exception {
        AppPrefs.getInstance().setPrivacyAgreed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_phone_edit);
        phone.setText("23912345678"); // eleven digits, but no mobile number: the server refuses to send
        login.findViewById(R.id.login_nextbtn).performClick();
        TextView resend = login.findViewById(R.id.login_verify_time);
        // The phone field becoming enabled again marks the end of the refused request.
        await("send refused", phone::isEnabled);
        assertEquals("重新获取", resend.getText().toString());
        // After a refusal the resend text changes and the view has a click listener again, so the
        // user can retry.
        assertTrue(resend.hasOnClickListeners());

        // onSuccess sets outcome[0] and onError sets outcome[1]; the same callback serves both the
        // send and the login.
        boolean[] outcome = new boolean[2];
        LoginHelper.LoginCallback callback = new LoginHelper.LoginCallback() {
            @Override public void onSuccess() { outcome[0] = true; }
            @Override public void onError() { outcome[1] = true; }
        };
        new LoginHelper().requestVerifyCode(PHONE, callback);
        await("code sent", () -> outcome[0]);
        // Adding one modulo 10000 and padding to four digits always gives a different four-digit
        // code: 4709 becomes 4710, and 9999 becomes 0000.
        String wrong = String.format("%04d", (Integer.parseInt(server.codeFor(PHONE)) + 1) % 10000);
        new LoginHelper().loginByCode(PHONE, wrong, callback);
        await("login refused", () -> outcome[1]);
        assertFalse(AppPrefs.getInstance().isLoggedIn());
    }
}
