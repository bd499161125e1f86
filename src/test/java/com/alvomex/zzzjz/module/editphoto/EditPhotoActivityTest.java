/*
 * Opens the edit photo screen with three photos numbered 1 to 3, each with its own colour tone.
 * The tests check the colour list's check marks against the photos the photo list shows. checks()
 * and shown() reduce the screen to a short string such as "x.. 1", so one assert reads the
 * selection and the photo list together. The main looper is idled before the colour list is read
 * or tapped, so its rows are laid out.
 */
package com.alvomex.zzzjz.module.editphoto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoListBean;
import com.alvomex.zzzjz.module.camera.CameraActivity;
import com.alvomex.zzzjz.view.view.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The edit photo screen up to its order (the order itself and the pay broadcast are tested elsewhere). */
@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {
    private EditPhotoActivity screen;

    /**
     * canSelectAll sets the spec's canSelectColorMeal flag, which decides whether the select-all
     * button shows.
     */
    private EditPhotoActivity start(boolean canSelectAll) {
        List<PreviewPhotoBean> photos = new ArrayList<>();
        String[] tones = {"#FFFFFF", "#438EDB", "#D9001B"};
        for (int i = 0; i < tones.length; i++) {
            PreviewPhotoBean photo = new PreviewPhotoBean();
            photo.setPhotoNumber(i + 1);
            photo.setColorTone(tones[i]);
            photo.setPhotoUrl("file:///photos/" + (i + 1) + ".jpg");
            photos.add(photo);
        }
        PreviewPhotoListBean extra = new PreviewPhotoListBean();
        extra.setPhotoList(photos);
        extra.setSpec(new PreviewPhotoListBean.Spec());
        extra.getSpec().setCanSelectColorMeal(canSelectAll);
        screen = Robolectric.buildActivity(EditPhotoActivity.class,
                new Intent().putExtra("previewphotolist", extra)).setup().get();
        // Runs pending main-thread work so both lists are bound before the tests read them.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    private RecyclerView list(int id) {
        return screen.findViewById(id);
    }

    /** A tap on a colour, once the list has been laid out again as a frame would. */
    private void tapColour(int position) {
        // getChildAt needs laid-out rows. The position is both the child index and the index of
        // the colour's photo.
        shadowOf(getMainLooper()).idle();
        list(R.id.editphoto_color).getChildAt(position).performClick();
    }

    /** Which colours show their check mark, e.g. "x..". */
    private String checks() {
        shadowOf(getMainLooper()).idle();
        StringBuilder marks = new StringBuilder();
        RecyclerView colors = list(R.id.editphoto_color);
        for (int i = 0; i < colors.getChildCount(); i++) {
            // One character per laid-out colour row: 'x' when mRlSelect is visible, '.' otherwise.
            marks.append(colors.getChildAt(i).findViewById(R.id.mRlSelect).getVisibility() == View.VISIBLE ? 'x' : '.');
        }
        return marks.toString();
    }

    /** The numbers of the photos the photo list shows. */
    private String shown() {
        StringBuilder numbers = new StringBuilder();
        // Reads the adapter's data rather than its views, so it does not depend on layout.
        for (Object photo : ((CommonAdapter) list(R.id.mRecyclePhoto).getAdapter()).getList()) {
            numbers.append(((PreviewPhotoBean) photo).getPhotoNumber());
        }
        return numbers.toString();
    }

    @Test
    public void theFirstColourIsCheckedAndATapShowsAnother() {
        start(false);
        // The first colour starts checked and shows photo 1. Tapping index 2 moves the check and
        // shows photo 3.
        assertEquals("x.. 1", checks() + " " + shown());
        tapColour(2);
        assertEquals("..x 3", checks() + " " + shown());
        assertEquals(View.GONE, screen.findViewById(R.id.mTvSelectAll).getVisibility());
    }

    @Test
    public void selectAllShowsEveryPhotoUntilOneIsTapped() {
        View selectAll = start(true).findViewById(R.id.mTvSelectAll);
        assertEquals(View.VISIBLE, selectAll.getVisibility());
        // Trace: after tapping colour 1, select all checks all three and shows 123. A second press
        // falls back to the first colour, not the tapped one. After select all again, tapping
        // colour 2 leaves it and shows only photo 3.
        tapColour(1);
        selectAll.performClick();
        assertEquals("xxx 123", checks() + " " + shown());
        selectAll.performClick();
        assertEquals("x.. 1", checks() + " " + shown());
        selectAll.performClick();
        tapColour(2);
        assertEquals("..x 3", checks() + " " + shown());
    }

    @Test
    public void theSizeTextAndRetake() {
        start(false);
        // The spec is built with defaults, and the screen shows 一寸 with its pixel size.
        assertEquals("一寸", ((TextView) screen.findViewById(R.id.mTvName)).getText().toString());
        assertEquals("(295 x 413 px )", ((TextView) screen.findViewById(R.id.mTv)).getText().toString());
        screen.findViewById(R.id.mTvReTakePicture).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
