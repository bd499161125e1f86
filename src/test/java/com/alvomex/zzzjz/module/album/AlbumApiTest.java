package com.alvomex.zzzjz.module.album;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.server.ApiTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AlbumApiTest extends ApiTestBase {

    @Test
    public void photosFillThePagerAndDeleteRemovesOneHereAndOnTheServer() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        TextView label = album.findViewById(R.id.album_pageNum);
        await("first page", () -> label.getText().toString().equals("1/3"));
        RecyclerView pager = album.findViewById(R.id.album_viewpager);
        assertEquals(3, pager.getAdapter().getItemCount());

        album.findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("1/2", label.getText().toString());
        assertEquals(2, pager.getAdapter().getItemCount());
        await("delete on the server", () -> !server.hasPhoto(101));
    }
}
