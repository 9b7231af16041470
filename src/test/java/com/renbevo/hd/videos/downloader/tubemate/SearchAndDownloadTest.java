/*
 * Drives the search, pick and download flow the way a user does, with StubSite answering every
 * request. A search fills the results list. A pick fetches the video page and offers its streams,
 * and the first choice queues a Serviown download. Host.startService then runs that download on
 * its own thread while Host.waitFor pumps the main looper. Each test launches a fresh
 * MainActivity, and the site is stopped after it. The checks cover the notification, the
 * Downloading row's bar and the Pause button, and the file that lands in the Saved list.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubsite.Host;
import stubsite.StubSite;

@RunWith(RobolectricTestRunner.class)
public class SearchAndDownloadTest {
    StubSite site;
    MainActivity main;
    ListView results;

    @Before
    public void launch() throws Exception {
        site = Host.site();
        main = Host.launch();
        results = (ListView) main.findViewById(R.id.listviewvideo);
    }

    @After
    public void stopSite() {
        site.stop();
    }

    /** Waits for the progress dialog that an action shows, and checks its message. */
    static void waitForDialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txt_loding_msg)).getText().toString());
        Host.waitFor(() -> !dialog.isShowing());
    }

    void search(String query, boolean byKeyboard) {
        EditText box = (EditText) main.findViewById(R.id.txtSongsearch);
        box.requestFocus();
        shadowOf(main).setCurrentFocus(box); // Robolectric does not track the focus it gave
        box.setText(query);
        if (byKeyboard) {
            // Two ways to search: the keyboard's search action, or the Go button. The second
            // search in the first test uses the keyboard, so both paths get covered.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            main.findViewById(R.id.btnGo).performClick();
        }
        waitForDialog("Fetching videos list,please wait...");
    }

    void pick(int position) {
        // A real row view from the adapter is passed in case the click listener reads the row's
        // views.
        results.performItemClick(results.getAdapter().getView(position, null, results), position, position);
        waitForDialog("Searching for sizes,please wait...");
    }

    /** The title and time that the list shows in this row. */
    String row(int position) {
        // getChildAt only sees rows the list has laid out, so callers wait for getChildCount
        // before reading a row.
        View row = results.getChildAt(position);
        return ((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.detail)).getText();
    }

    /** Searches, picks the first result and chooses its stream, as a user does. */
    File download(String query, String name) {
        // The expected path turns spaces into underscores and adds two extensions. For example,
        // "Cat plays piano" gives /sdcard/VideoDownloaded/Cat_plays_piano.mp4.mp4.
        File file = new File("/sdcard/VideoDownloaded", name.replace(' ', '_') + ".mp4.mp4");
        // A file left from an earlier run is removed, so the length waits below can only pass on
        // bytes written by this download.
        file.delete();
        search(query, false);
        pick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The service is only queued here; nothing downloads until the test calls
        // Host.startService.
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals("Downloading Add into queue", ShadowToast.getTextOfLatestToast());
        return file;
    }

    @Test
    public void searchListsMatchesAndANewSearchReplacesThem() {
        search("cat", false);
        Host.waitFor(() -> results.getChildCount() == 3);
        assertEquals("Cat plays piano 2:15", row(0));
        assertEquals("Kitten and cat nap 1:05", row(2));
        assertEquals("http://www.videobash.com/thumb/1.jpg", Constant.videolist.get(0).getimageurl());

        search("dog", true);
        Host.waitFor(() -> results.getChildCount() == 2);
        assertEquals("Dog surfing the waves 3:30", row(0));

        // No title holds "zzz", so StubSite returns its "No videos found." page. The test expects
        // the list to empty and a "No Results" toast.
        search("zzz", false);
        Host.waitFor(() -> results.getChildCount() == 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No Results"));
    }

    @Test
    public void pickOffersTheStreamOrSaysNoneIsDownloadable() {
        search("cat", false);
        // Row 1 is the second "cat" match, and its page is expected to offer one mp4 stream with
        // id=2.
        pick(1);
        AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select", shadowOf(select).getTitle().toString());
        assertEquals("mp4", shadowOf(select).getItems()[0].toString());
        assertEquals(1, shadowOf(select).getItems().length);
        assertEquals("http://www.videobash.com/stream?id=2&start=0", SearchFragment.songlist.get(0).getUrl());
        select.dismiss();

        // This result's page has no stream, so the test expects a toast and an empty songlist
        // rather than a Select dialog.
        search("removed", false);
        pick(0);
        assertEquals("No downloadable", ShadowToast.getTextOfLatestToast());
        assertTrue(SearchFragment.songlist.isEmpty());
    }

    @Test
    public void downloadSavesTheVideoAndShowsItsPercentUnderItsName() {
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        File file = download("piano", "Cat plays piano");
        // Before the service runs, notification 1 is titled "Downloading" plus the song name and
        // ".mp4".
        assertEquals("Downloading Cat plays piano.mp4",
                shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Host.startService();

        // 204800 bytes arrive as 13 writes of up to 16 KB (12 full and one of 8 KB), each about 20
        // ms apart, so this takes roughly a quarter of a second.
        Host.waitFor(() -> file.length() == 204800);
        // When the download ends, the title loses its "Downloading " prefix and the text reads a
        // whole percent, such as "100% complete".
        Host.waitFor(() -> "Cat plays piano.mp4".equals(String.valueOf(
                shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE))));
        assertTrue(shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
                .matches("[0-9]+% complete"));
        Host.waitFor(() -> SavedFragment.filenames.contains(file.getName()));
        file.delete();
    }

    @Test
    public void httpClientDownloadSavesTheWholeStream() throws Throwable {
        File file = File.createTempFile("nap", ".mp4");
        // This calls the static download method directly with a loopback URL, bypassing the
        // service and the proxy. Stream id=3 is expected to be 153600 bytes.
        SearchFragment.downloadWithHttpClient("http://127.0.0.1:" + site.port() + "/stream?id=3", file);
        assertEquals(153600, file.length());
        file.delete();
    }

    @Test
    public void runningDownloadShowsItsProgressAndPauses() throws Exception {
        File file = download("surfing", "Dog surfing the waves");
        Host.startService();
        ListView downloads = (ListView) main.findViewById(android.R.id.list);
        // A one-slot array lets the lambda store the row it finds.
        View[] row = new View[1];
        Host.waitFor(() -> (row[0] = downloadRow(downloads, "Dog surfing the waves.mp4.mp4")) != null);
        ProgressBar bar = (ProgressBar) row[0].findViewById(R.id.downloadProgressBar);
        Button pause = (Button) row[0].findViewById(R.id.downloadButton);
        Host.waitFor(() -> bar.getProgress() > 0);

        pause.performClick();
        assertEquals("Resume", pause.getText().toString());
        // One MB takes 64 chunks, about 1.3 s. So a length that stays the same across 300 ms while
        // still under 1 MB shows the pause has really stopped writing.
        Thread.sleep(300);
        long held = file.length();
        Thread.sleep(300);
        assertEquals(held, file.length());
        assertTrue(held < 1048576);

        pause.performClick();
        assertEquals("Pause", pause.getText().toString());
        Host.waitFor(() -> file.length() == 1048576 && bar.getProgress() == 1048576);
        assertEquals(1048576, bar.getMax());
        assertEquals("1024 KB / 1024 KB", ((TextView) row[0].findViewById(R.id.downloadprogress)).getText().toString());
        int rows = 0;
        // Counts the queue entries for this file, so pausing and resuming must reuse the one entry
        // rather than add another.
        for (Object info : Constant.downloadlist) {
            rows += ((DownloadInfo) info).getFilename().equals("Dog surfing the waves.mp4.mp4") ? 1 : 0;
        }
        assertEquals(1, rows);
        file.delete();
    }

    @Test
    public void downloadOfUnknownLengthCountsNoNegativePercent() throws Exception {
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        File file = download("bird", "Live bird feeder");
        Host.startService();
        ListView downloads = (ListView) main.findViewById(android.R.id.list);
        View[] row = new View[1];
        // Waits for a first byte so the pause lands in the middle of a stream that, going by the
        // test's name, is sent without a length.
        Host.waitFor(() -> (row[0] = downloadRow(downloads, "Live bird feeder.mp4.mp4")) != null && file.length() > 0);
        Button pause = (Button) row[0].findViewById(R.id.downloadButton);
        pause.performClick();
        Thread.sleep(300);
        // Runs any progress updates already posted. With no total length, the percent must read 0%
        // rather than a negative number.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0% complete", shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        pause.performClick();
        Host.waitFor(() -> file.length() == 153600 && SavedFragment.filenames.contains(file.getName()));
        file.delete();
    }

    @Test
    public void downloadThatCannotBeFetchedEnds() throws Exception {
        // id=99 is expected to have no catalogue line, so StubSite answers 404.
        // ResultReceiver(null) posts to no handler.
        Intent intent = new Intent().putExtra("url", "http://www.videobash.com/stream?id=99").putExtra("songname", "Gone")
                .putExtra("filename", "Gone.mp4").putExtra("receiver", new ResultReceiver(null));
        // onHandleIntent is called on a daemon thread so that a download stuck in a loop cannot
        // keep the JVM alive. The join waits at most 10 s, and the assert then requires the
        // service to have given up.
        Thread service = new Thread(() -> new Serviown().onHandleIntent(intent));
        service.setDaemon(true);
        service.start();
        service.join(10000);
        assertFalse(service.isAlive());
    }

    /** The Downloading page's row that shows this file name, once the list has laid it out. */
    static View downloadRow(ListView downloads, String name) {
        for (int i = 0; i < downloads.getChildCount(); i++) {
            View row = downloads.getChildAt(i);
            if (((TextView) row.findViewById(R.id.downloadFileName)).getText().toString().equals(name)) {
                return row;
            }
        }
        return null;
    }
}
