/*
 * Shows a loading dialog with a caller-supplied heading and message over a transparent window, and
 * spins a logo while it is visible; the text is bound once in onCreate, and the animation restarts
 * each time onStart runs.
 */
package com.renbevo.hd.videos.downloader.tubemate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomProgressDialog extends Dialog {

    private Context context;
    private String heading,message;
    private TextView txtHeading,txtMsg;
    private ImageView imgLogo;


    public CustomProgressDialog(Context context,String heading,String message) {
        super(context);
        this.context=context;
        this.heading=heading;
        this.message=message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progresialsdfog);
        // Clearing the window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Must run after setContentView, since its findViewById calls search the layout set there.
        initLayout();

    }


    private void initLayout() {

        txtHeading= (TextView) findViewById(R.id.txt_progress_heading);
        txtMsg= (TextView) findViewById(R.id.txt_loding_msg);
        imgLogo= (ImageView) findViewById(R.id.img_loading);

        txtHeading.setText(heading);
        txtMsg.setText(message);
    }

    protected  void onStart()
    {
        // imgLogo is set by initLayout from onCreate, which the dialog runs before its first
        // onStart.
        Animation animation= AnimationUtils.loadAnimation(context,R.anim.loading_rotation);
        imgLogo.startAnimation(animation);
    }
    protected void onStop()
    {
        super.onStop();
    }
}
