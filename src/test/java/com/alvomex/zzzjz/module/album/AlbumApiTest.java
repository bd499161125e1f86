/*
 * Drives the album against the server from ApiTestBase, which serves photos in pages. Each test
 * opens the album and waits for the "1/3" label, then checks deleting, paging, or the download,
 * WeChat share, print and make buttons. The label reads the current position over the photos
 * loaded so far, so its total grows as pages arrive.
 */
package com.alvomex.zzzjz.module.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.module.search.SearchActivity;
import com.alvomex.zzzjz.module.selectsize.SelectSizeActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AlbumApiTest extends ApiTestBase {

    /**
     * Returns only once the first page of three photos is bound, so callers can read the label and
     * pager at once.
     */
    private AlbumActivity openAlbum() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        TextView label = album.findViewById(R.id.album_pageNum);
        await("first page", () -> label.getText().toString().equals("1/3"));
        return album;
    }

    @Test
    public void photosFillThePagerAndDeleteRemovesOneHereAndOnTheServer() throws Exception {
        AlbumActivity album = openAlbum();
        TextView label = album.findViewById(R.id.album_pageNum);
        RecyclerView pager = album.findViewById(R.id.album_viewpager);
        assertEquals(3, pager.getAdapter().getItemCount());

        // The shown photo is id 101. Confirming the delete updates the label and pager at once,
        // while the server-side delete arrives later and is awaited.
        album.findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("1/2", label.getText().toString());
        assertEquals(2, pager.getAdapter().getItemCount());
        await("delete on the server", () -> !server.hasPhoto(101));
    }

    @Test
    public void turningToTheLastPhotoLoadedLoadsTheNextPage() throws Exception {
        AlbumActivity album = openAlbum();
        TextView label = album.findViewById(R.id.album_pageNum);
        RecyclerView pager = album.findViewById(R.id.album_viewpager);
        // Each scroll moves one pager width. Trace: photo 2 shows "2/3", and reaching photo 3, the
        // last one loaded, fetches the next page of two, so the label becomes "3/5", then "4/5"
        // and "5/5".
        for (String page : new String[]{"2/3", "3/5", "4/5", "5/5"}) {
            pager.smoothScrollBy(pager.getWidth(), 0);
            await(page, () -> label.getText().toString().equals(page));
        }
    }

    @Test
    public void downloadSavesThePictureShareSendsItToWeChatPrintAndMakeMoveOn() throws Exception {
        AlbumActivity album = openAlbum();
        // The toast comes at once, but the gallery insert is asynchronous and is awaited. The
        // saved display name is the photo id.
        album.findViewById(R.id.album_button_download).performClick();
        assertEquals(album.getString(R.string.download_success), ShadowToast.getTextOfLatestToast());
        await("saved to the gallery", () -> !shadowOf(album.getContentResolver()).getInsertStatements().isEmpty());
        ContentValues saved = shadowOf(album.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("101", saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        // ShareAction.lastShared keeps the last share, here WeChat with the photo's png URL.
        album.findViewById(R.id.album_saveto_wx).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.platform);
        assertTrue(ShareAction.lastShared.media.url.endsWith("/photos/101.png"));

        // Print opens SelectSizeActivity. iv_to_select starts the next screen with type 0 and
        // finishes the album.
        album.findViewById(R.id.album_button_print).performClick();
        assertEquals(SelectSizeActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        album.findViewById(R.id.iv_to_select).performClick();
        assertEquals(0, shadowOf(album).getNextStartedActivity().getIntExtra("type", -1));
        assertTrue(album.isFinishing());
    }
}
