/*
 * Splash screen that checks connectivity, then loads ad unit strings and promotional app lists in
 * the background before opening MainActivity. The ad strings come from shared preferences when
 * cached, otherwise from HandleXML reading Constant.url, after which they are cached. The app
 * lists come from the XML at Constant.exit. Results pass to later screens through DataHolder, and
 * the splash finishes itself.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Splash extends Activity {

    SharedPreferences ad;
    ProgressWheel pw_two;
    ConnectionDetector connection;

    ArrayList<HashMap<String, String>> menuItems;
    ArrayList<HashMap<String, String>> first;


    public static final String KEY_app = "app";
    public static final String KEY_appname = "appname";
    public static final String KEY_image = "image";
    public static final String KEY_link = "link";
    public static final String KEY_exit = "exit";
    public static final String KEY_firstpage = "firstpage";

    private HandleXML obj;



    /**
     * Called when the activity is first created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.splasasdh);

        ad = getSharedPreferences("ad", MODE_PRIVATE);
        connection = new ConnectionDetector(getApplicationContext());





        pw_two = (ProgressWheel) findViewById(R.id.progressBarTwo);

        // With no connection the dialog offers to open system settings; either button finishes
        // this activity, and setCancelable(false) keeps Back from dismissing it without a choice.
        if (!connection.isConnectingToInternet()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(
                    "This App Requires Internet Connection. Please Connect to Working Internet Connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            startActivityForResult(new Intent(
                                            android.provider.Settings.ACTION_SETTINGS),
                                    0);
                            finish();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alertdialog = builder.create();
            alertdialog.show();
        } else {

            exit ex = new exit();
            ex.execute(Constant.exit);
        }

    }

    class exit extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pw_two.setVisibility(View.VISIBLE);
            pw_two.resetCount();
            pw_two.setText("Loading...");
            pw_two.spin();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(
                String... params) {






            // "full" is written only by the commit below, so its presence means a previous launch
            // already fetched both strings and the network fetch is skipped.
            if(ad.contains("full")){

                DataHolder.setAdmob_banner(ad.getString("banner", ""));
                DataHolder.setAdmob_Intrestial(ad.getString("full", ""));


            }

            else {

                obj = new HandleXML(Constant.url);

                // fetchXML returns at once; the empty loop after it spins this background thread
                // until the parser thread sets parsingComplete to false.
                obj.fetchXML();
                while (obj.parsingComplete) ;

                // Trimmed before use and before caching, so whitespace around an element's text
                // does not reach the ad strings.
                DataHolder.setAdmob_banner(obj.getAdmob_banner().trim());
                DataHolder.setAdmob_Intrestial(obj.getAdmob_Intrestial().trim());

                SharedPreferences.Editor editor = ad.edit();

                editor.putString("banner", obj.getAdmob_banner().trim());
                editor.putString("full", obj.getAdmob_Intrestial().trim());

                // commit writes synchronously; this runs on the task's background thread, not the
                // UI thread.
                editor.commit();
            }

            menuItems = new ArrayList<>();
            first = new ArrayList<>();

            XMLParser parser = new XMLParser();
            String xml = parser.getXmlFromUrl(params[0]);
            Document doc = parser.getDomElement(xml);
            // Every app element in the document is returned, whatever its depth.
            NodeList nl = doc.getElementsByTagName(KEY_app);

            for (int i = 0; i < nl.getLength(); i++) {

                HashMap<String, String> map = new HashMap<String, String>();
                Element e = (Element) nl.item(i);


                map.put(KEY_appname, parser.getValue(e, KEY_appname));
                map.put(KEY_image, parser.getValue(e, KEY_image));
                map.put(KEY_link, parser.getValue(e, KEY_link));



                // Entries are sorted by parent element: apps under exit go to menuItems, those
                // under firstpage go to first, and any other parent drops the entry. For example,
                // <exit><app>…</app></exit> yields one menuItems map.
                if (e.getParentNode().getNodeName().equals(KEY_exit))

                    menuItems.add(map);

                else if (e.getParentNode().getNodeName().equals(KEY_firstpage))
                    first.add(map);
            }

            // Only menuItems travels as the result; first is read from the field in onPostExecute,
            // which runs after doInBackground on the UI thread.
            return menuItems;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
            super.onPostExecute(result);

            pw_two.setVisibility(View.GONE);
            DataHolder.setApps(result);
            DataHolder.setFirst(first);
            Intent intent = new Intent(Splash.this, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
            // finish drops the splash so Back does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }


}
