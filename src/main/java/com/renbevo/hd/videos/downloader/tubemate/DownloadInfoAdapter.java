package com.renbevo.hd.videos.downloader.tubemate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * Holds one row per DownloadInfo download. Each bound item gets the row's progress bar and size
 * text, so the item can update them directly while it downloads.
 */
@SuppressLint("NewApi")
public class DownloadInfoAdapter extends ArrayAdapter {
    private static final String TAG = DownloadInfoAdapter.class.getSimpleName();


    /**
     * Cached child views for a recycled row, plus the DownloadInfo bound to it, so that item can be
     * detached when the row is reused.
     */
    private static class ViewHolder {
        DownloadInfo info;
        TextView textView;
        ProgressBar progressBar;
        Button button;
        TextView txtdownloadprogress;

    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final DownloadInfo  info = (DownloadInfo ) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.filedownlosadadact, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.downloadFileName);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.downloadProgressBar);
            holder.button = (Button) convertView.findViewById(R.id.downloadButton);
            holder.info = info;
            holder.txtdownloadprogress = (TextView) convertView.findViewById(R.id.downloadprogress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Detach the previous item from this row's progress bar first, so its later updates
            // stop drawing into a row that now shows another item.
            holder.info.setProgressBar(null);
            holder.info = info;
            holder.info.setProgressBar(holder.progressBar);
            holder.info.settextview(holder.txtdownloadprogress);
        }

        holder.progressBar.setProgressDrawable(con.getResources().getDrawable(R.drawable.greenprogressbar));

        final Button pauseButton = holder.button;
        holder.txtdownloadprogress.setText(info.getdownloadsize() + "");
        holder.textView.setText(info.getFilename());
        // The maximum goes first: setProgress clamps to the maximum the bar has at the time.
        holder.progressBar.setMax(info.getFileSize());
        holder.progressBar.setProgress(info.getProgress().intValue());
        info.setProgressBar(holder.progressBar);
        info.settextview(holder.txtdownloadprogress);

        if (info.isPause) {
            pauseButton.setText("Resume");
        } else {
            pauseButton.setText("Pause");
        }

        // The listener is replaced on every bind and captures this position's info, so a recycled
        // button always toggles the item it currently shows.
        holder.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                info.isPause = !info.isPause;
                if (info.isPause) {
                    pauseButton.setText("Resume");
                } else {
                    pauseButton.setText("Pause");
                }
            }
        });

        return convertView;
    }

    public DownloadInfoAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        con = context;
    }

    Context con;

}
