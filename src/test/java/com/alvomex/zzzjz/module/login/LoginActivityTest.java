/*
 * Exercises the login screen without a server: the user agreement link, the rule that enables the
 * next button, and the four code boxes. The three view fields are read from a freshly set up
 * activity, because JUnit creates a new test instance for each test method. The last test swaps in
 * a presenter that only records codes, so a login attempt can be observed without any network.
 */
package com.alvomex.zzzjz.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.module.about.H5Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen's parts that need no server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    private final EditText phone = login.findViewById(R.id.login_phone_edit);
    private final View next = login.findViewById(R.id.login_nextbtn);
    private final View clear = login.findViewById(R.id.login_phone_delete);

    @Test
    public void theAgreementLinkOpensItsPageUnderItsTitle() {
        login.findViewById(R.id.login_user_argreenment).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The intent captured from the click is replayed into H5Activity. The test then checks its
        // title and the URL loaded by the WebView, which it expects as the first child of the page
        // body.
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());

        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.page_title)).getText().toString());
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.page_body)).getChildAt(0);
        assertEquals("https://app.example/agreement/user_agreement_android.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void nextComesWithElevenDigitsAndIsBlockedWithoutTheStoredAgreement() {
        assertFalse(next.isClickable());
        // Ten digits keep next unclickable and the clear icon hidden. The eleventh digit enables
        // both, and clearing the field reverts both.
        phone.setText("1380013800");
        assertFalse(next.isClickable());
        assertEquals(View.GONE, clear.getVisibility());
        phone.append("0");
        assertTrue(next.isClickable());
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", phone.getText().toString());
        assertFalse(next.isClickable());
        assertEquals(View.GONE, clear.getVisibility());

        // With a valid number but no stored privacy consent, next only shows a toast and leaves
        // the phone field enabled.
        phone.setText("13800138000");
        next.performClick();
        assertEquals("您未同意隐私政策，无法完成登陆注册", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.isEnabled());
    }

    @Test
    public void theFourBoxesFollowTheTypedCode() {
        final List<String> asked = new ArrayList<>();
        login.setPresenter(new LoginContract.Presenter() {
            @Override public void start() { }
            @Override public void loginByCode(String phone, String code) { asked.add(code); }
            @Override public void requestVerifyCode(String phone) { }
        });
        EditText code = login.findViewById(R.id.login_verifycode_edit);
        int[] boxes = {R.id.login_verify_code1, R.id.login_verify_code2, R.id.login_verify_code3, R.id.login_verify_code4};
        // Each typed value is paired by index with the expected box contents, with _ marking an
        // empty box. Typing 4709 fills all four boxes, deleting a digit empties the last box
        // again, and an empty field clears them all.
        String[] typed = {"4", "47", "470", "4709", "470", ""};
        String[] shown = {"4___", "47__", "470_", "4709", "470_", "____"};
        for (int i = 0; i < typed.length; i++) {
            code.setText(typed[i]);
            StringBuilder boxText = new StringBuilder();
            for (int box : boxes) {
                CharSequence digit = ((TextView) login.findViewById(box)).getText();
                boxText.append(digit.length() == 0 ? "_" : digit);
            }
            assertEquals(typed[i], shown[i], boxText.toString());
        }
        // Only the complete four-digit entry reached loginByCode, and only once; the partial
        // values and the later deletions did not.
        assertEquals("[4709]", asked.toString());
    }
}
