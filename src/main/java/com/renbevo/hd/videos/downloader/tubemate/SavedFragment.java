/*
 * Lists the files in the VideoDownloaded folder, shows a banner ad and an interstitial ad, and
 * lets the user play or delete a listed video. The list, adapter, ListView and context are static,
 * so the static downloadcomplete can refresh the screen from any thread by posting the work to the
 * main looper. refreshlist rebuilds the backing list in place and the caller then notifies the
 * adapter. onCreateView creates the list and adapter, so a refresh only takes effect after the
 * view has been built.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class SavedFragment extends Fragment {

	/**
	 * The same ArrayList instance backs the adapter, so clearing and refilling it changes what the
	 * ListView shows once it is notified.
	 */
	static ArrayList filenames;
	static ListView savedlist;
	static Context con;
	static String folderpath = "/mnt/sdcard/VideoDownloaded";
	static ArrayAdapter adapter;
	 AdView adView;
	  private InterstitialAd interstitial;
	public  static void downloadcomplete(){
				// update your UI component here.
				  Handler uiHandler = new Handler(Looper.getMainLooper());
				  uiHandler.post(new Runnable(){
				      @Override
				      public void run(){
				    	  // Any exception is dropped silently, including the one that occurs when
				    	  // filenames or adapter is still null because no view has been created.
				    	  try {
					
					refreshlist();
					
					adapter.notifyDataSetChanged();

				} 
				catch (Exception e) {
				}
				      }
				  }); 
			}
	/**
	 * Rebuilds the list in place, in the reverse of the order listFiles returns. If the folder is
	 * missing or can't be listed (listFiles gives null), the list ends up empty. The adapter is
	 * not notified, so callers must call notifyDataSetChanged.
	 */
	public static void refreshlist() {

		filenames.clear();
		File home = new File(folderpath);

		if (home.isDirectory()) {
			File[] listFile = home.listFiles();

			// With three files, i runs 2, 1, 0 and stops at -1. A null listing starts i at -1, so
			// the body never runs.
			for (int i = listFile == null ? -1 : listFile.length - 1; i != -1; i--) {

				filenames.add(listFile[i].getName());

			}
		}
	}

	class FileExtensionFilter implements FilenameFilter {
		@Override
		public boolean accept(File dir, String name) {
			// Accepts only names ending in .mp4, .flv or .3gpp.
			return (name.endsWith(".mp4") || name.endsWith(".flv")
					|| name.endsWith(".3gpp") || name.endsWith(".3gpp")
					|| name.endsWith(".3gpp") || name.endsWith(".3gpp") || name
						.endsWith(".3gpp"));

		}
	}

	/**
	 * Works depth-first: it empties each subdirectory before deleting it, then deletes the given
	 * file or directory. A directory delete fails if any child remains, and the result of that
	 * last delete is not checked.
	 */
	void deleterecursive(File file) {
		Log.d("deleterecursive", "DELETEPREVIOUS TOP" + file.getPath());

		if (file.isDirectory()) {
			String[] children = file.list();
			// The null check covers list() returning null when the directory cannot be read.
			for (int i = 0; children != null && i < children.length; i++) {
				File child = new File(file, children[i]);
				if (child.isDirectory()) {
					Log.d("deleterecursive",
							"Recursive Call" + child.getPath());
					deleterecursive(child);
				} else {
					Log.d("deleterecursive", "Delete File" + child.getPath());
					boolean success = child.delete();
					if (!success) {
						Log.d("deleterecursive", "DELETE FAIL");

					}
				}
			}
		}
		file.delete();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tasdfbfrag, container, false);

		
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(DataHolder.getAdmob_banner());

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.linearLayout);
		layout.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		// for admob
		// Create the interstitial.
		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId(DataHolder.getAdmob_Intrestial());

		// Create ad request.
		AdRequest adRequest1 = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest1);

		// Show the interstitial as soon as it has loaded
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {


				if (interstitial.isLoaded()) {

					interstitial.show();
				} else {

					Log.d("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");

				}
			}

			@Override
			    public void onAdFailedToLoad(int errorCode) {
			    }
		});


		// Each view creation replaces the static list and adapter, so later downloadcomplete calls
		// update the newest view.
		filenames = new ArrayList();
		refreshlist();
		savedlist = (ListView) v.findViewById(R.id.listviewdownloaded);

		// This ArrayAdapter constructor requires the dow_main row layout to be a single TextView.
		adapter = new ArrayAdapter(getActivity(), R.layout.dow_main,
				filenames);
		// This only covers changes made through the adapter. refreshlist edits the backing list
		// directly, so notifyDataSetChanged is still called by hand.
		adapter.setNotifyOnChange(true);

		savedlist.setAdapter(adapter);
		savedlist.setCacheColorHint(Color.TRANSPARENT);

		savedlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						getActivity());
				dialog.setTitle("Settings");
				String[] items;
				items = new String[] { "Play", "Delete Video" };
				android.content.DialogInterface.OnClickListener ls = new DialogInterface.OnClickListener() {

					// The name is read once, when the dialog's listener is built, and not when an
					// option is chosen.
					String name = savedlist.getItemAtPosition(position).toString();
					

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri path = Uri.parse("file:///sdcard/VideoDownloaded/"+name);
						File file1 = new File( "/sdcard/VideoDownloaded/"+name);
						Log.d("nn", String.valueOf(which));
						// which is the index in items, so 0 means Play and 1 means Delete Video.
						if (which == 0) {
							Log.d("play", "play");
							savedlist.getItemAtPosition(position).toString();
							Intent intent = new Intent(Intent.ACTION_VIEW, path);
							intent.setDataAndType(path, "video/*");

							startActivity(intent);

						}

						else if (which == 1) {
							Log.d("delete", "delete");
							try {
								// File.delete reports failure by returning false rather than
								// throwing, and since the list is rebuilt from disk, a file that
								// is not deleted stays listed.
								file1.delete();
							} catch (Exception e) {

							}
							refreshlist();
							// Dialog clicks already run on the UI thread, so this Runnable runs at
							// once.
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									adapter.notifyDataSetChanged();
								}

							});

						}

					}
				};

				dialog.setItems(items, ls);

				dialog.create();
				dialog.show();

			}
		});
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		setUserVisibleHint(true);
	}
}
