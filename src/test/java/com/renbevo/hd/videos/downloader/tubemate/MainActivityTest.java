/*
 * Robolectric tests that launch MainActivity against a stub site and check the pager's three
 * pages, their views, and the banner placed under each list. The stub site is obtained before the
 * activity is launched and is stopped after every test.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubsite.Host;
import stubsite.StubSite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    StubSite site;
    MainActivity main;

    @Before
    public void launch() throws Exception {
        site = Host.site();
        main = Host.launch();
    }

    @After
    public void stopSite() {
        site.stop();
    }

    @Test
    public void showsSearchDownloadingAndSavedPages() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The page order is fixed: index 0 is Search, 1 is Downloading and 2 is Saved.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Search", pager.getAdapter().getPageTitle(0));
        assertEquals("Downloading", pager.getAdapter().getPageTitle(1));
        assertEquals("Saved", pager.getAdapter().getPageTitle(2));
        assertNotNull(main.findViewById(R.id.txtSongsearch));
        assertNotNull(main.findViewById(R.id.btnGo));
        assertNotNull(main.findViewById(R.id.listviewvideo));
        // The list with the platform id android.R.id.list must use the very adapter object held in
        // Constant.dow.
        assertEquals(Constant.dow, ((ListView) main.findViewById(android.R.id.list)).getAdapter());
        assertNotNull(main.findViewById(R.id.listviewdownloaded));
    }

    @Test
    public void searchAndSavedPagesEachAddABannerThatServesNoAd() {
        // SearchFragment adds its banner with addView after inflating, so the banner is expected
        // as the last child of the linearLayout that holds each list.
        for (int list : new int[] { R.id.listviewvideo, R.id.listviewdownloaded }) {
            ViewGroup layout = (ViewGroup) main.findViewById(list).getParent();
            assertEquals(R.id.linearLayout, layout.getId());
            View banner = layout.getChildAt(layout.getChildCount() - 1);
            assertTrue(banner instanceof AdView);
            // A height of zero means the banner got no ad and takes no room, while the list beside
            // it must still be laid out with a positive height.
            assertEquals(0, banner.getHeight());
            assertTrue(main.findViewById(list).getHeight() > 0);
        }
    }
}
