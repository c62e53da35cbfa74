/*
 * Lets the user build a picture over a chosen frame. A camera or gallery photo goes into cv_Change
 * as a PhotoLayerView. Text and image stickers are added as StickerView children of PhotoSortr.
 * saveImage renders cv_image through its drawing cache into a PNG in AppData.folderName. The tool
 * list calls back into onToolSelected, which opens the text dialog, the eraser, the emoji sheet or
 * the sticker grid. The colour chosen in showColorPicker is kept in textColor and used by every
 * later addTextSticker call.
 */
package com.quatafen.indinflagphotoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.indianflagphotoeditor2020.photo.editor.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppData;
import unnamed.BaseActivity;
import unnamed.ColorPickerDialog;
import unnamed.EditorTool;
import unnamed.EmojiFragment;
import unnamed.ImageAdapterFontView;
import unnamed.PhotoEditorController;
import unnamed.PhotoEditorListener;
import unnamed.PhotoLayerView;
import unnamed.StickerAdapter;
import unnamed.StickerView;
import unnamed.ToolsAdapter;

/**
 * The activity is itself the listener for the photo editor, the emoji sheet, the tool list and the
 * header image buttons, so all their callbacks arrive in the methods below.
 */
public class Activity_ImageEdit_dinfl extends BaseActivity implements PhotoEditorListener, View.OnClickListener,
        EmojiFragment.EmojiListener, ToolsAdapter.OnItemSelected {


    public com.facebook.ads.InterstitialAd interstitialAd;
    public ViewGroup cv_image;

    public static final String TAG = Activity_ImageEdit_dinfl.class.getSimpleName();

    public RelativeLayout cv_Change, PhotoSortr;
    public Gallery GridViewGallery;


    public EmojiFragment emojiFragment;
    public PhotoEditorView photoEditorView;
    public TextView toolTitle;
    public RecyclerView toolRecycler;
    /**
     * Created during field initialisation with this activity as its selection callback, so tool
     * taps reach onToolSelected; it is attached to toolRecycler in onCreate.
     */
    public ToolsAdapter toolsAdapter = new ToolsAdapter(this);

    /**
     * Built in onCreate over photoEditorView; the eraser and emoji tools go through it, and it is
     * cleared whenever a new photo is loaded.
     */
    public PhotoEditorController photoEditor;


    public Button buttonWrite;
    public EditText edt;


    /**
     * Builds a full-screen translucent dialog for typing text, picking its colour and choosing a
     * font. Tapping a font in the grid is the only commit step: it adds the sticker and closes the
     * dialog. Any exception while building the dialog is swallowed, and then no dialog appears.
     */
    public final void showTextDialog() {
        try {
            final Dialog dialog = new Dialog(Activity_ImageEdit_dinfl.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.textdialog_dinfl);
            edt = dialog.findViewById(R.id.dinfl_Edits_Text);
            buttonWrite = dialog.findViewById(R.id.dinfl_Text_Colors);



            // Starts the field in the colour held in textColor, so a colour picked for an earlier
            // sticker carries over.
            edt.setTextColor(textColor);
            buttonWrite.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    showColorPicker();

                }
            });


            // Grid positions line up with the fonts array, and addTextSticker indexes that array
            // with the same position, so both must stay in the same order and length.
            GridView gallery = dialog.findViewById(R.id.dinfl_Lists_item11);
            ImageAdapterFontView imageAdapter = new ImageAdapterFontView(Activity_ImageEdit_dinfl.this, fonts);
            gallery.setAdapter(imageAdapter);
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Empty text only shows a hint and adds no sticker, but the dialog is still
                    // closed below.
                    if (edt.getText().toString().equals("")) {
                        Toast.makeText(Activity_ImageEdit_dinfl.this, "Add Text", Toast.LENGTH_SHORT).show();
                    } else {
                        addTextSticker(edt.getText().toString(), position);
                    }

                    // The sticker layer is made visible even when no sticker was added.
                    if (PhotoSortr.getVisibility() == View.GONE) {
                        PhotoSortr.setVisibility(View.VISIBLE);
                    }

                    dialog.cancel();
                }
            });
            dialog.show();
        } catch (Exception e2) {
        }
    }

    /**
     * Source of sticker view ids: each new text or image sticker takes the current value and then
     * increments it, so ids run 1000, 1001, 1002 and so on for this activity instance.
     */
    public int nextStickerId = 1000;

    /** The text colour until the picker replaces it. */
    public int textColor = Color.WHITE;
    /**
     * Asset file names of the selectable fonts; the font grid position picks the entry, so
     * reordering changes which font each grid cell applies.
     */
    public String[] fonts = new String[]{"k.TTF", "m.TTF", "f.ttf", "b.ttf", "c.ttf", "n.OTF", "o.TTF", "j.TTF", "e.TTF", "g.TTF", "d.TTF", "l.TTF", "a.ttf", "h.TTF"};

    /**
     * Draws the text into a bitmap at a 100px text size in the given font and current textColor,
     * then shows it in a new StickerView added to PhotoSortr. Any failure, such as a missing font
     * asset or a position outside fonts, is swallowed and no sticker is added.
     */
    public final void addTextSticker(String txt, int pos) {
        try {
            Typeface font = Typeface.createFromAsset(getAssets(), fonts[pos]);
            Paint paint = new Paint();
            paint.setTextSize(100.0f);
            paint.setTypeface(font);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(textColor);
            // The baseline is the ascent distance rounded to whole pixels; for example, an ascent
            // of -92.7 gives a baseline of 93, so the tallest glyphs touch y = 0.
            float baseline = (int) (-paint.ascent() + 0.5f);
            // Width is the measured text width rounded; height is descent plus baseline plus 50px
            // of spare room, e.g. 24 + 93 + 50 = 167. Empty text would give width 0, which
            // createBitmap rejects; the dialog filters that case out before calling here.
            Bitmap image = Bitmap.createBitmap((int) (paint.measureText(txt) + 0.5f), (int) (paint.descent() + baseline + 50.0f), Bitmap.Config.ARGB_8888);
            new Canvas(image).drawText(txt, 0.0f, baseline, paint);
            BitmapDrawable textDrawable = new BitmapDrawable(getResources(), image);


            if (PhotoSortr.getVisibility() == View.GONE) {
                PhotoSortr.setVisibility(View.VISIBLE);
            }


            // The drawable must be set right after this constructor runs and before any other
            // StickerView is created, since it is passed through the shared static field.
            final RelativeLayout sticker = new StickerView(this);
            // the newest sticker view exposes its image through a static field
            StickerView.stickerImage.setImageDrawable(textDrawable);

            PhotoSortr.addView(sticker);
            // Each sticker gets its own id from the running counter.
            sticker.setId(this.nextStickerId++);
            // Tapping a sticker hides the sticker grid.
            sticker.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Activity_ImageEdit_dinfl.this.GridViewGallery.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }


    }

    /**
     * Hides the border of each StickerView in PhotoSortr and leaves other child types alone; it
     * runs when the empty sticker area is tapped.
     */
    public void hideStickerBorders() {
        for (int i = 0; i < PhotoSortr.getChildCount(); i++) {
            if (PhotoSortr.getChildAt(i) instanceof StickerView) {
                ((StickerView) PhotoSortr.getChildAt(i)).hideBorder();
            }
        }
    }

    /**
     * Binds a new StickerAdapter over AppData.stickers to the grid and sets its tap handler; the
     * grid's visibility is left to the caller. A tapped item is added to PhotoSortr as a new
     * StickerView with the next id.
     */
    public final void showStickerGallery() {
        StickerAdapter ia = new StickerAdapter(this, AppData.stickers);
        GridViewGallery.setAdapter(ia);
        GridViewGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (PhotoSortr.getVisibility() == View.GONE) {
                    PhotoSortr.setVisibility(View.VISIBLE);
                }


                final RelativeLayout sticker = new StickerView(Activity_ImageEdit_dinfl.this);
                // This is the same static-field handoff as in addTextSticker, so it has to follow
                // the constructor directly.
                StickerView.stickerImage.setImageResource(AppData.stickers[position]);
                PhotoSortr.addView(sticker);
                sticker.setId(Activity_ImageEdit_dinfl.this.nextStickerId++);
                sticker.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Activity_ImageEdit_dinfl.this.GridViewGallery.setVisibility(View.GONE);
                    }
                });


            }
        });
    }

    /**
     * Finds the editor views and sends the camera, gallery, save and back buttons to onClick. It
     * must run after setContentView and before onCreate uses toolRecycler and photoEditorView.
     */
    public final void bindViews() {
        photoEditorView = findViewById(R.id.PhotoEditorView_dinfl);
        toolTitle = findViewById(R.id.txtTool_dinfl);
        toolRecycler = findViewById(R.id.ConstraintTool_dinfl);

        ImageView imgCamera = findViewById(R.id.gb_Camera_dinfl);
        imgCamera.setOnClickListener(this);
        ImageView imgGallery = findViewById(R.id.mj_Gallery_dinfl);
        imgGallery.setOnClickListener(this);

        ImageView imgSave = findViewById(R.id.Save_dinfl);
        // onCreate later sets a different listener on this same view, which replaces this one.
        imgSave.setOnClickListener(this);

        ImageView imgBack = findViewById(R.id.Back_jnsht);
        imgBack.setOnClickListener(this);

    }


    /**
     * Frame drawables indexed by the "data" intent extra in onCreate; the 27 entries allow indices
     * 0 to 26.
     */
    public static Integer[] imgids = new Integer[]{
            R.drawable.frame1,
            R.drawable.frame2,
            R.drawable.frame5,
            R.drawable.in1,
            R.drawable.in2,
            R.drawable.in3,
            R.drawable.in4,
            R.drawable.in5,
            R.drawable.in6,
            R.drawable.in7,
            R.drawable.in8,
            R.drawable.in9,
            R.drawable.in10,
            R.drawable.in11,
            R.drawable.frame7,
            R.drawable.frame9,
            R.drawable.frame10,
            R.drawable.frame15,
            R.drawable.frame16,
            R.drawable.fra1,
            R.drawable.fra3,
            R.drawable.fra6,
            R.drawable.fra8,
            R.drawable.fra7,
            R.drawable.fra11,
            R.drawable.fra12,
            R.drawable.fra13};

    public PhotoLayerView photoLayer;
    public ImageView imgCollage, imgQuiz;
    /**
     * Index into imgids taken from the launching intent.
     */
    public int selectedFrame;


    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onEmojiClick(String emoji) {
        // The emoji is added through the editor controller, and the tool header is retitled to
        // match.
        photoEditor.addEmoji(emoji);
        toolTitle.setText(R.string.a_emojis);
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onToolSelected(EditorTool toolType) {


        switch (toolType) {
            case TEXT:
                showTextDialog();
                // Opening the text dialog also hides the sticker grid.
                GridViewGallery.setVisibility(View.GONE);
                break;
            case ERASER:
                photoEditor.brushEraser();
                toolTitle.setText(R.string.a_eraser);
                break;
            case EMOJI:
                emojiFragment.show(getSupportFragmentManager(), emojiFragment.getTag());
                break;
            case STICKER:
                showStickerGallery();

                // Toggles the grid: when hidden it is rebound and shown, and when visible it is
                // hidden.
                if (GridViewGallery.getVisibility() == View.GONE) {
                    showStickerGallery();
                    GridViewGallery.setVisibility(View.VISIBLE);
                } else {
                    GridViewGallery.setVisibility(View.GONE);
                }


        }
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }




    /**
     * Handles the two photo requests started in onClick: 50 is a camera capture and 55 is a
     * gallery pick. Results other than RESULT_OK are ignored. Both paths clear the editor's added
     * views, hide the sticker grid, and replace whatever cv_Change held with a new PhotoLayerView
     * of the new bitmap.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 50) {
                photoEditor.clearAllViews();
                // With no output URI given, ACTION_IMAGE_CAPTURE returns only a small bitmap in
                // the "data" extra, and that small bitmap is what gets placed.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                GridViewGallery.setVisibility(View.GONE);
                // Clearing cv_Change first keeps at most one photo layer in it.
                cv_Change.removeAllViews();
                photoLayer = new PhotoLayerView(Activity_ImageEdit_dinfl.this, bitmap);
                cv_Change.addView(photoLayer);
            } else if (requestCode == 55) {
                try {
                    photoEditor.clearAllViews();
                    Uri dat = data.getData();
                    // Decodes the full image from the returned content URI. On IOException the
                    // previous photo layer stays, but the editor's views have already been
                    // cleared.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), dat);
                    GridViewGallery.setVisibility(View.GONE);
                    cv_Change.removeAllViews();
                    photoLayer = new PhotoLayerView(Activity_ImageEdit_dinfl.this, bitmap);
                    cv_Change.addView(photoLayer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent cameraIntent;
        switch (view.getId()) {
            case R.id.Back_jnsht:
                onBackPressed();
                break;
            case R.id.Save_dinfl:
                saveImage();
                break;
            case R.id.gb_Camera_dinfl:
                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, 50);
                break;
            case R.id.mj_Gallery_dinfl:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // A chooser lets the user pick which app supplies the image.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 55);
                break;

        }
    }


    /**
     * The order matters: the layout is set first, then bindViews, so the views exist before the
     * tool adapter and the editor builder below use them.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_dinfl);


        // The interstitial starts loading here, and showInterstitial shows it only after it has
        // loaded.
        loadInterstitialAd();
        StartAppSDK.init(Activity_ImageEdit_dinfl.this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showAd(Activity_ImageEdit_dinfl.this);



        imgQuiz = findViewById(R.id.jsus_ga);

        imgQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("http://quiz.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        StartAppSDK.init(Activity_ImageEdit_dinfl.this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showAd(Activity_ImageEdit_dinfl.this);



        bindViews();

        cv_Change = findViewById(R.id.cv_Change_dinfl);
        PhotoSortr = findViewById(R.id.PhotoSortr_dinfl);
        GridViewGallery = findViewById(R.id.GridViewGallery_dinfl);
        cv_image = findViewById(R.id.relative);

        imgCollage = findViewById(R.id.jm_Image_dinfl);


        // The caller passes the frame index in the "data" extra; without it the index defaults to
        // 1, the second frame in imgids.
        selectedFrame = getIntent().getIntExtra("data", 1);
        imgCollage.setImageResource(imgids[selectedFrame]);


        ImageView save = findViewById(R.id.Save_dinfl);
        // This replaces the listener bindViews set on the save button: it shows the interstitial
        // if one has loaded, then saves.
        save.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                showInterstitial();
                saveImage();
                cv_image.setDrawingCacheEnabled(true);
                Bitmap mb = cv_image.getDrawingCache();
            }


        });

        Typeface typeface = Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");
        emojiFragment = new EmojiFragment();
        emojiFragment.setEmojiListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(Activity_ImageEdit_dinfl.this, LinearLayoutManager.VERTICAL, false);
        this.toolRecycler.setLayoutManager(layoutManager);
        this.toolRecycler.setAdapter(this.toolsAdapter);

        PhotoEditorController.Builder photoEditorBuilder = new PhotoEditorController.Builder(Activity_ImageEdit_dinfl.this, photoEditorView);
        photoEditorBuilder.setPinchTextScalable(true);
        // Text added through the controller can be resized with a pinch because of
        // setPinchTextScalable.
        photoEditor = photoEditorBuilder.build();
        photoEditor.setOnPhotoEditorListener(this);


        // Tapping empty space in the sticker layer hides every sticker border and also the sticker
        // grid.
        this.PhotoSortr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hideStickerBorders();
                GridViewGallery.setVisibility(View.GONE);
            }
        });


        File outFile;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File root = Environment.getExternalStorageDirectory();
            outFile = new File(root, "temp_photo.jpg");
        } else {
            outFile = new File(getFilesDir(), "temp_photo.jpg");
        }


    }


    /**
     * Creates the interstitial with the placement id from resources and starts loading it. Each
     * time the ad is dismissed a new load begins, so a later save can show another ad. Load errors
     * are only logged.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        // Set Listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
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
        interstitialAd.loadAd();
    }


    /**
     * Opens a six-column picker over a fixed list of colours. Choosing one recolours the open text
     * field and stores it in textColor for later stickers. Cancelling keeps the previous colour.
     */
    public void showColorPicker() {
        ColorPickerDialog cpd;
        ArrayList<String> colorList = new ArrayList<>();
        colorList.add("#FFFD1504");
        colorList.add("#FFFF0057");
        colorList.add("#FFD402F8");
        colorList.add("#FF5D04FA");
        colorList.add("#FF042AFD");
        colorList.add("#FF028FFF");
        colorList.add("#FF02B0FF");
        colorList.add("#FF03DEFA");
        colorList.add("#FFFF3D00");
        colorList.add("#FFFF9800");
        colorList.add("#FFFFC107");
        colorList.add("#FFFBE204");
        colorList.add("#FFE8FF02");
        colorList.add("#FF8BFF03");
        colorList.add("#FF05FB0F");
        colorList.add("#FF02F6DF");
        colorList.add("#AF593E");
        colorList.add("#C5E17A");
        colorList.add("#01A368");
        colorList.add("#FF861F");
        colorList.add("#8359A3");
        colorList.add("#76D7EA");
        colorList.add("#FBE870");
        colorList.add("#8359A3");
        cpd = new ColorPickerDialog(Activity_ImageEdit_dinfl.this);
        cpd.setDefaultColorButton(Color.parseColor("#f84c44"));
        cpd.setColors(colorList);
        cpd.setColumns(6);
        cpd.setRoundColorButton(true);
        cpd.setOnChooseColorListener(new ColorPickerDialog.OnChooseColorListener() {
            public void onCancel() {
            }

            public void onChooseColor(int position, int color) {
                // edt is always set by the time this runs, because the picker is opened only from
                // the text dialog's colour button.
                edt.setTextColor(color);
                textColor = color;
                Log.d("position", "" + position);
            }
        });
        // The extra button only logs the position; it does not change any colour.
        cpd.addListenerButton("newButton", new ColorPickerDialog.OnButtonListener() {
            public void onClick(View view, int position, int color) {
                Log.d("position", "" + position);
            }
        });
        cpd.show();
    }

    /**
     * Captures cv_image through its drawing cache and writes it as a PNG, named with the current
     * time in milliseconds, into AppData.folderName on external storage, then asks the media
     * scanner to index it. A write failure deletes the partial file and shows "Save Failed".
     * Running out of memory while capturing shows "Out Of Memory".
     */
    public final void saveImage() {

        try {
            cv_image.setDrawingCacheEnabled(true);
            Bitmap mb = cv_image.getDrawingCache();
            String root = Environment.getExternalStorageDirectory().toString();
            File SavesStorage = new File(root + "/" + AppData.folderName);
            // The result of mkdirs is not checked; a folder that already exists is fine.
            SavesStorage.mkdirs();
            File file = new File(SavesStorage, "Cake " + System.currentTimeMillis() + ".png");
            CharSequence filePath = file.getPath();
            // Any file left with the same name is deleted so the write below starts from an empty
            // file.
            if (file.exists()) {
                file.delete();
            }
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                try (FileOutputStream ostream = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value has no effect. A false return is
                    // turned into an IOException so the failure branch below deletes the file.
                    if (!mb.compress(Bitmap.CompressFormat.PNG, 10, ostream)) {
                        throw new IOException("Bitmap.compress failed");
                    }
                }
                cv_image.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
                Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_LONG).show();
                return;
            }


            // The scan broadcast makes the new file visible to gallery apps without waiting for a
            // full media rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            File f = new File(String.valueOf(filePath));
            Uri contentUri = Uri.fromFile(f);
            intent.setData(contentUri);
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Successfully Save", Toast.LENGTH_LONG).show();

        } catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(), "Out Of Memory", Toast.LENGTH_SHORT).show();
        }


    }


    public void onResume() {
        super.onResume();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

            }
        }, 2000);


    }

    /**
     * Shows the interstitial only after it has finished loading; otherwise nothing happens and the
     * save goes ahead without an ad.
     */
    public final void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the interstitial before the activity is torn down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
