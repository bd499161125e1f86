/*
 * Starts MainActivity and clicks its three entry layouts in turn. Each click must start the
 * expected activity: the size page, the album or the mine screen, and the size page's intent must
 * carry type 0.
 */
package com.alvomex.zzzjz.activity;

import android.content.Intent;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.module.album.AlbumActivity;
import com.alvomex.zzzjz.module.mine.MineActivity;
import com.alvomex.zzzjz.module.selectsize.SelectSizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theThreeEntriesOpenTheSizePageTheAlbumAndMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops anything started during setup, so each getNextStartedActivity below returns the
        // activity started by the click before it.
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.takepictrue_layout).performClick();
        Intent photo = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectSizeActivity.class.getName(), photo.getComponent().getClassName());
        // The default -1 makes a missing extra fail this check instead of passing as 0.
        assertEquals(0, photo.getIntExtra("type", -1));

        main.findViewById(R.id.album_layout).performClick();
        assertEquals(AlbumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.mine_layout).performClick();
        assertEquals(MineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
