/*
 * Lets the user choose a crop frame over the image in BitmapHolder.originalBitmap, rotate that
 * image, and pass the crop on to the editing screen. initViews loads the bitmap into the
 * CropImageView, wires nine ratio options plus the close, rotate and Done controls, and highlights
 * 1:1. onClick dispatches on the view id. A ratio option clears all highlights through
 * resetRatioSelection, tints the chosen option and changes the frame. Done writes the cropped
 * bitmap back into the static holder and then starts ImageEditingActivity, so the holder must
 * already hold a bitmap when this activity opens.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.BitmapHolder;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.R;
import com.isseiaoki.simplecropview.CropImageView;

/**
 * Crop screen. It shows the image held in BitmapHolder.originalBitmap, and on Done it replaces that bitmap
 * with the cropped result before opening ImageEditingActivity.
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the loaded image, the crop frame and the rotation, and is the only source of the
     * cropped bitmap on Done.
     */
    private CropImageView cropImageView;

    /**
     * Each ratio option is three views: a LinearLayout that takes the click, an ImageView icon and
     * a TextView label. Only the layouts get listeners; the icons and labels are just recolored.
     */
    private LinearLayout ll_free, ll_Original, ll_1_1, ll_3_4, ll_4_3, ll_4_6, ll_6_4, ll_9_16, ll_16_9;
    private ImageView iv_free, iv_Original, iv_1_1, iv_3_4, iv_4_3, iv_4_6, iv_6_4, iv_9_16, iv_16_9;
    private TextView tv_free, tv_Original, tv_1_1, tv_3_4, tv_4_3, tv_4_6, tv_6_4, tv_9_16, tv_16_9;

    /**
     * Only delegates to the default behavior. The close button calls this too, so close and system
     * Back take the same path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this call
        // must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing the same value as flags and mask sets only the fullscreen bit and leaves the
        // other window flags untouched.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop_image);

        // Runs after setContentView because every findViewById inside needs the inflated layout;
        // called earlier, the lookups would return null.
        initViews();
    }

    private void initViews() {
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // BitmapHolder.originalBitmap has to be set before this activity starts, since it is the only
        // image source here.
        cropImageView.setImageBitmap(BitmapHolder.originalBitmap);
        // Starts the frame as a square, which matches the 1:1 highlight set below.
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

        ll_free = (LinearLayout) findViewById(R.id.lll_free);
        ll_free.setOnClickListener(this);

        ll_Original = (LinearLayout) findViewById(R.id.lll_Original);
        ll_Original.setOnClickListener(this);

        ll_1_1 = (LinearLayout) findViewById(R.id.lll_1_1);
        ll_1_1.setOnClickListener(this);

        ll_3_4 = (LinearLayout) findViewById(R.id.lll_3_4);
        ll_3_4.setOnClickListener(this);

        ll_4_3 = (LinearLayout) findViewById(R.id.lll_4_3);
        ll_4_3.setOnClickListener(this);

        ll_4_6 = (LinearLayout) findViewById(R.id.lll_4_6);
        ll_4_6.setOnClickListener(this);

        ll_6_4 = (LinearLayout) findViewById(R.id.lll_6_4);
        ll_6_4.setOnClickListener(this);

        ll_9_16 = (LinearLayout) findViewById(R.id.lll_9_16);
        ll_9_16.setOnClickListener(this);

        ll_16_9 = (LinearLayout) findViewById(R.id.lll_16_9);
        ll_16_9.setOnClickListener(this);

        iv_free = (ImageView) findViewById(R.id.ll_free);
        iv_Original = (ImageView) findViewById(R.id.ll_Original);
        iv_1_1 = (ImageView) findViewById(R.id.ll_1_1);
        iv_3_4 = (ImageView) findViewById(R.id.ll_3_4);
        iv_4_3 = (ImageView) findViewById(R.id.ll_4_3);
        iv_4_6 = (ImageView) findViewById(R.id.ll_4_6);
        iv_6_4 = (ImageView) findViewById(R.id.ll_6_4);
        iv_9_16 = (ImageView) findViewById(R.id.ll_9_16);
        iv_16_9 = (ImageView) findViewById(R.id.ll_16_9);

        tv_free = (TextView) findViewById(R.id.tv_free);
        tv_Original = (TextView) findViewById(R.id.tv_Original);
        tv_1_1 = (TextView) findViewById(R.id.tv_1_1);
        tv_3_4 = (TextView) findViewById(R.id.tv_3_4);
        tv_4_3 = (TextView) findViewById(R.id.tv_4_3);
        tv_4_6 = (TextView) findViewById(R.id.tv_4_6);
        tv_6_4 = (TextView) findViewById(R.id.tv_6_4);
        tv_9_16 = (TextView) findViewById(R.id.tv_9_16);
        tv_16_9 = (TextView) findViewById(R.id.tv_16_9);

        // Clearing every button first and then tinting one leaves exactly one ratio highlighted:
        // 1:1, the SQUARE mode the frame starts in.
        resetRatioSelection();

        // The accent color on both icon and label marks the selected option.
        iv_1_1.setColorFilter(getResources().getColor(R.color.colorAccent));
        tv_1_1.setTextColor(getResources().getColor(R.color.colorAccent));

        // These four controls are not kept in fields because only their clicks matter, and onClick
        // matches them by id.
        findViewById(R.id.buttonclose).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.buttonDone).setOnClickListener(this);
    }

    /**
     * Icons get their filter removed, not set to a color, so they fall back to their drawable's
     * own colors. Labels are set to white explicitly, so white is the unselected text color.
     */
    private void resetRatioSelection() {
        iv_free.setColorFilter(null);
        iv_Original.setColorFilter(null);
        iv_1_1.setColorFilter(null);
        iv_3_4.setColorFilter(null);
        iv_4_3.setColorFilter(null);
        iv_4_6.setColorFilter(null);
        iv_6_4.setColorFilter(null);
        iv_9_16.setColorFilter(null);
        iv_16_9.setColorFilter(null);

        tv_free.setTextColor(getResources().getColor(R.color.white));
        tv_Original.setTextColor(getResources().getColor(R.color.white));
        tv_1_1.setTextColor(getResources().getColor(R.color.white));
        tv_3_4.setTextColor(getResources().getColor(R.color.white));
        tv_4_3.setTextColor(getResources().getColor(R.color.white));
        tv_4_6.setTextColor(getResources().getColor(R.color.white));
        tv_6_4.setTextColor(getResources().getColor(R.color.white));
        tv_9_16.setTextColor(getResources().getColor(R.color.white));
        tv_16_9.setTextColor(getResources().getColor(R.color.white));

    }


    @Override
    public void onClick(View v) {
        // Clicks from ids not listed here match no case and do nothing.
        switch (v.getId()) {
            case R.id.buttonclose: {
                // Close leaves BitmapHolder.originalBitmap unchanged, so the uncropped image stays in the
                // holder.
                onBackPressed();
            }
            break;
            case R.id.buttonDone: {
                try {
                    // The view still holds the image loaded in initViews. Coming back here and
                    // pressing Done again therefore crops from that image, not from the earlier
                    // crop now in the holder.
                    BitmapHolder.originalBitmap = cropImageView.getCroppedBitmap();
                    // The holder is assigned before this start, so the new screen finds the
                    // cropped bitmap. This activity is not finished, so it stays on the back
                    // stack.
                    startActivity(new Intent(CropImageActivity.this, ImageEditingActivity.class));
                } catch (Exception e) {

                }
            }
            break;
            case R.id.buttonRotateLeft:
                // Minus 90 degrees turns the image counterclockwise, and the right button turns it
                // 90 degrees the other way. Two left presses give 180 degrees, the same as two
                // right presses.
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.lll_free:
                resetRatioSelection();
                iv_free.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_free.setTextColor(getResources().getColor(R.color.colorAccent));
                // The frame can be dragged to any width and height with no fixed ratio.
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;

            case R.id.lll_Original:
                resetRatioSelection();
                iv_Original.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_Original.setTextColor(getResources().getColor(R.color.colorAccent));
                // Shown as "Original": the frame takes the image's own aspect ratio, so a 4000 by
                // 3000 photo gets a 4:3 frame.
                cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;

            case R.id.lll_1_1:
                resetRatioSelection();
                iv_1_1.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_1_1.setTextColor(getResources().getColor(R.color.colorAccent));
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.lll_3_4:
                resetRatioSelection();
                iv_3_4.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_3_4.setTextColor(getResources().getColor(R.color.colorAccent));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.lll_4_3:
                resetRatioSelection();
                iv_4_3.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_4_3.setTextColor(getResources().getColor(R.color.colorAccent));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.lll_4_6:
                resetRatioSelection();
                iv_4_6.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_4_6.setTextColor(getResources().getColor(R.color.colorAccent));
                // Width 4 to height 6 is a portrait 2:3 shape. For example, a frame 600 wide is
                // 900 tall.
                cropImageView.setCustomRatio(4, 6);
                break;
            case R.id.lll_6_4:
                resetRatioSelection();
                iv_6_4.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_6_4.setTextColor(getResources().getColor(R.color.colorAccent));
                // The transpose of the case above: a landscape 3:2 frame, 900 wide for every 600
                // tall.
                cropImageView.setCustomRatio(6, 4);
                break;
            case R.id.lll_9_16:
                resetRatioSelection();
                iv_9_16.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_9_16.setTextColor(getResources().getColor(R.color.colorAccent));
                // Like 16:9 below, this uses a built-in mode rather than setCustomRatio. 9:16 is
                // the portrait form and 16:9 the landscape one.
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.lll_16_9:
                resetRatioSelection();
                iv_16_9.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_16_9.setTextColor(getResources().getColor(R.color.colorAccent));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
        }
    }
}
