/*
 * Keeps static values handed from the splash screen to later screens: Splash stores the parsed
 * exit and first-page app lists and the two ad unit strings, and other code reads them back
 * through the getters. Every getter returns null until its setter has run, and each setter keeps
 * the given list reference, so later changes to that list show through.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import java.util.ArrayList;
import java.util.HashMap;

public class DataHolder {


    /**
     * Maps from the exit section of the exit XML, each with appname, image and link keys.
     */
    private static ArrayList<HashMap<String, String>> apps;

    private static ArrayList<HashMap<String, String>> first;

    private static ArrayList<HashMap<String, String>> image_url;

    private static String Admob_banner;
    private static String Admob_Intrestial;

    private static ArrayList<HashMap<String, String>> cat_data;

    public static ArrayList<HashMap<String, String>> getApps() {
        return apps;
    }

    public static void setApps(ArrayList<HashMap<String, String>> apps) {
        DataHolder.apps = apps;
    }

    public static ArrayList<HashMap<String, String>> getFirst() {
        return first;
    }

    public static void setFirst(ArrayList<HashMap<String, String>> first) {
        DataHolder.first = first;
    }

    public static ArrayList<HashMap<String, String>> getImage_url() {
        return image_url;
    }

    public static void setImage_url(ArrayList<HashMap<String, String>> image_url) {
        DataHolder.image_url = image_url;
    }


    public static String getAdmob_banner() {
        return Admob_banner;
    }

    public static void setAdmob_banner(String admob_banner) {
        Admob_banner = admob_banner;
    }

    public static String getAdmob_Intrestial() {
        return Admob_Intrestial;
    }

    public static void setAdmob_Intrestial(String admob_Intrestial) {
        Admob_Intrestial = admob_Intrestial;
    }


    public static ArrayList<HashMap<String, String>> getCat_data() {
        return cat_data;
    }

    public static void setCat_data(ArrayList<HashMap<String, String>> cat_data) {
        DataHolder.cat_data = cat_data;
    }
}
