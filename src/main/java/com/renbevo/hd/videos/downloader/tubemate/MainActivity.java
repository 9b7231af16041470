/*
 * Builds the shared Constant.dow adapter over Constant.downloadlist, then gives a ViewPager three
 * fragments titled from TITLES. The Downloading page adds no rows itself; it only attaches that
 * same adapter.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;

/**
 * Main screen: three pages, the search, the running downloads and the saved videos.
 */
public class MainActivity extends FragmentActivity {
    static final String[] TITLES = { "Search", "Downloading", "Saved" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the pager gets its adapter, so Constant.dow already exists when the
        // Downloading fragment's onActivityCreated reads it.
        Constant.dow = new DownloadInfoAdapter(this, R.layout.filedownlosadadact, Constant.downloadlist);
        setContentView(R.layout.main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // With a limit of 2, the other two pages stay alive from any page, so all three fragments
        // are kept instead of being rebuilt on swipe.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new SearchFragment();
                    case 1:
                        return new Downloading();
                    // Every position other than 0 and 1 gives the saved page, and getCount keeps
                    // positions between 0 and 2.
                    default:
                        return new SavedFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }

    /**
     * Lists Constant.dow, the rows of the running downloads.
     */
    public static class Downloading extends ListFragment {
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            setListAdapter(Constant.dow);
        }
    }
}
