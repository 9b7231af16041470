/*
 * Downloads an XML document on a background thread and pulls four named values out of it. fetchXML
 * opens the connection and hands the stream to parseXMLAndStoreIt, which walks the pull events and
 * stores the text of each matching element. Callers poll parsingComplete until it turns false,
 * then read the getters. Each value keeps its own field name as its default until a matching
 * element is seen.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HandleXML {

    private XmlPullParserFactory xmlFactoryObject;
    private String StartApp_DevID="StartApp_DevID";
    private String StartApp_AppID="StartApp_AppID";
    private String Admob_banner="Admob_banner";
    private String Admob_Intrestial="Admob_Intrestial";

    private String urlString = null;
    /**
     * Reads true until parsing reaches the document end; volatile so a thread polling it sees the
     * change made on the fetch thread.
     */
    public volatile boolean parsingComplete = true;

    public HandleXML(String url){
        this.urlString = url;

    }

    public void parseXMLAndStoreIt(XmlPullParser myParser) {
        int event;
        // Holds the most recent TEXT event, so at a matching END_TAG it is that element's content:
        // for <Admob_banner>abc</Admob_banner> the TEXT event sets text to "abc" and the END_TAG
        // copies it into Admob_banner.
        String text=null;
        try {
            event = myParser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {

                String name = myParser.getName();

                switch (event){
                    case XmlPullParser.START_TAG:
                        break;

                    case XmlPullParser.TEXT:
                        text = myParser.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        if(name.equals("StartApp_DevID")){
                            StartApp_DevID = text;
                        }
                        else if(name.equals("StartApp_AppID")){
                            StartApp_AppID = text;
                        }
                        else if(name.equals("Admob_banner")){
                            Admob_banner = text;
                        }
                        else if(name.equals("Admob_Intrestial")){
                            Admob_Intrestial = text;
                        }

                        break;
                }

                event = myParser.next();

            }
            // Set only after the loop reaches END_DOCUMENT without an exception.
            parsingComplete = false;
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void fetchXML(){
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Timeouts are in milliseconds: 10 seconds for each read, 15 for connecting.
                    conn.setReadTimeout(10000 );
                    conn.setConnectTimeout(15000 );
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);

                    conn.connect();
                    InputStream stream = conn.getInputStream();

                    xmlFactoryObject = XmlPullParserFactory.newInstance();
                    XmlPullParser myparser = xmlFactoryObject.newPullParser();

                    // With namespace processing off, getName returns the tag as written, so the
                    // equals checks match the plain names.
                    myparser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    myparser.setInput(stream, null);

                    parseXMLAndStoreIt(myparser);
                    stream.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        thread.start();

    }



public String getStartApp_DevID()
{
    return StartApp_DevID;
}

    public String getStartApp_AppID()
    {
        return StartApp_AppID;
    }
    public String getAdmob_banner()
    {
        return Admob_banner;
    }

    public String getAdmob_Intrestial()
    {
        return Admob_Intrestial;
    }

}
