/*
 * An Android editing screen that builds one picture from stacked layers in a square area: a
 * movable photo made from BitmapHolder.originalBitmap, a frame image, an optional overlay with its
 * own opacity, and a layer of sticker views. initViews finds the views and fills every picker
 * list, then routes each toolbar tap to onClick. onClick shows one list or seek-bar panel, hides
 * the rest and highlights the tapped button through selectButton. Taps on a list item change one
 * layer, and static fields let those listeners and a shared deselect callback reach the active
 * sticker and the overlay views. Saving draws the square into a bitmap, writes a JPEG and opens
 * the share screen. The text and gallery screens report back through onActivityResult under
 * request codes 111 and 110.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities;

import adapters.ColorFilterAdapter;
import adapters.ColorFrameAdapter;
import adapters.EffectThumbAdapter;
import adapters.FrameAdapter;
import adapters.OverlayAdapter;
import adapters.StickerAdapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import models.ThumbItem;
import listeners.ImageTouchListener;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.R;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.BitmapHolder;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.ColorAdjustUtil;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.HorizontalListView;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.SplashExit.activities.S_ShareActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zomato.photofilters.imageprocessors.Filter;
import stickers.StickerDeselectListener;
import stickers.StickerView;
import filters.FilterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every tool button is registered with this instance as its click listener, so a single onClick
 * serves them all and tells them apart by view id.
 */
public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This is the one sticker in edit mode. It stays null until the first sticker is added. It is
     * static so the static stickerDeselector can reach it, and it is replaced through
     * selectSticker and each sticker's onSelected callback.
     */
    public static StickerView activeSticker;
    /**
     * This is assigned from the layout in initViews. It is static because the overlay list click
     * and the opacity bar listener, both built in setupOverlayList, set its image, visibility and
     * alpha through the class rather than through an instance.
     */
    public static ImageView overlayImage;
    /**
     * The opacity bar is shown only while an overlay other than position 0 is chosen. Almost every
     * tool tap hides it again, and so does any touch on the sticker layer.
     */
    public static SeekBar opacitySeekBar;
    /**
     * The frame list and the sticker list both write to this field, so it holds the last index
     * tapped in either list. The revert dialog sets it back to 0.
     */
    public static int selectedIndex;
    /**
     * This callback clears edit mode on the current sticker and does nothing while no sticker has
     * been selected yet. It runs on any touch of the square area and before most tool switches in
     * onClick.
     */
    public static StickerDeselectListener stickerDeselector = new StickerDeselectListener() {
        @Override
        public void onDeselect() {
            if (ImageEditingActivity.activeSticker != null) {
                ImageEditingActivity.activeSticker.setInEdit(false);
            }
        }
    };
    /**
     * This layout holds the four adjust seek bars. Each adjust sub-button makes it visible with
     * only its own bar showing.
     */
    private LinearLayout adjustLayout;
    private HorizontalListView effectList;
    /**
     * The list has 17 thumbnails, and the index of each one is the case number in the effect click
     * switch.
     */
    ArrayList<ThumbItem> effectItems;
    private EffectThumbAdapter effectAdapter;
    private CardView progressCard;
    private HorizontalListView overlayList;
    private ImageView resetButton;
    private ImageView overlayTool;
    private ImageView adjustTool;
    /**
     * This flag is set only by effect position 0. It is copied and reset right before the delayed
     * runnable is posted.
     */
    private boolean showOriginal = false;
    private HorizontalListView stickerList;
    private ArrayList<Integer> stickerIds;
    private ImageView textTool;
    private ImageView stickerTool;
    /**
     * The list keeps the stickers in the order they were added. onBringToFront moves an entry to
     * the end of this list only, and nothing in this class reorders the children of stickerLayout.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * The display width in pixels. It sets both sides of the square editing area and so the size
     * of the saved image.
     */
    private int screenWidth;
    private FrameLayout mainLayout;
    private FrameLayout galleryLayout;
    private ImageView galleryImage;
    /**
     * loadColorFilters fills this from a resource array. It must run before setupColorFilterList
     * and setupColorFrameList, which hand this array to their adapters and index it on every
     * click. initViews keeps that order.
     */
    public int[] colorFilterColors;
    private HorizontalListView colorFilterList;
    private ImageView frameTool;
    private ImageView frameImage;
    private FrameLayout stickerLayout;
    private FrameLayout listPanelLayout;
    private ImageView saveButton;
    private ImageView effectTool;
    private ImageView backButton;
    ImageView brightSubButton;
    ImageView contrastSubButton;
    ImageView saturationSubButton;
    ImageView hueSubButton;
    ImageView adjustCloseButton;
    private ImageView galleryButton;
    private InterstitialAd interstitialAd;
    private ArrayList<ThumbItem> frameItems;
    private SeekBar brightnessSeekBar;
    private SeekBar contrastSeekBar;
    private SeekBar saturationSeekBar;
    private SeekBar hueSeekBar;
    private HorizontalListView frameList;
    private ImageView hueTool;
    /**
     * Each effect tap makes a fresh copy of the original here, so filters never stack on an
     * earlier result.
     */
    private Bitmap filteredBitmap;
    LinearLayout adjustPanelLayout;
    LinearLayout bottomPanel;
    private HorizontalListView colorFrameList;
    ImageView filterOpButton;
    ImageView tonningOpButton;
    ImageView overlayOpButton;
    ImageView closeOpButton;


    LinearLayout filterOptionLayout;


    /**
     * This holds the last composed picture, set by saveAndShare just before the share screen
     * starts. It is static, so it outlives this activity instance.
     */
    public static Bitmap resultBitmap;
    /**
     * The array has 22 labels, with "None" first. It is passed to ColorFilterAdapter together with
     * colorFilterColors.
     */
    public String[] colorFilterNames = {"None", "C1", "C2", "C3", "C4", "C5", "C6", "C7", "C8", "C9", "C10", "C11", "C12", "C13", "C14", "C15", "C16", "C17", "C18", "C19", "C20", "C21"};
    /**
     * This holds the last effect position tapped. In this class it is only written to the log.
     */
    private int selectedEffect;
    /**
     * This is the last filter built by the effect switch. Position 0 does not replace it.
     */
    Filter photoFilter;
    private ImageView colorFrameTool;
    private StickerAdapter stickerAdapter;
    private FrameAdapter frameAdapter;

    /**
     * Builds the color-frame picker. A tap tints the frame image with the color at the same index
     * of colorFilterColors. The adapter's highlight is a static field set directly before the list
     * redraws.
     */
    private void setupColorFrameList() {

        colorFrameList = findViewById(R.id.hlv_colorframe);
        final ColorFrameAdapter colorFrameAdapter = new ColorFrameAdapter(this, colorFilterColors);
        colorFrameList.setAdapter(colorFrameAdapter);

        colorFrameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // MULTIPLY multiplies each channel of the frame by the chosen color. White leaves
                // the frame unchanged, while pure red keeps only the frame's red channel and turns
                // the green and blue parts black. A new tap replaces the earlier tint; it does not
                // add to it.
                ImageEditingActivity.this.frameImage.setColorFilter(ImageEditingActivity.this.colorFilterColors[i], PorterDuff.Mode.MULTIPLY);
                // The adapter's selection is a static field set directly here, and
                // notifyDataSetChanged makes the list redraw so the highlight moves.
                ColorFrameAdapter.selectedPosition = i;
                colorFrameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens a chooser for any image type. The picked image arrives in onActivityResult under
     * request code 110, which replaces the original bitmap and opens the crop screen.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 110);
    }

    /**
     * Sets up four seek bars that share one rule. Whichever bar moves, its listener rebuilds a
     * single ColorFilter from all four current progress values and sets it on galleryImage. The
     * order in which the bars are moved therefore does not matter. An ImageView holds only one
     * color filter, so this replaces any tint from the color filter list, and a later tint
     * replaces the adjustment in turn.
     */
    private void setupAdjustSeekBars() {
        this.adjustLayout = findViewById(R.id.ll_adjust);
        this.brightnessSeekBar = findViewById(R.id.seek_brightness);
        // The bar starts at 10. A SeekBar's default maximum is already 100, so setting progress
        // before setMax still keeps the value at 10.
        this.brightnessSeekBar.setProgress(10);
        this.brightnessSeekBar.setMax(100);
        this.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The listeners read contrastSeekBar, saturationSeekBar and hueSeekBar, which are
                // only assigned further down in this method. This works because the listeners fire
                // on later changes, not while the bars are being set up.
                ColorFilter adjColor = ColorAdjustUtil.createColorFilter(brightnessSeekBar.getProgress(),
                        contrastSeekBar.getProgress(),
                        saturationSeekBar.getProgress(),
                        hueSeekBar.getProgress());
                galleryImage.setColorFilter(adjColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Hue follows the same pattern as brightness: a start value of 10 out of 100, and a
        // listener that rebuilds the combined filter from all four bars.
        this.hueSeekBar = findViewById(R.id.seek_hue);
        this.hueSeekBar.setProgress(10);
        this.hueSeekBar.setMax(100);
        this.hueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ColorFilter adjColor = ColorAdjustUtil.createColorFilter(brightnessSeekBar.getProgress(),
                        contrastSeekBar.getProgress(),
                        saturationSeekBar.getProgress(),
                        hueSeekBar.getProgress());
                galleryImage.setColorFilter(adjColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Contrast follows the same pattern, and its changes also recompute the filter from all
        // four bars.
        this.contrastSeekBar = findViewById(R.id.seek_contrast);
        this.contrastSeekBar.setProgress(10);
        this.contrastSeekBar.setMax(100);
        this.contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ColorFilter adjColor = ColorAdjustUtil.createColorFilter(brightnessSeekBar.getProgress(),
                        contrastSeekBar.getProgress(),
                        saturationSeekBar.getProgress(),
                        hueSeekBar.getProgress());
                galleryImage.setColorFilter(adjColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Saturation is the last bar set up. Once this line runs, every field the four listeners
        // read has been assigned.
        this.saturationSeekBar = findViewById(R.id.seek_saturation);
        this.saturationSeekBar.setProgress(10);
        this.saturationSeekBar.setMax(100);
        this.saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ColorFilter adjColor = ColorAdjustUtil.createColorFilter(brightnessSeekBar.getProgress(),
                        contrastSeekBar.getProgress(),
                        saturationSeekBar.getProgress(),
                        hueSeekBar.getProgress());
                galleryImage.setColorFilter(adjColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Builds the effect picker with 17 identical thumbnails. Each tap shows the progress card and
     * records position i. Positions 1 to 16 build FilterFactory's matching filter, and position 0
     * asks for the unfiltered original. The new image is set 2000 ms later on the UI thread,
     * always starting from BitmapHolder.originalBitmap.
     */
    private void setupEffectList() {

        this.effectList = findViewById(R.id.hlv_effect);
        this.effectItems = new ArrayList<>();
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectItems.add(new ThumbItem(R.mipmap.theme_thumb));
        this.effectAdapter = new EffectThumbAdapter(this, this.effectItems);
        // The progress card is shown at each tap and hidden only by the delayed runnable.
        this.progressCard = findViewById(R.id.llProgress);
        this.effectList.setAdapter(this.effectAdapter);
        this.effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                ImageEditingActivity.this.progressCard.setVisibility(View.VISIBLE);
                // The adapter marks the tapped thumbnail, and notifyDataSetChanged redraws the row
                // so the highlight moves straight away, before the delayed result appears.
                ImageEditingActivity.this.effectAdapter.setSelectedPosition(i);
                ImageEditingActivity.this.effectAdapter.notifyDataSetChanged();
                ImageEditingActivity.this.selectedEffect = i;

                switch (i) {
                    case 0:
                        // Position 0 only raises a flag and leaves photoFilter as it was. The
                        // flag is taken and cleared again when the runnable below is posted.
                        showOriginal = true;
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 1:
                        photoFilter = FilterFactory.createFilter1(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 2:
                        photoFilter = FilterFactory.createFilter2(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 3:
                        photoFilter = FilterFactory.createFilter3(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 4:
                        photoFilter = FilterFactory.createFilter4(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 5:
                        photoFilter = FilterFactory.createFilter5(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 6:
                        photoFilter = FilterFactory.createFilter6(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 7:
                        photoFilter = FilterFactory.createFilter7(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 8:
                        photoFilter = FilterFactory.createFilter8(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 9:
                        photoFilter = FilterFactory.createFilter9(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 10:
                        photoFilter = FilterFactory.createFilter10(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 11:
                        photoFilter = FilterFactory.createFilter11(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 12:
                        photoFilter = FilterFactory.createFilter12(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 13:
                        photoFilter = FilterFactory.createFilter13(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 14:
                        photoFilter = FilterFactory.createFilter14(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 15:
                        photoFilter = FilterFactory.createFilter15(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                    case 16:
                        photoFilter = FilterFactory.createFilter16(getApplicationContext());
                        Log.i("", "onItemClick: " + selectedEffect);
                        break;
                }
                // The result appears 2000 ms after the tap, while the progress card stays visible.
                // The Handler is created on the UI thread, so the runnable runs there too. It
                // uses the choice of this tap, so if two taps come within 2 s, the later choice
                // is shown last.
                final boolean chosenOriginal = showOriginal;
                final Filter chosenFilter = photoFilter;
                showOriginal = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (chosenOriginal) {
                            ImageEditingActivity.this.galleryImage.setImageBitmap(BitmapHolder.originalBitmap);
                        } else {

                            // The filter works on a new mutable ARGB_8888 copy, so this path never
                            // writes into BitmapHolder.originalBitmap. Any adjust or tint color
                            // filter on galleryImage stays, because setImageBitmap does not clear
                            // an ImageView's color filter.
                            filteredBitmap = BitmapHolder.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            ImageEditingActivity.this.galleryImage.setImageBitmap(chosenFilter.processFilter(filteredBitmap));
                        }
                        ImageEditingActivity.this.progressCard.setVisibility(View.GONE);
                    }
                }, 2000);

            }
        });
    }

    /**
     * Builds the frame picker with 80 entries. The first entry is frame_00003, which is also the
     * frame initViews and the revert dialog show, so index 0 stands for the default frame. The
     * rest follow in numeric order with 3 left out. A tap highlights the item and swaps the frame
     * image's resource.
     */
    private void setupFrameList() {
        this.frameList = findViewById(R.id.hlv_frame);
        this.frameItems = new ArrayList<>();
        this.frameItems.add(new ThumbItem(R.drawable.frame_00003, R.drawable.frame_00003));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00001, R.drawable.frame_00001));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00002, R.drawable.frame_00002));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00004, R.drawable.frame_00004));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00005, R.drawable.frame_00005));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00006, R.drawable.frame_00006));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00007, R.drawable.frame_00007));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00008, R.drawable.frame_00008));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00009, R.drawable.frame_00009));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00010, R.drawable.frame_00010));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00011, R.drawable.frame_00011));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00012, R.drawable.frame_00012));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00013, R.drawable.frame_00013));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00014, R.drawable.frame_00014));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00015, R.drawable.frame_00015));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00016, R.drawable.frame_00016));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00017, R.drawable.frame_00017));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00018, R.drawable.frame_00018));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00019, R.drawable.frame_00019));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00020, R.drawable.frame_00020));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00021, R.drawable.frame_00021));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00022, R.drawable.frame_00022));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00023, R.drawable.frame_00023));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00024, R.drawable.frame_00024));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00025, R.drawable.frame_00025));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00026, R.drawable.frame_00026));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00027, R.drawable.frame_00027));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00028, R.drawable.frame_00028));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00029, R.drawable.frame_00029));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00030, R.drawable.frame_00030));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00031, R.drawable.frame_00031));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00032, R.drawable.frame_00032));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00033, R.drawable.frame_00033));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00034, R.drawable.frame_00034));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00035, R.drawable.frame_00035));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00036, R.drawable.frame_00036));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00037, R.drawable.frame_00037));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00038, R.drawable.frame_00038));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00039, R.drawable.frame_00039));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00040, R.drawable.frame_00040));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00041, R.drawable.frame_00041));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00042, R.drawable.frame_00042));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00043, R.drawable.frame_00043));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00044, R.drawable.frame_00044));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00045, R.drawable.frame_00045));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00046, R.drawable.frame_00046));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00047, R.drawable.frame_00047));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00048, R.drawable.frame_00048));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00049, R.drawable.frame_00049));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00050, R.drawable.frame_00050));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00051, R.drawable.frame_00051));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00052, R.drawable.frame_00052));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00053, R.drawable.frame_00053));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00054, R.drawable.frame_00054));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00055, R.drawable.frame_00055));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00056, R.drawable.frame_00056));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00057, R.drawable.frame_00057));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00058, R.drawable.frame_00058));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00059, R.drawable.frame_00059));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00060, R.drawable.frame_00060));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00061, R.drawable.frame_00061));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00062, R.drawable.frame_00062));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00063, R.drawable.frame_00063));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00064, R.drawable.frame_00064));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00065, R.drawable.frame_00065));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00066, R.drawable.frame_00066));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00067, R.drawable.frame_00067));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00068, R.drawable.frame_00068));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00069, R.drawable.frame_00069));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00070, R.drawable.frame_00070));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00071, R.drawable.frame_00071));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00072, R.drawable.frame_00072));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00073, R.drawable.frame_00073));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00074, R.drawable.frame_00074));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00075, R.drawable.frame_00075));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00076, R.drawable.frame_00076));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00077, R.drawable.frame_00077));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00078, R.drawable.frame_00078));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00079, R.drawable.frame_00079));
        this.frameItems.add(new ThumbItem(R.drawable.frame_00080, R.drawable.frame_00080));
        this.frameAdapter = new FrameAdapter(this, this.frameItems);
        this.frameList.setAdapter(this.frameAdapter);
        // The starting highlight comes from BitmapHolder.frameIndex, not from the frame image that
        // is currently shown.
        this.frameAdapter.setSelectedPosition(BitmapHolder.frameIndex);
        this.frameAdapter.notifyDataSetChanged();
        this.frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                ImageEditingActivity.selectedIndex = i;
                ImageEditingActivity.this.frameAdapter.setSelectedPosition(ImageEditingActivity.selectedIndex);
                ImageEditingActivity.this.frameAdapter.notifyDataSetChanged();
                // Only the frame's resource changes here. A tint set from the color-frame list
                // stays on frameImage and applies to the new frame as well.
                ImageEditingActivity.this.frameImage.setImageResource(ImageEditingActivity.this.frameItems.get(i).getResId());
            }
        });
        // The frame list is visible at start, which matches selectButton(frameTool) at the end of
        // initViews.
        this.frameList.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the overlay picker with 11 entries. Entry 0 is a placeholder that hides both the
     * overlay and its opacity bar. Any other entry shows the overlay image with that drawable and
     * shows the bar. The overlay's alpha is left as it is between choices, so a new overlay keeps
     * the last opacity set.
     */
    private void setupOverlayList() {
        final int[] overlays = {R.mipmap.no_image, R.drawable.galaxy_00001, R.drawable.galaxy_00002, R.drawable.galaxy_00003, R.drawable.galaxy_00004, R.drawable.galaxy_00005, R.drawable.galaxy_00006, R.drawable.galaxy_00007, R.drawable.galaxy_00008, R.drawable.galaxy_00009, R.drawable.galaxy_00010};
        this.overlayList = findViewById(R.id.hlv_overlay);
        final OverlayAdapter overlayAdapter = new OverlayAdapter(this, overlays);
        this.overlayList.setAdapter(overlayAdapter);
        // The bar is found here rather than in initViews, so the opacity bar is available only
        // once this method has run.
        opacitySeekBar = findViewById(R.id.seek_opacity);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The alpha is progress / 255. Progress 255 gives full opacity, 128
                // gives about 0.5, and 0 makes the overlay invisible.
                ImageEditingActivity.overlayImage.setAlpha(progress / 255.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.overlayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                int visibility;
                // Index 0 is the placeholder. It hides the overlay but keeps its last image and
                // alpha, ready for the next choice.
                if (i == 0) {
                    visibility = View.GONE;
                    ImageEditingActivity.overlayImage.setVisibility(View.GONE);
                } else {
                    visibility = View.VISIBLE;
                    ImageEditingActivity.overlayImage.setVisibility(View.VISIBLE);
                    ImageEditingActivity.overlayImage.setImageResource(overlays[i]);
                }
                ImageEditingActivity.opacitySeekBar.setVisibility(visibility);
                overlayAdapter.setSelectedPosition(i);
                overlayAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the sticker picker with 50 drawables. Each tap decodes the chosen drawable into a new
     * StickerView, adds it to stickerLayout and to stickerViews, and makes it the active sticker.
     * Tapping the same thumbnail twice adds two separate stickers.
     */
    private void setupStickerList() {
        this.stickerList = findViewById(R.id.hlv_sticker);
        this.stickerIds = new ArrayList<>();
        this.stickerIds.add(R.drawable.sticker_00001);
        this.stickerIds.add(R.drawable.sticker_00002);
        this.stickerIds.add(R.drawable.sticker_00003);
        this.stickerIds.add(R.drawable.sticker_00004);
        this.stickerIds.add(R.drawable.sticker_00005);
        this.stickerIds.add(R.drawable.sticker_00006);
        this.stickerIds.add(R.drawable.sticker_00007);
        this.stickerIds.add(R.drawable.sticker_00008);
        this.stickerIds.add(R.drawable.sticker_00009);
        this.stickerIds.add(R.drawable.sticker_00010);
        this.stickerIds.add(R.drawable.sticker_00011);
        this.stickerIds.add(R.drawable.sticker_00012);
        this.stickerIds.add(R.drawable.sticker_00013);
        this.stickerIds.add(R.drawable.sticker_00014);
        this.stickerIds.add(R.drawable.sticker_00015);
        this.stickerIds.add(R.drawable.sticker_00016);
        this.stickerIds.add(R.drawable.sticker_00017);
        this.stickerIds.add(R.drawable.sticker_00018);
        this.stickerIds.add(R.drawable.sticker_00019);
        this.stickerIds.add(R.drawable.sticker_00020);
        this.stickerIds.add(R.drawable.sticker_00021);
        this.stickerIds.add(R.drawable.sticker_00022);
        this.stickerIds.add(R.drawable.sticker_00023);
        this.stickerIds.add(R.drawable.sticker_00024);
        this.stickerIds.add(R.drawable.sticker_00025);
        this.stickerIds.add(R.drawable.sticker_00026);
        this.stickerIds.add(R.drawable.sticker_00027);
        this.stickerIds.add(R.drawable.sticker_00028);
        this.stickerIds.add(R.drawable.sticker_00029);
        this.stickerIds.add(R.drawable.sticker_00030);
        this.stickerIds.add(R.drawable.sticker_00031);
        this.stickerIds.add(R.drawable.sticker_00032);
        this.stickerIds.add(R.drawable.sticker_00033);
        this.stickerIds.add(R.drawable.sticker_00034);
        this.stickerIds.add(R.drawable.sticker_00035);
        this.stickerIds.add(R.drawable.sticker_00036);
        this.stickerIds.add(R.drawable.sticker_00037);
        this.stickerIds.add(R.drawable.sticker_00038);
        this.stickerIds.add(R.drawable.sticker_00039);
        this.stickerIds.add(R.drawable.sticker_00040);
        this.stickerIds.add(R.drawable.sticker_00041);
        this.stickerIds.add(R.drawable.sticker_00042);
        this.stickerIds.add(R.drawable.sticker_00043);
        this.stickerIds.add(R.drawable.sticker_00044);
        this.stickerIds.add(R.drawable.sticker_00045);
        this.stickerIds.add(R.drawable.sticker_00046);
        this.stickerIds.add(R.drawable.sticker_00047);
        this.stickerIds.add(R.drawable.sticker_00048);
        this.stickerIds.add(R.drawable.sticker_00049);
        this.stickerIds.add(R.drawable.sticker_00050);
        this.stickerAdapter = new StickerAdapter(this, this.stickerIds);
        this.stickerList.setAdapter(this.stickerAdapter);
        this.stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                final StickerView sticker = new StickerView(ImageEditingActivity.this);
                // The resource is decoded afresh on every tap, so each sticker owns its own
                // bitmap.
                sticker.setBitmap(BitmapFactory.decodeResource(ImageEditingActivity.this.getResources(), ImageEditingActivity.this.stickerIds.get(i)));
                ImageEditingActivity.selectedIndex = i;
                ImageEditingActivity.this.stickerAdapter.setSelectedPosition(ImageEditingActivity.selectedIndex);
                ImageEditingActivity.this.stickerAdapter.notifyDataSetChanged();
                sticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDelete() {
                        // The sticker is removed from both the list and the layout, so the two
                        // stay in step.
                        ImageEditingActivity.this.stickerViews.remove(sticker);
                        ImageEditingActivity.this.stickerLayout.removeView(sticker);
                    }

                    @Override
                    public void onBringToFront(StickerView stickerView) {
                        // For the list [a, b, c], bringing b forward gives [a, c, b]. If the
                        // sticker is already last, the list is left as it is.
                        int indexOf = ImageEditingActivity.this.stickerViews.indexOf(stickerView);
                        if (indexOf != ImageEditingActivity.this.stickerViews.size() - 1) {
                            ImageEditingActivity.this.stickerViews.add(ImageEditingActivity.this.stickerViews.remove(indexOf));
                        }
                    }

                    @Override
                    public void onSelected(StickerView stickerView) {
                        // Selecting a sticker takes edit mode from the previous active sticker and
                        // gives it to this one.
                        ImageEditingActivity.activeSticker.setInEdit(false);
                        ImageEditingActivity.activeSticker = stickerView;
                        ImageEditingActivity.activeSticker.setInEdit(true);
                    }
                });
                // These are the params passed to addView, so the sticker view covers the whole
                // sticker layer.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                ImageEditingActivity.this.stickerLayout.addView(sticker, layoutParams);
                ImageEditingActivity.this.stickerViews.add(sticker);
                // Every new sticker becomes the active one, and whichever sticker was active
                // before leaves edit mode.
                ImageEditingActivity.this.selectSticker(sticker);
            }
        });
    }

    /**
     * Shows the interstitial only when one has finished loading. In any other case, including
     * after the listener has set the field to null, it does nothing.
     */
    private void showInterstitialAd() {
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    /**
     * Draws the layout and all its children at their current state into a new ARGB_8888 bitmap of
     * the same size. The layout must already be measured, because Bitmap.createBitmap throws for a
     * width or height of 0.
     */
    private Bitmap captureLayout(FrameLayout frameLayout) {
        Bitmap createBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    /**
     * Creates a new interstitial with the ad unit id from resources and starts loading it.
     * onResume calls this on every resume. The listener sets the field to null when the ad closes
     * or fails, so showInterstitialAd does nothing until the next resume loads another.
     */
    private void loadAd(final Context context) {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Once the field is null, this ad cannot be shown a second time.
                ImageEditingActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // After a failed load the field is null, so no ad is shown until the next onResume
                // starts a new load.
                ImageEditingActivity.this.interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }


    /**
     * Writes the bitmap as a JPEG into a folder named after the app on external storage, then asks
     * the media scanner to index it. Returns false if the file could not be written.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        // The folder sits at the root of external storage. mkdirs returns false when the folder
        // already exists, and that result is not checked.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        folder.mkdirs();
        // File names are timestamps to the second. Two saves in the same second give the same
        // name, and the second save replaces the first file.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(folder, timestamp + ".jpg");
        // The shared path is set before the write is tried, so it changes even when this method
        // then returns false.
        AppState.savedImagePath = file.getPath();
        try {
            // try-with-resources closes the stream on both the normal path and the exception path.
            try (OutputStream fileOutputStream = new FileOutputStream(file)) {
                // JPEG at quality 100. JPEG keeps no alpha channel, so any transparent area is not
                // preserved. compress reports a failed write by returning false.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    throw new IOException("JPEG not written: " + file);
                }
                fileOutputStream.flush();
            }
            // Asks the media scanner to index the new file by sending a file: URI to it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Paints all 20 toolbar and panel buttons white, then paints the given button in the accent
     * color. The accent has to come last because the given button is one of the 20. Every field
     * used here must already be set, which is why initViews calls this only after galleryButton is
     * found.
     */
    private void selectButton(ImageView imageView) {
        this.frameTool.setColorFilter(getResources().getColor(R.color.white));
        this.colorFrameTool.setColorFilter(getResources().getColor(R.color.white));
        this.adjustTool.setColorFilter(getResources().getColor(R.color.white));
        this.effectTool.setColorFilter(getResources().getColor(R.color.white));
        this.stickerTool.setColorFilter(getResources().getColor(R.color.white));
        this.textTool.setColorFilter(getResources().getColor(R.color.white));
        this.resetButton.setColorFilter(getResources().getColor(R.color.white));
        this.hueTool.setColorFilter(getResources().getColor(R.color.white));
        this.overlayTool.setColorFilter(getResources().getColor(R.color.white));
        this.galleryButton.setColorFilter(getResources().getColor(R.color.white));
        this.brightSubButton.setColorFilter(getResources().getColor(R.color.white));
        this.contrastSubButton.setColorFilter(getResources().getColor(R.color.white));
        this.saturationSubButton.setColorFilter(getResources().getColor(R.color.white));
        this.hueSubButton.setColorFilter(getResources().getColor(R.color.white));
        this.adjustCloseButton.setColorFilter(getResources().getColor(R.color.white));
        filterOpButton.setColorFilter(getResources().getColor(R.color.white));
        tonningOpButton.setColorFilter(getResources().getColor(R.color.white));
        overlayOpButton.setColorFilter(getResources().getColor(R.color.white));
        closeOpButton.setColorFilter(getResources().getColor(R.color.white));
        saveButton.setColorFilter(getResources().getColor(R.color.white));
        imageView.setColorFilter(getResources().getColor(R.color.colorAccent));
        // Attaches the slide-up animation to the list panel on every button selection.
        listPanelLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
    }

    /**
     * Moves edit mode to the given sticker. The given sticker must not be null, because it is used
     * without a check.
     */
    private void selectSticker(StickerView stickerView) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = stickerView;
        activeSticker.setInEdit(true);
    }

    /**
     * Captures the square editing area, saves it and opens the share screen. If the file could not
     * be written, it says so and stays on the editor.
     */
    private void saveAndShare() {
        // The capture is the whole square: the photo, frame, overlay and stickers, in their
        // current states.
        resultBitmap = captureLayout(this.mainLayout);
        if (!saveBitmap(resultBitmap)) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(ImageEditingActivity.this, S_ShareActivity.class));
        // The interstitial is shown after the share screen is started.
        showInterstitialAd();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        this.frameTool = findViewById(R.id.frame);
        this.frameTool.setOnClickListener(this);
        this.colorFrameTool = findViewById(R.id.iccolorframe);
        this.colorFrameTool.setOnClickListener(this);
        this.adjustTool = findViewById(R.id.adjust);
        this.adjustTool.setOnClickListener(this);
        this.hueTool = findViewById(R.id.hue);
        this.hueTool.setOnClickListener(this);
        this.effectTool = findViewById(R.id.effect);
        this.effectTool.setOnClickListener(this);
        this.overlayTool = findViewById(R.id.overlay);
        this.overlayTool.setOnClickListener(this);
        this.stickerTool = findViewById(R.id.sticker);
        this.stickerTool.setOnClickListener(this);
        this.textTool = findViewById(R.id.text);
        this.textTool.setOnClickListener(this);
        this.backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);
        this.resetButton = findViewById(R.id.reset);
        this.resetButton.setOnClickListener(this);
        this.saveButton = findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);
        // Width in pixels from the display metrics, read once when the views are set up.
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.mainLayout = findViewById(R.id.fl_main);
        // The editing area is a square one screen width wide, centered. On a 1080-pixel-wide
        // screen, the captured and saved image is 1080x1080.
        this.mainLayout.setLayoutParams(new FrameLayout.LayoutParams(this.screenWidth, this.screenWidth, Gravity.CENTER));
        this.mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch in the square clears sticker edit mode. Returning false leaves the
                // event unconsumed, so normal touch handling goes on.
                ImageEditingActivity.stickerDeselector.onDeselect();
                return false;
            }
        });


        filterOptionLayout = findViewById(R.id.filter_option_LL);
        bottomPanel = findViewById(R.id.bottomPanel);

        filterOpButton = findViewById(R.id.filter_op);
        tonningOpButton = findViewById(R.id.tonning_op);
        overlayOpButton = findViewById(R.id.overlay_op);
        closeOpButton = findViewById(R.id.close_op);

        filterOpButton.setOnClickListener(this);
        tonningOpButton.setOnClickListener(this);
        overlayOpButton.setOnClickListener(this);
        closeOpButton.setOnClickListener(this);

        this.brightSubButton = findViewById(R.id.brightbtn);
        this.contrastSubButton = findViewById(R.id.contrsatbtn);
        this.saturationSubButton = findViewById(R.id.saturationbtn);
        this.hueSubButton = findViewById(R.id.huebtn);
        this.adjustCloseButton = findViewById(R.id.adjust_close_btn);
        this.adjustPanelLayout = findViewById(R.id.adjustpanel);
        this.brightSubButton.setOnClickListener(this);
        this.contrastSubButton.setOnClickListener(this);
        this.saturationSubButton.setOnClickListener(this);
        this.hueSubButton.setOnClickListener(this);
        this.adjustCloseButton.setOnClickListener(this);
        this.galleryLayout = findViewById(R.id.fl_gallery_img);
        // The photo view is built in code and added to galleryLayout. The revert dialog can then
        // throw it away with its position, color filter and effect, and put a fresh one in its
        // place.
        this.galleryImage = new ImageView(this);
        this.galleryImage.setImageBitmap(BitmapHolder.originalBitmap);
        this.galleryImage.setOnTouchListener(new ImageTouchListener());
        this.galleryLayout.addView(this.galleryImage);
        this.frameImage = findViewById(R.id.frame_img);
        // frame_00003 is the default frame and matches entry 0 of the frame list.
        this.frameImage.setImageResource(R.drawable.frame_00003);
        overlayImage = findViewById(R.id.overlay_img);
        this.stickerLayout = findViewById(R.id.fl_sticker);
        this.stickerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the sticker layer hides the opacity bar. Returning false leaves the
                // event to normal handling.
                ImageEditingActivity.opacitySeekBar.setVisibility(View.GONE);
                return false;
            }
        });
        this.listPanelLayout = findViewById(R.id.fl_list_panel);
        // The pickers need their views found first, and loadColorFilters has to run before
        // setupColorFilterList and setupColorFrameList.
        setupFrameList();
        setupAdjustSeekBars();
        setupEffectList();
        loadColorFilters();
        setupColorFilterList();
        setupColorFrameList();
        setupStickerList();
        setupOverlayList();
        this.galleryButton = findViewById(R.id.gallery);
        this.galleryButton.setOnClickListener(this);
        // The frame tool starts highlighted, which matches the frame list being visible after
        // setupFrameList.
        selectButton(this.frameTool);
    }

    /**
     * Asks before reverting. YES gives a fresh photo view from the original bitmap, the default
     * frame with no tint, frame selection 0, no stickers and all four bars at 10, then closes the
     * adjust and filter panels and shows the bottom bar. The reset case in onClick hides the
     * overlay before this dialog opens, so the overlay stays hidden whichever button is chosen.
     */
    private void showRevertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to revert all changes?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Removing the old view and adding a new one drops its effect bitmap, its color
                // filter and whatever touch changes ImageTouchListener made.
                ImageEditingActivity.this.galleryLayout.removeAllViews();
                ImageEditingActivity.this.galleryImage = new ImageView(ImageEditingActivity.this);
                ImageEditingActivity.this.galleryImage.setImageBitmap(BitmapHolder.originalBitmap);
                ImageEditingActivity.this.galleryImage.setOnTouchListener(new ImageTouchListener());
                ImageEditingActivity.this.galleryLayout.addView(ImageEditingActivity.this.galleryImage);
                ImageEditingActivity.this.frameImage.setImageResource(R.drawable.frame_00003);
                ImageEditingActivity.this.frameImage.clearColorFilter();
                ImageEditingActivity.selectedIndex = 0;
                ImageEditingActivity.this.frameAdapter.setSelectedPosition(ImageEditingActivity.selectedIndex);
                ImageEditingActivity.this.frameAdapter.notifyDataSetChanged();
                // The layout and the list are cleared together so they stay in step.
                ImageEditingActivity.this.stickerLayout.removeAllViews();
                ImageEditingActivity.this.stickerViews.clear();
                // When a bar's value changes, its listener fires and sets ColorAdjustUtil's filter
                // on the new galleryImage. A bar already at 10 fires nothing.
                ImageEditingActivity.this.brightnessSeekBar.setProgress(10);
                ImageEditingActivity.this.contrastSeekBar.setProgress(10);
                ImageEditingActivity.this.saturationSeekBar.setProgress(10);
                ImageEditingActivity.this.hueSeekBar.setProgress(10);
                adjustPanelLayout.setVisibility(View.GONE);
                filterOptionLayout.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.VISIBLE);
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // NO only closes the dialog, but the panels and overlay that the reset case hid
                // beforehand stay hidden.
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    /**
     * Builds the tint picker. A tap applies the color at the same index of colorFilterColors to
     * the photo with MULTIPLY. That replaces any adjust filter on galleryImage, because an
     * ImageView keeps only one color filter.
     */
    private void setupColorFilterList() {
        this.colorFilterList = findViewById(R.id.hlv_colorfilter);
        final ColorFilterAdapter colorFilterAdapter = new ColorFilterAdapter(this, this.colorFilterColors, this.colorFilterNames);
        this.colorFilterList.setAdapter(colorFilterAdapter);
        this.colorFilterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                colorFilterAdapter.setSelectedPosition(i);
                // For example, a white tint leaves the photo as it is, and a gray of 0x80 in every
                // channel roughly halves each channel's brightness.
                ImageEditingActivity.this.galleryImage.setColorFilter(ImageEditingActivity.this.colorFilterColors[i], PorterDuff.Mode.MULTIPLY);
            }
        });
    }

    /**
     * Returns a bitmap with its alpha scaled by opacity, either a copy or the same object, depending on
     * whether the input is mutable.
     */
    public Bitmap applyOpacity(Bitmap bitmap, int opacity) {
        // A Canvas cannot be built on an immutable bitmap. Such input is copied first, and a
        // mutable input is changed in place.
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // The color built here is black with alpha taken from the low 8 bits of opacity, and
        // DST_IN keeps each existing pixel while multiplying its alpha by that source alpha. For
        // example, 128 gives 0x80000000 and leaves every pixel at about half its former alpha. An
        // opacity of 300 is masked to 44, so only 0..255 has a distinct effect.
        new Canvas(bitmap).drawColor((opacity & 255) << 24, PorterDuff.Mode.DST_IN);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 111 is the one the text tool passes to startActivityForResult, so this
        // branch only runs when a text image comes back.
        if (resultCode == RESULT_OK && requestCode == 111) {
            final StickerView sticker = new StickerView(this);
            // Opacity is applied before scaling, so the scaled bitmap is built from pixels whose
            // alpha has already changed.
            BitmapHolder.stickerBitmap = applyOpacity(BitmapHolder.stickerBitmap, BitmapHolder.stickerOpacity);
            // This doubles both sides with nearest-neighbour scaling because filter is false. A
            // 300x120 text image becomes 600x240.
            BitmapHolder.stickerBitmap = Bitmap.createScaledBitmap(BitmapHolder.stickerBitmap, BitmapHolder.stickerBitmap.getWidth() * 2, BitmapHolder.stickerBitmap.getHeight() * 2, false);
            sticker.setBitmap(BitmapHolder.stickerBitmap);
            sticker.setOperationListener(new StickerView.OperationListener() {
                @Override
                public void onDelete() {
                    ImageEditingActivity.this.stickerViews.remove(sticker);
                    ImageEditingActivity.this.stickerLayout.removeView(sticker);
                }

                @Override
                public void onBringToFront(StickerView stickerView) {
                    int indexOf = ImageEditingActivity.this.stickerViews.indexOf(stickerView);
                    if (indexOf != ImageEditingActivity.this.stickerViews.size() - 1) {
                        ImageEditingActivity.this.stickerViews.add(ImageEditingActivity.this.stickerViews.remove(indexOf));
                    }
                }

                @Override
                public void onSelected(StickerView stickerView) {
                    ImageEditingActivity.activeSticker.setInEdit(false);
                    ImageEditingActivity.activeSticker = stickerView;
                    ImageEditingActivity.activeSticker.setInEdit(true);
                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
            // addView uses the params passed to it, so the 200x200 params set just before do not
            // apply.
            this.stickerLayout.addView(sticker, layoutParams);
            this.stickerViews.add(sticker);
            // The new text sticker takes edit mode from whichever sticker held it.
            selectSticker(sticker);
        }
        // The intent and its data are both checked, so a pick that returns no URI is ignored.
        if (requestCode == 110 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            try {
                // The full-size image is decoded and replaces the original bitmap that later
                // effects and reverts start from. If decoding throws IOException, the stack trace
                // is printed and the crop screen is not opened.
                BitmapHolder.originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
                startActivity(new Intent(this, CropImageActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View view) {
        ImageView selectedTool;
        switch (view.getId()) {
            // Adjust hides the filter options and the bottom bar and opens the adjust panel. Its
            // brightness bar is made visible, while the adjustLayout that holds the bars keeps
            // whatever visibility it had.
            case R.id.adjust:
                stickerDeselector.onDeselect();

                filterOptionLayout.setVisibility(View.GONE);
                adjustPanelLayout.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.GONE);

                this.frameList.setVisibility(View.GONE);
                this.colorFrameList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.overlayList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                this.colorFilterList.setVisibility(View.GONE);
                this.brightnessSeekBar.setVisibility(View.VISIBLE);
                selectedTool = this.adjustTool;
                break;
            case R.id.gallery:
                // The gallery picker opens and the current highlight stays as it is.
                openGallery();
                opacitySeekBar.setVisibility(View.GONE);
                return;
            case R.id.frame:
                stickerDeselector.onDeselect();

                // A second tap on the frame tool hides the list, so the tool works as a toggle.
                if (frameList.getVisibility() == View.VISIBLE) {
                    frameList.setVisibility(View.GONE);
                    colorFrameList.setVisibility(View.GONE);
                } else {
                    frameList.setVisibility(View.VISIBLE);
                }

                adjustLayout.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                colorFilterList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                selectedTool = frameTool;
                break;
            case R.id.iccolorframe:

                stickerDeselector.onDeselect();

                // This is the same toggle for the color-frame list. Showing it always hides the
                // frame list.
                if (colorFrameList.getVisibility() == View.VISIBLE) {
                    colorFrameList.setVisibility(View.GONE);
                } else {
                    colorFrameList.setVisibility(View.VISIBLE);
                }

                frameList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                colorFilterList.setVisibility(View.GONE);
                selectedTool = colorFrameTool;
                break;
            // Closes every list and the adjust panel and brings back the bottom bar.
            case R.id.adjust_close_btn:
                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                filterOptionLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                colorFilterList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                adjustPanelLayout.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.VISIBLE);
                selectedTool = adjustCloseButton;
                break;
            // Each adjust sub-button shows adjustLayout with just its own bar. The four cases
            // differ only in which bar stays visible.
            case R.id.brightbtn:
                adjustLayout.setVisibility(View.VISIBLE);
                brightnessSeekBar.setVisibility(View.VISIBLE);
                contrastSeekBar.setVisibility(View.GONE);
                saturationSeekBar.setVisibility(View.GONE);
                hueSeekBar.setVisibility(View.GONE);
                selectedTool = brightSubButton;
                break;
            // Closes every list and the filter options row and brings back the bottom bar. This is
            // the way out of the effect tool.
            case R.id.close_op:
                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                filterOptionLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                colorFilterList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.VISIBLE);
                selectedTool = closeOpButton;
                break;
            case R.id.contrsatbtn:
                adjustLayout.setVisibility(View.VISIBLE);
                brightnessSeekBar.setVisibility(View.GONE);
                contrastSeekBar.setVisibility(View.VISIBLE);
                saturationSeekBar.setVisibility(View.GONE);
                hueSeekBar.setVisibility(View.GONE);
                selectedTool = contrastSubButton;
                break;
            // Effect replaces the bottom bar with the filter options row. From there, filter_op,
            // tonning_op and overlay_op toggle their lists.
            case R.id.effect:
                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                filterOptionLayout.setVisibility(View.VISIBLE);
                stickerDeselector.onDeselect();
                effectList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                colorFilterList.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                selectedTool = effectTool;
                break;
            // The effect list toggles on repeated taps. The bottom bar stays hidden while the
            // filter options are in use.
            case R.id.filter_op:
                stickerDeselector.onDeselect();

                if (effectList.getVisibility() == View.VISIBLE) {
                    effectList.setVisibility(View.GONE);
                } else {
                    effectList.setVisibility(View.VISIBLE);
                }
                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                colorFilterList.setVisibility(View.GONE);
                selectedTool = filterOpButton;
                break;
            // This toggles the tint list and hides every other list.
            case R.id.tonning_op:
                stickerDeselector.onDeselect();

                if (colorFilterList.getVisibility() == View.VISIBLE) {
                    colorFilterList.setVisibility(View.GONE);
                } else {
                    colorFilterList.setVisibility(View.VISIBLE);
                }

                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                selectedTool = tonningOpButton;
                break;
            // This toggles the overlay list. The opacity bar is hidden until an overlay other than
            // entry 0 is picked.
            case R.id.overlay_op:
                stickerDeselector.onDeselect();

                if (overlayList.getVisibility() == View.VISIBLE) {
                    overlayList.setVisibility(View.GONE);
                } else {
                    overlayList.setVisibility(View.VISIBLE);
                }
                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                colorFilterList.setVisibility(View.GONE);
                selectedTool = overlayOpButton;
                break;
            case R.id.huebtn:
                adjustLayout.setVisibility(View.VISIBLE);
                brightnessSeekBar.setVisibility(View.GONE);
                contrastSeekBar.setVisibility(View.GONE);
                saturationSeekBar.setVisibility(View.GONE);
                hueSeekBar.setVisibility(View.VISIBLE);
                selectedTool = hueSubButton;
                break;
            case R.id.iv_back:
                // Back goes through onBackPressed, so a button tap and the system back key behave
                // the same.
                onBackPressed();
                return;
            case R.id.overlay:
                // The overlay toolbar button only hides the color-frame list. It leaves the
                // highlight as it is.
                this.colorFrameList.setVisibility(View.GONE);
                return;
            // Hides the lists and the overlay image before asking, then highlights reset and opens
            // the revert dialog.
            case R.id.reset:
                stickerDeselector.onDeselect();

                this.frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                this.adjustLayout.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.overlayList.setVisibility(View.GONE);
                overlayImage.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                selectButton(this.resetButton);
                showRevertDialog();
                return;
            case R.id.saturationbtn:
                adjustLayout.setVisibility(View.VISIBLE);
                brightnessSeekBar.setVisibility(View.GONE);
                contrastSeekBar.setVisibility(View.GONE);
                saturationSeekBar.setVisibility(View.VISIBLE);
                hueSeekBar.setVisibility(View.GONE);
                selectedTool = saturationSubButton;
                break;
            // Edit mode is cleared and the lists are closed before the square is captured, so no
            // sticker is in edit mode when it is drawn.
            case R.id.save:
                stickerDeselector.onDeselect();
                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);

                saveAndShare();
                selectedTool = this.saveButton;
                break;
            case R.id.sticker:
                stickerDeselector.onDeselect();

                if (stickerList.getVisibility() == View.VISIBLE) {
                    stickerList.setVisibility(View.GONE);
                } else {
                    stickerList.setVisibility(View.VISIBLE);
                }
                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);

                selectedTool = stickerTool;
                break;
            case R.id.text:
                stickerDeselector.onDeselect();

                frameList.setVisibility(View.GONE);
                colorFrameList.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);

                // The text screen is opened for a result, and its image comes back under code 111
                // in onActivityResult.
                startActivityForResult(new Intent(this, AddTextActivity.class), 111);
                selectedTool = this.textTool;
                break;
            default:
                return;
        }
        // Only cases that break reach this line and highlight their button.
        selectButton(selectedTool);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is set to full screen before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_editing);
        initViews();
    }

    @Override
    protected void onResume() {
        // A new interstitial is requested on every resume, including the return from the share,
        // text, gallery and crop screens.
        super.onResume();
        loadAd(this);
    }


    /**
     * Copies the colorfilter resource array into colorFilterColors, one int per entry. An entry
     * that is not a color reads as 0. The TypedArray is recycled once it has been read.
     */
    public void loadColorFilters() {
        TypedArray obtainTypedArray = getApplication().getResources().obtainTypedArray(R.array.colorfilter);
        // The size of the int array equals the resource array's length, so the tint and
        // color-frame lists have that many items.
        this.colorFilterColors = new int[obtainTypedArray.length()];
        for (int i = 0; i < obtainTypedArray.length(); i++) {
            this.colorFilterColors[i] = obtainTypedArray.getColor(i, 0);
        }
        obtainTypedArray.recycle();
    }

    static {
        // The native library is loaded once, when the class is first initialized, before onCreate
        // of any instance runs.
        System.loadLibrary("NativeImageProcessor");
    }
}
