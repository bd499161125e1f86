/*
 * Exercises the photo-making flow against the test server from ApiTestBase: choosing a spec on the
 * size page or through search, the camera handing its picture to the confirm page, and the editor
 * placing an order. The chosen spec lives in static fields on Constants, which the pages write and
 * later pages read, so the tests share that state. The @After method restores the first spec after
 * each test, so no test depends on the order they run in. opened reports which activity a page
 * started, read through the Robolectric shadow.
 */
package com.alvomex.zzzjz.module.selectsize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.StartApp;
import com.alvomex.zzzjz.activity.MainActivity;
import com.alvomex.zzzjz.config.Constants;
import com.alvomex.zzzjz.module.camera.CameraActivity;
import com.alvomex.zzzjz.module.camera.PictrueConfirmActivity;
import com.alvomex.zzzjz.module.editphoto.EditPhotoActivity;
import com.alvomex.zzzjz.module.search.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Making a photo: the size page or the search, the camera, the confirm page, the editor. */
public class MakePhotoTest extends ApiTestBase {

    /**
     * Puts the static spec back to "一寸" at 295 by 413 after every test; without it a spec set by
     * one test, such as "二寸" or "无此规格", would carry into the next.
     */
    @After
    public void backToTheFirstSpec() {
        Constants.Select_Size_Name = "一寸";
        Constants.Select_Size_width = 295;
        Constants.Select_Size_height = 413;
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so a second call sees the
     * following start; if nothing was started the chained calls throw NullPointerException.
     */
    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theSizePageChoosesAServerSpecAndGoesBackToTheMainPageWhenFirst() throws Exception {
        SelectSizeActivity page = Robolectric.buildActivity(SelectSizeActivity.class).setup().get();
        // The list is found as the first child of page_body, so a layout that puts another view
        // first breaks this cast.
        RecyclerView specs = (RecyclerView) ((ViewGroup) page.findViewById(R.id.page_body)).getChildAt(0);
        // The test server is expected to yield seven specs; clicking a row only works after the
        // adapter has filled.
        await("specs", () -> specs.getAdapter().getItemCount() == 7);
        StartApp.row(specs, 1).performClick();
        // Row 1 must write "二寸" with 413 by 579 into Constants before it starts the camera.
        assertEquals("二寸 413 579", Constants.Select_Size_Name + " " + Constants.Select_Size_width + " " + Constants.Select_Size_height);
        assertEquals(CameraActivity.class.getName(), opened(page));
        // With the shadow's task-root state left as built, back opens MainActivity; the second
        // activity below covers the other case.
        page.findViewById(R.id.page_back).performClick();
        assertEquals(MainActivity.class.getName(), opened(page));

        SelectSizeActivity fromMain = Robolectric.buildActivity(SelectSizeActivity.class).setup().get();
        // Once the page is not the task root, onBackPressed must start nothing, so the queue stays
        // empty.
        shadowOf(fromMain).setIsTaskRoot(false);
        fromMain.onBackPressed();
        assertNull(shadowOf(fromMain).getNextStartedActivity());
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndPagesTheSpecsFound() throws Exception {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView specs = page.findViewById(R.id.swipe_target);
        // The keyword field is still empty here, so the click must only show the toast and start
        // no search.
        page.findViewById(R.id.search_button).performClick();
        assertEquals("请输入规格名称", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.search_keyword)).setText("寸");
        page.findViewById(R.id.search_button).performClick();
        // For "寸" the first page brings three rows and onLoadMore appends two more; row 4, the
        // last, is expected to be "小二寸".
        await("page 1", () -> specs.getAdapter().getItemCount() == 3);
        page.onLoadMore();
        await("page 2", () -> specs.getAdapter().getItemCount() == 5);
        StartApp.row(specs, 4).performClick();
        assertEquals("小二寸", Constants.Select_Size_Name);
        assertEquals(CameraActivity.class.getName(), opened(page));
    }

    @Test
    public void aPictureTakenIsUploadedMadeInTheSpecsColoursAndOrderedFromTheEditor() throws Exception {
        // Setting the name directly skips the size page; the editor later shows this name.
        Constants.Select_Size_Name = "二寸";
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        StartApp.takePicture(camera);
        Intent next = shadowOf(camera).getNextStartedActivity();
        // The camera's intent to the confirm page must carry type 0.
        assertEquals(0, next.getIntExtra("type", -1));
        // The confirm page is built from the camera's own intent, so it gets the same extras.
        PictrueConfirmActivity confirm = Robolectric.buildActivity(PictrueConfirmActivity.class, next).setup().get();
        confirm.findViewById(R.id.confirm_ok).performClick();
        // Upload and preview run asynchronously; peek checks for the intent without taking it, and
        // the next line takes it.
        await("editor", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        // The editor is expected to offer three colours for "二寸".
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.editphoto_color)).getAdapter().getItemCount());
        assertEquals("二寸", ((TextView) editor.findViewById(R.id.mTvName)).getText().toString());
        editor.findViewById(R.id.editphoto_next).performClick();
        // Placing the order is asynchronous, so the test waits on the server's order list rather
        // than asserting at once.
        await("order", () -> server.orders().size() == 6);

        Constants.Select_Size_Name = "无此规格"; // a refused preview: the server's message, and the page stays
        // The same camera intent is reused, so the only difference from the successful run is the
        // spec name in Constants.
        PictrueConfirmActivity refused = Robolectric.buildActivity(PictrueConfirmActivity.class, next).setup().get();
        refused.findViewById(R.id.confirm_ok).performClick();
        await("refusal", () -> "规格不存在 (no such spec)".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
    }
}
