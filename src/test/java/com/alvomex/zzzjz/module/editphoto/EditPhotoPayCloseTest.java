/*
 * Checks that the pay result activity closes itself in both cases, but broadcasts only when it is
 * started by the WeChat SDK's own answer, and that this broadcast closes an open photo editor. The
 * editor is built first so that it is open when the broadcast arrives. A hand-made intent carrying
 * only an error code is tried first. Then a PayReq sent through the SDK produces the intent that
 * the result activity is rebuilt with.
 */
package com.alvomex.zzzjz.module.editphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoListBean;
import com.alvomex.zzzjz.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoPayCloseTest {

    @Test
    public void onlyWeChatsPayResultIsBroadcastAndClosesThePage() {
        // A single white photo and an empty spec form the minimal list the editor is launched
        // with.
        PreviewPhotoBean photo = new PreviewPhotoBean();
        photo.setColorTone("#FFFFFF");
        PreviewPhotoListBean photos = new PreviewPhotoListBean();
        photos.setPhotoList(Collections.singletonList(photo));
        photos.setSpec(new PreviewPhotoListBean.Spec());
        EditPhotoActivity edit = Robolectric.buildActivity(EditPhotoActivity.class,
                new Intent().putExtra("previewphotolist", photos)).setup().get();

        WXPayEntryActivity madeUp = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtra("wxapi_resp_errcode", 0)).setup().get(); // not WeChat's answer: nothing happens
        assertTrue(madeUp.isFinishing());
        // The empty broadcast list shows that the made-up intent was dropped, not only that the
        // activity closed.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        // Sending a PayReq through the SDK makes it start the result activity, and the shadow
        // records that start on the editor. The recorded intent is what the result activity is
        // then built with.
        WXAPIFactory.createWXAPI(edit, "wx").sendReq(new PayReq());
        Intent answer = shadowOf(edit).getNextStartedActivity();
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(result.isFinishing());
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("pay_broadcastreceiver", sent.getAction());
        // Idling the main looper delivers the queued broadcast; before this the editor is still
        // open.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
    }
}
