package com.renbevo.hd.videos.downloader.tubemate;

/**
 * One stream option: the url, the format string kept in type, and the integer tag.
 * sign is never set here.
 */
public class VideoStream {
    public String type;
    public String sign;
    public int tag;
    protected String mUrl;
    public VideoStream(String url, String format,int tag) {
        super();
        System.out.println("-------------Video Stream");
        mUrl = url;
        type = format;
        this.tag = tag;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getformat() {
        return type;
    }

    public int gettag() {
        return tag;
    }


}
