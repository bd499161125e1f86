/*
 * Checks ColorSelectView's colour row inside a plain activity. It is fed three colour beans that
 * are all marked checked. After setColorLists, only the first bean may be checked, and its dot
 * must be drawn larger than the others. Tapping the third row moves the check to that bean and
 * reports that same bean to the listener exactly once. assertChecked verifies both the beans'
 * checked status and the dot widths on screen.
 */
package com.alvomex.photo.view.view.selectcolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The colour row: the first colour starts checked, and a tap checks another and reports it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorSelectViewTest {

    @Test
    public void tapChecksOneColourAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorSelectView view = new ColorSelectView(activity);
        activity.setContentView(view);
        List<PreviewPhotoBean> colours = new ArrayList<>();
        for (String tone : Arrays.asList("#FFFFFF", "#438EDB", "#FF0000")) {
            PreviewPhotoBean bean = new PreviewPhotoBean();
            bean.setColorTone(tone);
            // Every bean starts with status 1, so ending with a single checked bean proves the
            // view resets the others itself.
            bean.setChekedStatus(1);
            colours.add(bean);
        }
        final List<PreviewPhotoBean> selected = new ArrayList<>();
        view.setColorLists(colours, new ColorSelectView.OnColorSelectListener() {
            @Override public void onColorSelected(PreviewPhotoBean bean) { selected.add(bean); }
        });
        RecyclerView row = view.findViewById(R.id.mRecycle);
        // Lets the RecyclerView lay out its rows before the test counts its children.
        idle();
        assertEquals(3, row.getChildCount());
        assertChecked(colours, row, 0);
        // Setting the list alone must not call the listener; only a tap does.
        assertTrue(selected.isEmpty());

        // Child 2 is the third row, which matches adapter position 2 because all three rows are
        // laid out.
        row.getChildAt(2).performClick();
        idle();
        assertChecked(colours, row, 2);
        assertEquals(1, selected.size());
        // assertSame requires the very bean object from the list, not an equal one.
        assertSame(colours.get(2), selected.get(0));
    }

    /** Only the bean at checked is marked, and its dot is drawn larger than the others. */
    private static void assertChecked(List<PreviewPhotoBean> colours, RecyclerView row, int checked) {
        // big is the checked dot's width, and every other dot must be strictly narrower than it.
        int big = dotWidth(row, checked);
        for (int i = 0; i < colours.size(); i++) {
            assertEquals(i == checked ? 1 : 0, colours.get(i).getChekedStatus());
            if (i != checked) assertTrue(dotWidth(row, i) < big);
        }
    }

    private static int dotWidth(RecyclerView row, int position) {
        // Reads the width set in the layout params, not the measured width;
        // findViewHolderForAdapterPosition finds only rows that are laid out.
        return row.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.template_editphoto_color).getLayoutParams().width;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
