/*
 * Process-wide static state shared by the app's screens and services: Serviown appends each
 * DownloadInfo to downloadlist on the main thread and then refreshes dow, so dow must be set
 * first, while Splash reads url and exit as the addresses of its two configuration XML files.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import android.app.DownloadManager;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.util.ArrayList;

public class Constant {
    public static ArrayList downloadlist = new ArrayList();
    public static DownloadInfoAdapter dow;

    public static DownloadManager downloadManager;

    public static int download = 0;
    public static VideoListAdapter adapter;
    public static Boolean isdownload = true;
    public static Boolean isload = true;
    public static ArrayList<VideoDetail> videolist = new ArrayList<VideoDetail>();

    public static EditText txtsongname;
    public static SharedPreferences preferences;
    public static String songname = "";

    public static String url = "https://files.example/s/app-config.xml";
    public static String exit="https://files.example/s/exit.xml";

}
