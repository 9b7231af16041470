/*
 * Adapts a list of VideoDetail objects to rows showing title and time. getView inflates a row only
 * when no recycled view is given, caches its child views in a ViewHolder tag, and rebinds the text
 * on every call.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter over VideoDetail rows, showing each item's title and time.
 */
public class VideoListAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    List rowItems;

    public VideoListAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.rowItems = items;
    }

    private class ViewHolder {
        TextView Name;
        TextView Time;
        ImageView Image;

    }

    public int getCount() {
        // rowItems must be non-null; an empty list gives zero rows.
        return this.rowItems.size();
    }

    public Object getItem(int position) {
        return this.rowItems.get(position);

    }

    public long getItemId(int position) {
        // Returns the first index whose element equals this item, so one object placed at
        // positions 0 and 3 gives id 0 for both.
        return this.rowItems.indexOf(getItem(position));
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters from the row XML are
            // not applied.
            convertView = layoutInflater.inflate(R.layout.masadsdin, null);
            ViewHolder holder = new ViewHolder();
            holder.Name = (TextView) convertView.findViewById(R.id.name);
            holder.Time = (TextView) convertView.findViewById(R.id.detail);
            holder.Image = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);


        }
        // Binding runs after the inflate branch for both new and recycled views. rowItems must
        // hold VideoDetail objects, or this cast fails.
        final VideoDetail rowItem = (VideoDetail) getItem(position);
        ((ViewHolder) convertView.getTag()).Name.setText(rowItem.gettitle());
        ((ViewHolder) convertView.getTag()).Time.setText(rowItem.gettime());
        final String imageUrl = rowItem.imageurl;
        // imageUrl is used only for this print to standard output.
        System.out.print("Sam" + imageUrl);


        return convertView;
    }

}
