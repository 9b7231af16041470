package com.renbevo.hd.videos.downloader.tubemate;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One running download, shown as a row by DownloadInfoAdapter. Serviown reports the bytes saved
 * through setProgress from its own thread, and waits while isPause is set.
 */
public class DownloadInfo {
    public volatile boolean isPause = false;
    private final String filename;
    private volatile int fileSize = 0;
    private volatile Integer progress = 0;
    private ProgressBar progressBar;
    private TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadInfo(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public int getFileSize() {
        return fileSize;
    }

    public Integer getProgress() {
        return progress;
    }

    public String getdownloadsize() {
        return progress / 1024 + " KB / " + fileSize / 1024 + " KB";
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void settextview(TextView textView) {
        this.textView = textView;
    }

    /**
     * Keeps the bytes saved so far and shows them, on the main thread, on the row still bound to it.
     */
    public void setProgress(int progress, int fileSize) {
        this.fileSize = fileSize;
        this.progress = progress;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setMax(getFileSize());
                    progressBar.setProgress(getProgress());
                    textView.setText(getdownloadsize());
                }
            }
        });
    }
}
