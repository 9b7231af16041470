package com.renbevo.hd.videos.downloader.tubemate;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the "url" extra into /sdcard/VideoDownloaded and reports percent progress to the
 * "receiver" extra under UPDATE_PROGRESS.
 */
public class Serviown extends IntentService {
    public static final int UPDATE_PROGRESS = 8344;

    public Serviown() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String urlToDownload = intent.getStringExtra("url");
        final String songName = intent.getStringExtra("songname");
        String filename = intent.getStringExtra("filename");
        final ResultReceiver receiver = (ResultReceiver) intent.getParcelableExtra("receiver");


        // One row on the Downloading page for this download, kept across retries.
        final DownloadInfo info = new DownloadInfo(filename);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Constant.downloadlist.add(info);
                Constant.dow.notifyDataSetChanged();
            }
        });

        // retry the whole download until it completes, up to 3 attempts a second apart
        int attempts = 0;
        while (true) {
            InputStream inputStream = null;
            OutputStream output = null;
            try {
                URL url = new URL(urlToDownload);
                URLConnection connection = url.openConnection();
                connection.connect();

                int fileLength = connection.getContentLength();

                // Every character other than a letter, digit, dot or hyphen becomes an underscore,
                // e.g. "my song.mp3" becomes "my_song.mp3". A null filename extra throws
                // NullPointerException, which the IOException catch does not handle.
                File file = new File("/sdcard/VideoDownloaded", filename.replaceAll("[^a-zA-Z0-9.-]", "_"));
                File folder = new File("/sdcard/VideoDownloaded");

                if (!folder.exists()) {
                    folder.mkdirs();

                }
                // Any existing file is deleted, so each attempt, including a retry, starts from an
                // empty file.
                if (file.exists()) {
                    file.delete();

                }



                inputStream = new BufferedInputStream(connection.getInputStream());
                output = new FileOutputStream(file);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    Bundle resultData = new Bundle();
                    // total is a long, so total * 100 cannot overflow for large files. For
                    // example, 512000 bytes read of 1024000 gives 50. With no length given, 0.
                    resultData.putInt("progress", fileLength > 0 ? (int) (total * 100 / fileLength) : 0);
                    resultData.putString("songname", songName);

                    Thread x = new Thread() {
                        private int progress = 0;

                        @Override
                        public void run() {


                            if ((progress % 2) == 0) {


                                receiver.send(UPDATE_PROGRESS, resultData);

                            }
                        }
                    };
                    x.start();


                    output.write(data, 0, count);
                    info.setProgress((int) total, fileLength);
                    // Pause on the row holds the transfer here until Resume.
                    while (info.isPause) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                    }
                }


                output.flush();
                output.close();
                inputStream.close();
                SavedFragment.downloadcomplete();

                // The final 100 is sent after both streams are closed.
                Bundle resultData = new Bundle();
                resultData.putInt("progress", 100);
                resultData.putString("songname", songName);
                receiver.send(UPDATE_PROGRESS, resultData);
                return;

            } catch (IOException e) {
                // An IOException restarts the whole download from the top, a second later. The loop
                // ends through the return after a full copy, or after the third failed attempt.
                e.printStackTrace();
                if (++attempts == 3) {
                    return;
                }
                SystemClock.sleep(1000);
            } finally {
                // The streams of an attempt that failed are closed before the next one.
                try {
                    if (inputStream != null) inputStream.close();
                    if (output != null) output.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
