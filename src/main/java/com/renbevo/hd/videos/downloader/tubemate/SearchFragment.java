/*
 * Runs a keyword search against a video site, lists the parsed results, and turns a picked result
 * into a stream that is then played or downloaded. A search starts from the go button or the
 * keyboard's search action, which store the URL-encoded text in Constant.songname and start
 * SearchTask. SearchTask fetches the results page off the main thread, cuts it into cards, and
 * appends one VideoDetail per parsed card to Constant.videolist, which backs the list's adapter.
 * Clicking a row starts FetchStreamsTask on that row's link; it fills the static songlist and then
 * shows a chooser that opens a player or starts DownloadTask. Both tasks share the progressDialog
 * field, and an interstitial ad is requested on each search and each pick.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * This fragment runs a site search, lists the results in Constant.videolist, and resolves a clicked
 * result into a stream that can be played or downloaded.
 */
public class SearchFragment extends Fragment {
	ListView l = null;
	int page = 1;
	/**
	 * Shared by both tasks: each onPreExecute stores a new dialog here, and the matching
	 * onPostExecute dismisses whichever dialog the field holds at that moment.
	 */
	private CustomProgressDialog progressDialog;
	private static String downloadUrl1;
	/**
	 * Groups digits in threes with no decimals, so a size of 1234567.0 prints as "1,234,567"; it
	 * is used only in the download log line.
	 */
	private static final DecimalFormat commaFormatNoPrecision = new DecimalFormat("###,###");
	private static final Pattern commaPattern = Pattern.compile(",");
	/**
	 * Items of the chooser dialog, rebuilt from songlist's types each time FetchStreamsTask
	 * finishes, so a position in this array is the same position in songlist.
	 */
	public String[] arrayOfsize;
	/**
	 * Static, so it is shared by all instances of this fragment; FetchStreamsTask clears and fills
	 * it, and the chooser reads from it by position.
	 */
	public static ArrayList<VideoStream> songlist = new ArrayList<VideoStream>();
	/**
	 * Title of the last clicked result, kept so the chooser can build the download file name after
	 * the fetch finishes.
	 */
	String songname;
	ImageView btngo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The banner is created in code and appended to the layout's linearLayout, after whatever
		// that layout already holds.
		View thisScreenView = inflater.inflate(R.layout.taxczb1frag, container, false);
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(DataHolder.getAdmob_banner());
		LinearLayout layout = (LinearLayout) thisScreenView.findViewById(R.id.linearLayout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad.
		adView.loadAd(adRequest);
		// Stored in a static field so that both search handlers can read the text when they fire.
		Constant.txtsongname = (EditText) thisScreenView.findViewById(R.id.txtSongsearch);
		btngo = (ImageView) thisScreenView.findViewById(R.id.btnGo);
		btngo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A fresh interstitial is built on every click and written to the shared field,
				// replacing any earlier one still loading.
				interstitial = new InterstitialAd(getActivity());
				// Insert the Ad Unit ID
				interstitial.setAdUnitId(DataHolder.getAdmob_Intrestial());

				// Request for Ads
				AdRequest adRequest = new AdRequest.Builder().build();

				// Load ads into Interstitial Ads
				interstitial.loadAd(adRequest);

				// Prepare an Interstitial Ad Listener
				interstitial.setAdListener(new AdListener() {
					// This reads the field, not the ad built in this click, so if a newer click
					// has replaced it, this checks and shows the newer ad.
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
				System.out.println("-----------------------------search--------------------------------");
				// Preferences and the download manager are stored in Constant before the task
				// starts, so later code reading them finds them set once a search has run.
				Constant.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
				Constant.downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
				page = 1;
				// Old rows are dropped and the adapter told at once, so the list is empty while
				// the new search runs and results are appended to a clean list.
				Constant.videolist.clear();
				Constant.adapter.notifyDataSetChanged();
				// The text is URL-encoded for the query string, where spaces become '+', so the
				// replaceAll in doInBackground finds none left.
				Constant.songname = URLEncoder.encode(Constant.txtsongname.getText().toString());
				new SearchTask().execute();
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		Constant.txtsongname.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
				// The ad is requested before the action is checked, so any editor action loads an
				// interstitial, not only search.
				interstitial = new InterstitialAd(getActivity());
				// Insert the Ad Unit ID
				interstitial.setAdUnitId(DataHolder.getAdmob_Intrestial());

				// Request for Ads
				AdRequest adRequest = new AdRequest.Builder().build();

				// Load ads into Interstitial Ads
				interstitial.loadAd(adRequest);

				// Prepare an Interstitial Ad Listener
				interstitial.setAdListener(new AdListener() {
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
				// Returning true only for the search action marks that event as handled; for other
				// actions the listener returns false.
				boolean flag = false;
				if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
					Constant.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
					Constant.downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
					page = 1;
					Constant.videolist.clear();
					Constant.adapter.notifyDataSetChanged();
					Constant.songname = URLEncoder.encode(Constant.txtsongname.getText().toString());
					new SearchTask().execute();
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					flag = true;
				}
				return flag;
			}
		});

		l = (ListView) thisScreenView.findViewById(R.id.listviewvideo);
		// The adapter is created here, after the click handlers above are registered, but those
		// handlers run only on user input, after onCreateView has returned, so Constant.adapter is
		// set by then.
		Constant.adapter = new VideoListAdapter(getActivity(), Constant.videolist);
		initImageLoader();
		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {

				System.out.println("----------------------Select Video----------------------------");
				// Saved now because the chooser that names the downloaded file appears only after
				// the asynchronous fetch.
				songname = Constant.videolist.get(arg2).title;

				FetchStreamsTask fetchTask = new FetchStreamsTask(getActivity());

				// arg2 is a position in Constant.videolist. It matches the list row because the
				// adapter wraps that same list.
				String[] params = { Constant.videolist.get(arg2).videoId };
				fetchTask.execute(params);
				// The chooser reads this flag when the user picks a stream, and this handler sets
				// it true when it starts the fetch.
				Constant.isdownload = true;

			}
		});
		l.setAdapter(Constant.adapter);
		l.setCacheColorHint(Color.TRANSPARENT);

		return thisScreenView;
	}

	private void initImageLoader() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}

	private class SearchTask extends AsyncTask<String, Void, String[]> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
			progressDialog = new CustomProgressDialog(getActivity(), getResources().getString(R.string.app_name), "Fetching videos list,please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String[] doInBackground(String... arg0) {
			System.out.println("---------------------do In Background------------------------");
			String[] parts = null;
			try {

				// Read on the background thread; the handlers assign it before calling execute.
				String textRaw = Constant.songname;
				textRaw = textRaw.replaceAll(" ", "+");
				String url = "http://www.videobash.com/search?search=" + textRaw;
				Log.d("url1", url);
				HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();

				con.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
				con.connect();

				BufferedReader bReader = new BufferedReader(new InputStreamReader((InputStream) con.getContent()));
				// This readLine consumes the first line of the page, so that line is printed but
				// never added to ht.
				System.out.println("~~~~~~~~~~~~~bcbcbcbcb~~~~~~~~~~~~~>>>>>" + bReader.readLine());
				String input = "Html Starts";
				StringBuilder ht = new StringBuilder("");
				// Lines are joined with no separator. The last read returns null, and append adds
				// it as the text "null" at the end of ht.
				while (input != null) {
					input = bReader.readLine();
					ht.append(input);
				}
				bReader.close();
				input = ht.toString();
				System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~>>>>ani mane ~~~~~~~~>>>" + input);
				// A page without this marker leaves parts null, which shows the no-results toast.
				// Otherwise parts[0] is the text before the first card, which is why parsing
				// starts at index 1.
				if (input.contains("thumbs-video-wrapper")) {
					parts = input.split("thumb-container relative float-left\">");
				}
			} catch (Exception e) {
				parts = null;
			}
			return parts;
		}

		protected void onPostExecute(String[] parts) {
			// A failing dismiss is swallowed so the results below are still processed.
			try {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {

			}
			if (parts != null) {

				// Cards are taken in pairs, parts[index] and parts[index + 1], with index 1, 3,
				// ..., 29, so at most parts[1] to parts[30] (30 cards) are read. The first card is
				// added before the second is parsed, so a last card without a partner is kept;
				// if the first fails to parse, neither is added and the loop moves on.
				for (int index = 1; index < 30; index += 2) {
					try{
					// Each start offset is the marker's length plus one to step over the opening
					// quote. For example, "<a href=" is 8 characters, so +9 starts at the first
					// character of the link, and "<img src=" is 9, so +10. If a marker is missing,
					// indexOf gives -1, substring throws, and the catch skips this pair.
					Log.i("link", parts[index].substring((parts[index].indexOf("<a href=") + 9), parts[index].indexOf("\">")).trim());
					Log.i("thumb", parts[index].substring((parts[index].indexOf("<img src=") + 10), parts[index].indexOf("\" width")).trim());
					Log.i("Title", parts[index].substring((parts[index].indexOf("alt=") + 5), parts[index].indexOf("\" />")).trim());
					Log.i("Time", parts[index].substring((parts[index].indexOf("<span>") + 6), parts[index].indexOf("</span>")).trim());

					String title1 = parts[index].substring((parts[index].indexOf("alt=") + 5), parts[index].indexOf("\" />")).trim();
					String thumb1 = parts[index].substring((parts[index].indexOf("<img src=") + 10), parts[index].indexOf("\" width")).trim();
					String time1 = parts[index].substring((parts[index].indexOf("<span>") + 6), parts[index].indexOf("</span>")).trim();

					// The card's href is stored as the video id; FetchStreamsTask later passes it
					// straight to getText as the page URL.
					String videoId1 = parts[index].substring((parts[index].indexOf("<a href=") + 9), parts[index].indexOf("\">")).trim();

					VideoDetail dataC = new VideoDetail();
					dataC.setvideoId(videoId1);
					dataC.settime(time1);
					dataC.setimageurl(thumb1);
					dataC.settitle(title1);
					Constant.videolist.add(dataC);
					Log.d("id_", videoId1);
					Log.i("link", parts[index + 1].substring((parts[index + 1].indexOf("<a href=") + 9), parts[index + 1].indexOf("\">")).trim());
					Log.i("thumb", parts[index + 1].substring((parts[index + 1].indexOf("<img src=") + 10), parts[index + 1].indexOf("\" width")).trim());
					Log.i("Title", parts[index + 1].substring((parts[index + 1].indexOf("alt=") + 5), parts[index + 1].indexOf("\" />")).trim());
					Log.i("Time", parts[index + 1].substring((parts[index + 1].indexOf("<span>") + 6), parts[index + 1].indexOf("</span>")).trim());
					String title2 = parts[index + 1].substring((parts[index + 1].indexOf("alt=") + 5), parts[index + 1].indexOf("\" />")).trim();
					String thumb2 = parts[index + 1].substring((parts[index + 1].indexOf("<img src=") + 10), parts[index + 1].indexOf("\" width")).trim();
					String time2 = parts[index + 1].substring((parts[index + 1].indexOf("<span>") + 6), parts[index + 1].indexOf("</span>")).trim();
					String videoId2 = parts[index + 1].substring((parts[index + 1].indexOf("<a href=") + 9), parts[index + 1].indexOf("\">")).trim();
					VideoDetail dataC1 = new VideoDetail();
					dataC1.setvideoId(videoId2);
					dataC1.settime(time2);
					dataC1.setimageurl(thumb2);
					dataC1.settitle(title2);
					Constant.videolist.add(dataC1);
					}catch (Exception e) {
					}
				}

				// The adapter is notified once, after all parsed cards are appended.
				Constant.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getActivity(), "\n          No Results!!!           \n", 2).show();
			}
		}

	}

	/**
	 * Fetches a page with a desktop browser User-Agent and returns its body. Any connection or
	 * read error is thrown to the caller.
	 */
	String getText(String url) throws Exception {
		System.out.println("------------------------------URLConnection-------------------------------");

		URL website = new URL(url);
		URLConnection connection = website.openConnection();
		connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

		StringBuilder response = new StringBuilder();
		String inputLine;

		// readLine drops line breaks, so a body "a\nb" comes back as "ab"; callers search the text
		// as one line.
		while ((inputLine = in.readLine()) != null)
			response.append(inputLine);

		in.close();

		return response.toString();
	}

	/**
	 * Takes one result link, downloads that page, cuts a single stream address out of it into
	 * songlist, and then offers the chooser on the main thread.
	 */
	class FetchStreamsTask extends AsyncTask<String, Void, String> {
		String[] temp = new String[5];
		int id = 1;

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			// songlist is emptied first, so a selection whose extraction fails offers nothing, not
			// the previous selection's stream.
			songlist.clear();
			try {
				// params[0] is the href saved as videoId, used as a full URL.
				String id = params[0];
				Log.d("videoid", id);
				String s1 = getText(id);
				Log.d("info Str2", s1);

				s1.contains("file=\"");
				String sd = null;
				String s11;
				s11 = s1.substring(s1.indexOf("'http://'") + 13, s1.indexOf("flashvars += \"&amp;skin"));
				sd = s11.trim();
				sd = URLDecoder.decode(sd);

				String streamUrl = "http://" + sd + "&start=0";
				streamUrl = streamUrl.replace("';", "");
				Log.d("download url", streamUrl + " ");
				System.out.println("------------------------------------s3-----------------------------" + streamUrl);
				// Exactly one stream, typed "mp4" with tag 1, is added on success.
				songlist.add(new VideoStream(streamUrl, "mp4", 1));
				Log.d("video selected", streamUrl + "MP4");
				// The page is fetched a second time for the return value. onPostExecute decides
				// from songlist, not from this result.
				result = getText(id);

			} catch (Exception e) {
				result = null;
			}
			return result;
		}

		Context context;

		FetchStreamsTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {

			progressDialog = new CustomProgressDialog(getActivity(), getResources().getString(R.string.app_name), "Searching for sizes,please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed unconditionally, so the fetch dialog closes whether or not a stream was
			// found.
			progressDialog.dismiss();
			System.out.println("-----------------on post Background mp6-------------");
			// The dialog is offered only when songlist has entries. FetchStreamsTask fills it
			// with a single "mp4" entry.
			if (songlist.size() != 0) {
				List<String> list1 = new ArrayList<String>();
				for (VideoStream streamingURL : songlist) {
					list1.add(streamingURL.type);
				}
				// The items are the stream types in songlist order, so the "which" index passed to
				// the click handler selects the matching songlist entry.
				arrayOfsize = null;
				arrayOfsize = new String[list1.size()];
				arrayOfsize = list1.toArray(arrayOfsize);
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setIcon(R.drawable.appicon);
				builder.setTitle("Select").setItems(arrayOfsize, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, final int which) {
						interstitial = new InterstitialAd(getActivity());
						// Insert the Ad Unit ID
						interstitial.setAdUnitId(DataHolder.getAdmob_Intrestial());

						// Request for Ads
						AdRequest adRequest = new AdRequest.Builder().build();

						// Load ads into Interstitial Ads
						interstitial.loadAd(adRequest);

						// Prepare an Interstitial Ad Listener
						interstitial.setAdListener(new AdListener() {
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
						System.out.println("on   click  bool");
						// isdownload selects the action. When false, the stream URL opens in
						// VasdideasdoAct. When true, the file is downloaded.
						if (!Constant.isdownload) {
							Intent in = new Intent(getActivity(), VasdideasdoAct.class);
							in.putExtra("url", songlist.get(which).mUrl);
							startActivity(in);
						} else {
							new Thread(new Runnable() {
								public void run() {
									System.out.println("------------------------------Runnable------");
									// The file name is the clicked title plus the stream type, for
									// example "Clip" and "mp4" give "Clip.mp4". The tag is
									// passed as a string.
									new DownloadTask(getActivity()).execute(songlist.get(which).mUrl, songname + "." + songlist.get(which).type,
											songlist.get(which).tag + "");
								}
							}).start();
						}

					}
				});
				builder.create();
				builder.show();
			} else {
				Toast.makeText(getActivity(), "No downloadable", 100000).show();
				System.out.println("downloadUrl=" + downloadUrl1);
			}
		}

	}

	/**
	 * Downloads url into file with a browser User-Agent, copying the response body in 2048-byte
	 * chunks on the calling thread, so it must not run on the main thread. Failures are thrown to
	 * the caller.
	 */
	public static void downloadWithHttpClient(String url, File file) throws Throwable {

		HttpGet get = new HttpGet(url);
		get.setHeader(
				"User-Agent",
				"Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/29.0.1547.65 Safari/537.36");
		System.out.println("Executing " + get.getURI());
		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response = httpclient.execute(get);
		HttpEntity entity = response.getEntity();

		int status = response.getStatusLine().getStatusCode();
		System.out.println("status code=" + status);

		if (entity != null) {
			response.getStatusLine().getStatusCode();
		}
		// A missing or zero length becomes 1; this value feeds only the log line below.
		double fileSize = entity.getContentLength();
		if (fileSize <= 0) {
			fileSize = 1;
		}

		InputStream is = entity.getContent();
		System.out.println("Writing " + commaFormatNoPrecision.format(fileSize) + " bytes to " + file);
		// An existing file is deleted first, so the download replaces it rather than appending to
		// it.
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = new FileOutputStream(file);
		byte[] b = new byte[2048];
		double total = 0;
		int hs = 10;
		long startTime = System.currentTimeMillis();
		int inByte;
		// read returns the number of bytes filled, and only that many are written, so a short last
		// chunk is copied exactly.
		while ((inByte = is.read(b)) != -1) {
			fos.write(b, 0, inByte);
			total += inByte;
		}
		fos.flush();
		fos.close();
		System.out.println("Done");
		fos.close();

		long timeInSecs = (System.currentTimeMillis() - startTime) / 1000L;
		// Speed uses whole seconds: 2,048,000 bytes over 4 seconds gives 2000 KB / 4 = 500 KB/s.
		double downloadSpeed = total / 1024.0 / timeInSecs;

		System.out.println(hs + "% (" + (int) downloadSpeed + "KB/s)");

		hs = hs + 10;
	}

	private static final char[] illegalFilenameChars = { 47, 10, 13, 9, 0, 12, 96, 63, 42, 92, 60, 62, 124, 34, 58 };

	private static String getStringFromInputStream(String encoding, InputStream is) throws UnsupportedEncodingException, IOException {

		StringWriter out = new StringWriter();
		final char[] buffer = new char[1024];
		BufferedReader in = new BufferedReader(new InputStreamReader(is, encoding));
		int read;
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
		is.close();
		String result = out.toString();
		is.close();
		is.close();
		return result;

	}

	private static Pattern uriCharPattern = Pattern.compile("%([0-9a-fA-F]{2})|(\\+)");
	private static Pattern urlFormPattern = Pattern.compile("([^&=]*)=([^&]*)");

	public static String sigHandlerAlternative(final String s) {

		System.out.println("sigHandlerAlternative:" + s);
		String[] ca = s.split("");
		final String tmp2 = ca[1];
		ca[1] = ca[53];
		ca[53] = tmp2;

		final String tmp = ca[84];
		ca[84] = ca[63];
		ca[63] = tmp;

		String[] escCa = Arrays.copyOfRange(ca, 4, ca.length);
		List<String> asList = Arrays.asList(escCa);
		Collections.reverse(asList);
		Object[] revCa = asList.toArray();
		return combine(Arrays.copyOfRange((String[]) revCa, 3, revCa.length), "");
	}

	/**
	 * Joins the pieces with glue between them, so {"a","b","c"} with "-" gives "a-b-c". s[0] is
	 * read first, so the array must not be empty.
	 */
	private static String combine(final String[] s, final String glue) {
		final int k = s.length;
		final StringBuilder out = new StringBuilder();
		out.append(s[0]);
		for (int x = 1; x < k; ++x) {
			out.append(glue).append(s[x]);
		}
		return out.toString();
	}

	protected Context getBaseContext() {
		return null;
	}

	public Context getApplicationContext() {
		return null;
	}

	AdView adView;

	/**
	 * Returns the thumbnail link from a page's itemprop thumbnailUrl tag, with "hqdefault" swapped
	 * for "default", or an empty string if the tag or its closing quote is missing.
	 */
	public String getThumb(String html) {
		String marker = "<link itemprop=\"thumbnailUrl\" href=\"";
		int markerIndex = html.indexOf(marker);
		// i2 is computed even when the marker is absent, but the check below tests markerIndex, so
		// that case returns "".
		int i2 = markerIndex + marker.length();
		int i3 = html.indexOf("\"", i2);
		if (markerIndex != -1 && i3 != -1) {
			// For example, href=".../hqdefault.jpg" gives ".../default.jpg"; a link without
			// "hqdefault" is returned unchanged.
			html = html.substring(i2, i3).replace("hqdefault", "default");
		} else {
			html = "";
		}
		return html;
	}

	private InterstitialAd interstitial;
}
