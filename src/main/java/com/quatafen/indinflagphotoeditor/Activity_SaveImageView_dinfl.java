/*
 * Shows the entries of the save folder on external storage as a grid of image cells. Tapping one
 * puts its bitmap and path in AppData and opens Activity_ShareImageView_dinfl with a custom
 * animation. onCreate lists the folder once, passing each path to ImageAdapter.addPath. The
 * adapter then reads that same paths list for its count and its cells. Going back sends an
 * "ACTION_CLOSE" broadcast before finishing.
 */
package com.quatafen.indinflagphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.indianflagphotoeditor2020.photo.editor.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppData;

public class Activity_SaveImageView_dinfl extends Activity
{
    public AdView bannerAd;
    /**
     * Absolute paths in the order listFiles returned them; ImageAdapter keeps no list of its own
     * and reads and fills this one.
     */
    public ArrayList<String> paths=new ArrayList<String>();
    public int selectedPosition;
    public ImageView emptyimage, imgQuiz;

    public ImageAdapter imageAdapter;





    /**
     * Adds a 50dp-high banner to banner_container and starts loading it. The container must exist
     * in the current layout, so this runs after setContentView. Load errors are only logged.
     */
    public final void loadBannerAd() {
        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(bannerAd);

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        bannerAd.loadAd();

    }
    @Override
    public void onBackPressed() {
        // Any receiver registered for the "ACTION_CLOSE" action gets this broadcast before the
        // screen finishes.
        sendBroadcast(new Intent("ACTION_CLOSE"));
        finish();
    }
    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_savesimageview_dinfl);




        StartAppSDK.init(Activity_SaveImageView_dinfl.this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showAd(Activity_SaveImageView_dinfl.this);

        loadBannerAd();



        imgQuiz = findViewById(R.id.indi_qrk_a);

        imgQuiz.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("http://quiz.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });





        GridView imagegrid = findViewById(R.id.juGridview_sdinfl);
        emptyimage=findViewById(R.id.er_ImgSave_dinfl);
imageAdapter=new ImageAdapter(this);
        imagegrid.setAdapter(imageAdapter);
                imagegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        selectedPosition = position;
                    }
                });


        // Creates the save folder if it is missing; listFiles can still return null on a read
        // error, and the null check below covers that.
        String root = Environment.getExternalStorageDirectory().toString();
        File saveFolder = new File(root+ "/" +AppData.folderName);
        saveFolder.mkdirs();
        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        String targetPath=ExternalStorageDirectoryPath+"/"+AppData.folderName;

        File targetDirector=new File(targetPath);

        File[] files=targetDirector.listFiles();

        if (files != null) {
            // Every entry is added, whatever its type; BitmapFactory.decodeFile returns null for
            // anything it cannot decode, and such a cell shows no image.
            for (File file : files) {

                imageAdapter.addPath(file.getAbsolutePath());

            }
        }
        // The empty-folder placeholder is shown only when no paths were found.
        if(!paths.isEmpty()) {

            emptyimage.setVisibility(View.GONE);


        } else {
            emptyimage.setVisibility(View.VISIBLE);


        }


    }
    /**
     * Grid adapter over the outer paths list; its cells are identified by position only.
     */
    public class ImageAdapter extends BaseAdapter

    {
        public Context context;
        public ImageAdapter(Context c)
        {
            this.context=c;
        }


        public void addPath(String newPath)
        {

            paths.add(newPath);

        }

        @Override
        public int getCount()
        {
            return paths.size();
        }

        @SuppressLint({"InlinedApi"})
        public View getView(int position,View convertView,ViewGroup parent)
        {
           ImageView imageView;
            // New cells are created with a fixed 300px height and crop scaling; recycled cells are
            // reused as they are and only get a new bitmap.
            if(convertView==null)
            {
                imageView=new ImageView(context);
                // The height is fixed at 300 pixels.
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 300));




                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);

            }
            else
                imageView=(ImageView)convertView;

            // The file is decoded again each time a cell is bound, including when a cell is
            // recycled; the click handler below keeps this bitmap.
            final Bitmap bitmap= BitmapFactory.decodeFile(paths.get(position));
            imageView.setImageBitmap(bitmap);

           // The handoff to the share screen goes through the AppData static fields, not intent
           // extras, so the share screen reads whatever was stored here last.
           imageView.setOnClickListener(new View.OnClickListener() {
               @SuppressLint({"NewApi"})
               public void onClick(View v) {
                   Intent intent = new Intent(Activity_SaveImageView_dinfl.this.getApplicationContext(), Activity_ShareImageView_dinfl.class);
                   AppData.selectedBitmap = bitmap;
                   AppData.selectedPath = Activity_SaveImageView_dinfl.this.paths.get(position);
                   Bundle bndlanimation = ActivityOptions.makeCustomAnimation(Activity_SaveImageView_dinfl.this.getApplicationContext(), R.anim.animation1, R.anim.animation2).toBundle();
                   Activity_SaveImageView_dinfl.this.startActivity(intent, bndlanimation);
               }
           });
            return imageView;
        }



        /**
         * Both return placeholders because nothing in this screen looks items up through the
         * adapter.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position)
        {
            return 0;
        }



    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
