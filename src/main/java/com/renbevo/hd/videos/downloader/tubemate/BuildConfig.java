package com.renbevo.hd.videos.downloader.tubemate;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
