/*
 * Queues a video download and shows its progress in a status-bar notification. On SDK versions
 * above Gingerbread, doInBackground raises the Constant.download counter, makes sure the
 * VideoDownloaded folder exists and posts the first notification. onPostExecute then starts the
 * Serviown service with the URL, name and file name, and passes it a DownloadReceiver. The
 * receiver's progress results rewrite that same notification. onProgressUpdate and the receiver
 * both reuse the notification, manager and content intent that downloadNotification stores in
 * fields, so they need it to have run first.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.Toast;

import java.io.File;

class DownloadTask extends AsyncTask<String, String, String> {
    NotificationManager notificationManager;
    int notification_ID=1;
    PendingIntent contentIntent;
    Context context;
    /**
     * Holds the task parameters: index 0 is the URL, 1 the video name used for the title and file
     * name, 2 the format tag given to getextension.
     */
    String temp[] = new String[5];
    CharSequence contentTitle;
    Notification notification;
    private long time;
    CharSequence tickerText;
    CharSequence contentText;
    long total=0;
    /**
     * Static, so every task shares one value and the most recently started task's name replaces
     * any earlier one.
     */
    public static String songname;
DownloadTask(Context c){
    this.context = c;
}
@Override
    protected String doInBackground(String... params) {
        // Replaces the five-element array with the caller's own varargs array, so indexes past its
        // length are not available.
        temp = params;

// On Gingerbread or older none of this runs and no notification is built, yet onPostExecute still
// starts the service.
if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
    Constant.download++;
    File fileroot = new File(Environment
            .getExternalStorageDirectory()
            + "/VideoDownloaded");
    if (!fileroot.exists())
        fileroot.mkdirs();
songname = temp[1];
   downloadNotification();
    downloadnew();
}
        return null;
    }
    public void downloadNotification() {
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        tickerText = "Downloading...";
        time = System.currentTimeMillis();
        notification = new Notification(R.drawable.appicon,
                tickerText, time);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Auto-cancel removes the notification when it is tapped, and alert-once keeps each later
        // progress notify from sounding again.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        contentTitle = "Downloading "+songname;
        contentText = "0" + "% complete";
        String extension = getextension(temp[2]);
        String file_name;
        file_name = temp[1]+ "."
                + extension;
        // Every character outside letters, digits, dot and hyphen becomes an underscore, so name
        // "My Song!" with tag "248" gives "My_Song_.WebM".
        String clean_file_name=file_name.replaceAll("[^a-zA-Z0-9.-]", "_");
        Uri uri=Uri.parse("file:///sdcard/VideoDownloaded/"
              +clean_file_name);
        System.out.println("----------------------------------URI-------------"+uri);
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.setDataAndType(uri, "video/*");
        contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
        notification.setLatestEventInfo(context, contentTitle, contentText,
                contentIntent);
        // Later notify calls use the same ID, so they replace this notification rather than adding
        // new ones.
        notificationManager.notify(notification_ID, notification);
    }
    public void downloadnew(){
    }
    
    @Override
    protected void onPostExecute(String result) {
    	
    	
    	String extension = getextension(temp[2]);
    	
    	
    	// Unlike the notification URI, this name keeps its original characters when it is handed
    	// to the service.
    	String file_name = temp[1] + "." + extension;
    	super.onPostExecute(result);

    	Intent intent = new Intent(context, Serviown.class);
    	intent.putExtra("url", temp[0]);
    	intent.putExtra("songname", songname);
    	intent.putExtra("filename", file_name);
    	// Create a new ResultReceiver to receive results.
    	intent.putExtra("receiver", new DownloadReceiver(new Handler()));
    	// Start the service.
    	context.startService(intent);
    	Toast.makeText(context, "Downloading Add into queue",
    			Toast.LENGTH_SHORT).show();

    	 
    	 
    }

    @Override
    protected void onProgressUpdate(String... values) {
    	System.out.println("-------------------------Progress Update");
        contentTitle = "Downloading "+songname;
        // values[0] must parse as an integer percentage, or parseInt throws; values[1] becomes the
        // notification title.
        contentText = (Integer.parseInt(values[0])) + "% complete";
        notification.setLatestEventInfo(context, values[1],
                contentText, contentIntent);

        notificationManager.notify(notification_ID, notification);

        super.onProgressUpdate(values);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    // Maps a format tag to a file extension
    private static String getextension(String tag) {
    	int tagnumber;
    	String extension = "mp4";
    	try  
    	{  
    	  // Tag "248" gives WebM; any other number gives mp4. A non-numeric or null tag makes
    	  // parseInt throw NumberFormatException, which also falls back to mp4.
    	  tagnumber = Integer.parseInt(tag);
    	  
    	  switch (tagnumber) {
    	  case 248:
    	    extension = "WebM";
    	    break;
    	  default:
    	    extension = "mp4";
    	    break;
    	  }
    	  
    	}   
    	catch(NumberFormatException nfe)   
    	{  
    		nfe.printStackTrace();
    		extension = "mp4";
    	  
    	} 
    	
    	
    	
    return extension;


    }
    /**
     * Built with a Handler created in onPostExecute on the main thread, so onReceiveResult runs
     * there and can update the notification directly.
     */
    private  class DownloadReceiver extends ResultReceiver{

		public DownloadReceiver(Handler handler) {
			super(handler);
		}


		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			// progress update sent by the download service
			if(resultCode == Serviown.UPDATE_PROGRESS) {
			    // Result codes other than UPDATE_PROGRESS are ignored, and the progress and name
			    // are read from the service's bundle.
			    int progress = resultData.getInt("progress");
			    String songname = resultData.getString("songname");

				contentTitle = "Downloading "+songname;
    	        contentText = (progress) + "% complete";
    	        notification.setLatestEventInfo(context, songname,
    	                contentText, contentIntent);

    	        notificationManager.notify(notification_ID, notification);

			
			}
		}
	}
}
