package com.renbevo.hd.videos.downloader.tubemate;

/**
 * Holder for one listed video. Fields are package-visible, so VideoListAdapter reads imageurl
 * directly instead of through the getter.
 */
public class VideoDetail {
    String imageurl;
    String time;
    String title;
    String videoId;
    int _id;


    public String getimageurl(){
        return imageurl;
    }

    public void setimageurl(String imageurl){
        this.imageurl=imageurl;
    }


    public String gettime(){
        return time;
    }

    public void settime(String time){
        this.time=time;
    }


    public String gettitle(){
        return title;
    }

    public void settitle(String title){
        this.title=title;
    }


    public String getvideoId(){
        return videoId;
    }

    public void setvideoId(String videoId){
        this.videoId=videoId;
    }
}
