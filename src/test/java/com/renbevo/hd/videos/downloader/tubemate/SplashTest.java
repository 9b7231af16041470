/*
 * Tests Splash's start-up. With no network it shows a dialog whose buttons finish the activity,
 * and the positive one also opens Settings. Otherwise it fetches its settings from StubSite and
 * publishes them through DataHolder and the "ad" preferences, and a later start reads the cached
 * preferences instead. The last test feeds HandleXML's parser an XML snippet directly.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;

import java.io.StringReader;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import stubsite.Host;
import stubsite.StubSite;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The ad unit ids the tests expect Splash to read from the site's settings.
     */
    static final String BANNER = "ca-app-pub-0000000000000000/1111111111";
    static final String FULL = "ca-app-pub-0000000000000000/2222222222";
    StubSite site;

    @Before
    public void startSite() throws Exception {
        site = Host.site();
    }

    @After
    public void stopSite() {
        site.stop();
    }

    @Test
    public void withoutConnectionAsksForOneAndFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting the active network to null makes Splash see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Splash ok = Robolectric.buildActivity(Splash.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("This App Requires Internet Connection"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(ok::isFinishing);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(ok).getNextStartedActivity().getAction());

        Splash cancel = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.waitFor(cancel::isFinishing);
        // The negative button finishes Splash without starting anything.
        assertNull(shadowOf(cancel).getNextStartedActivity());
    }

    @Test
    public void firstStartFetchesTheSettingsAndALaterStartTakesThemFromTheCache() {
        Host.launch();
        assertEquals(BANNER, DataHolder.getAdmob_banner());
        assertEquals(FULL, DataHolder.getAdmob_Intrestial());
        // The fetched ad ids are also stored under "banner" and "full" in the private "ad"
        // preferences.
        SharedPreferences ad = RuntimeEnvironment.getApplication().getSharedPreferences("ad", Context.MODE_PRIVATE);
        assertEquals(BANNER, ad.getString("banner", null));
        assertEquals(FULL, ad.getString("full", null));
        // The settings also carry an app list and a separate "first" list, each a map with
        // appname, image and link keys.
        assertEquals(2, DataHolder.getApps().size());
        HashMap<String, String> app = DataHolder.getApps().get(1);
        assertEquals("Music Finder", app.get("appname"));
        assertEquals("https://apps.example/music.png", app.get("image"));
        assertEquals("https://apps.example/music", app.get("link"));
        assertEquals(1, DataHolder.getFirst().size());
        assertEquals("Photo Editor", DataHolder.getFirst().get(0).get("appname"));

        // Both launches share the same application, so these edits are what the second launch
        // finds; the expected result is that it uses them rather than the fetched ids.
        ad.edit().putString("banner", "cached banner").putString("full", "cached full").commit();
        Host.launch();
        assertEquals("cached banner", DataHolder.getAdmob_banner());
        assertEquals("cached full", DataHolder.getAdmob_Intrestial());
    }

    @Test
    public void configTagThatIsMissingKeepsItsName() throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader("<c><Admob_banner>b1</Admob_banner></c>"));
        // The constructor's URL is never fetched, because the test calls parseXMLAndStoreIt
        // itself.
        HandleXML xml = new HandleXML("unused");
        xml.parseXMLAndStoreIt(parser);
        assertEquals(false, xml.parsingComplete);
        assertEquals("b1", xml.getAdmob_banner());
        // A tag absent from the XML leaves its getter returning the tag's own name instead of
        // null.
        assertEquals("Admob_Intrestial", xml.getAdmob_Intrestial());
    }
}
