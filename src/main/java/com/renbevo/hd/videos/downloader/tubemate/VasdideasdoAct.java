/*
 * Builds a full-screen VideoView with playback controls and starts it on the URL passed in the
 * intent. SearchFragment opens it with the chosen stream's URL when Constant.isdownload is false.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the stream named by the "url" extra.
 */
public class VasdideasdoAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setMediaController(new MediaController(this));
        // Uri.parse rejects a null string, so starting this activity without the "url" extra fails
        // here.
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        video.start();
    }
}
