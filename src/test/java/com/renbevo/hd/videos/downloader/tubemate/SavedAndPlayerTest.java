/*
 * Checks two paths that start after a download has finished. The first test puts a file in the
 * download folder, launches the app through Splash, then uses the Saved list's item dialog twice:
 * once to open the file in a video player, and once to delete it. The second test starts the
 * player activity directly with a url extra and checks what its VideoView is given.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.VideoView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import stubsite.Host;
import stubsite.StubSite;

@RunWith(RobolectricTestRunner.class)
public class SavedAndPlayerTest {

    @Test
    public void savedVideoPlaysAndIsDeleted() throws Exception {
        // The file has to exist before the launch so that SavedFragment finds it when it lists the
        // folder; an empty file is enough for the dialog and the delete.
        File saved = new File("/sdcard/VideoDownloaded/Saved_clip.mp4");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        StubSite site = Host.site();
        MainActivity main;
        // StubSite is only needed while Splash fetches its settings, so it is stopped as soon as
        // launch returns, and the finally stops it even if the launch fails.
        try {
            main = Host.launch();
        } finally {
            site.stop();
        }
        ListView list = (ListView) main.findViewById(R.id.listviewdownloaded);
        // This assumes the list rows are in the same order as SavedFragment.filenames, so the
        // index in filenames is the row to click.
        int position = SavedFragment.filenames.indexOf("Saved_clip.mp4");

        list.performItemClick(null, position, position);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Settings", dialog.getTitle().toString());
        dialog.clickOnItem(0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("file:///sdcard/VideoDownloaded/Saved_clip.mp4", play.getDataString());
        assertEquals("video/*", play.getType());

        list.performItemClick(null, position, position);
        // Item 1 deletes the file. The test expects it gone from the disk and from every remaining
        // row of the adapter.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertFalse(saved.exists());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertFalse(list.getAdapter().getItem(i).equals("Saved_clip.mp4"));
        }
    }

    @Test
    public void playerPlaysItsUrl() {
        Intent intent = new Intent().putExtra("url", "http://www.videobash.com/stream?id=1&start=0");
        VasdideasdoAct player = Robolectric.buildActivity(VasdideasdoAct.class, intent).setup().get();
        // This relies on the player's VideoView being the first child of the content view, meaning
        // the activity sets it as its whole layout.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.videobash.com/stream?id=1&start=0", shadowOf(video).getVideoURIString());
        // START means the activity has called start() itself, not just set the URI.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
