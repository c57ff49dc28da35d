/*
 * Builds a styled text sticker. The user types into an input field and copies the text into a
 * preview TextView, then styles that preview with font, color, background color, repeating pattern
 * fill, shadow, opacity and size controls. onCreate inflates the layout and calls bindViews, which
 * finds the views, wires the listeners, loads the color arrays and fills the four horizontal
 * lists. Each list click applies its choice to the preview, stores the position in a static
 * selectedPosition on its adapter and refreshes that adapter. Confirming renders the preview into
 * a bitmap, stores it with the opacity in static BitmapHolder fields and finishes with RESULT_OK;
 * closing finishes with RESULT_CANCELED.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities;

import adapters.BackgroundListAdapter;
import adapters.ColorFrameAdapter;
import adapters.FontListAdapter;
import adapters.TextureListAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.R;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.BitmapHolder;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.HorizontalListView;

import java.io.IOException;

@SuppressLint({"Range"})
public class AddTextActivity extends AppCompatActivity {
    // Static, so it is shared by every instance. setupFontList replaces it on each successful
    // asset listing with "font/"-prefixed paths, and position i in the font list opens
    // fontFiles[i].
    public static String[] fontFiles = null;
    // Set to true only by the done handler, after a non-empty capture. Nothing in this class sets
    // it back to false.
    public static boolean textDone;
    LinearLayout bgButton;
    LinearLayout bgLayout;
    ImageView bgIcon;
    HorizontalListView bgList;
    LinearLayout colorButton;
    LinearLayout colorLayout;
    ImageView colorIcon;
    HorizontalListView colorList;
    // Filled by loadColorArrays from the rainbow array resource.
    public int[] rainbowColors;
    // Filled by loadColorArrays from textcolorarr. Both the text color list and the background
    // list are built from this array, so position i gives the same color value in either list.
    public int[] colors;
    LinearLayout fontButton;
    LinearLayout fontLayout;
    ImageView fontIcon;
    HorizontalListView fontList;
    LinearLayout inputLayout;
    LinearLayout shadowButton;
    ImageView shadowIcon;
    // While true, the next shadow press adds the shadow and sets this to false. While false, the
    // next press removes the shadow and sets it back to true.
    boolean shadowEnabled = true;
    LinearLayout opacityButton;
    ImageView opacityIcon;
    LinearLayout opacityLayout;
    LinearLayout sizeButton;
    LinearLayout sizeLayout;
    ImageView sizeIcon;
    EditText inputText;
    // fontSelected and fontIndex record the latest font pick from the font list's click handler.
    boolean fontSelected;
    int fontIndex;
    LinearLayout textureButton;
    ImageView textureIcon;
    LinearLayout textureLayout;
    HorizontalListView textureList;
    ImageView editDoneIcon;
    TextView resultText;
    private ImageView close;
    private ImageView done;
    private SeekBar opacity;
    private SeekBar size;
    private TextView title;

    // Needs colors to be loaded already. bindViews calls loadColorArrays before this method.
    private void setupColorPicker() {
        ColorFrameAdapter adapter = new ColorFrameAdapter(this, colors);
        this.colorList.setAdapter(adapter);
        this.colorList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (resultText.getText().toString() == null) {
                    return;
                }
                resultText.setTextColor(Color.TRANSPARENT);
                // The hint color is set too, so an empty preview shows its hint in the chosen
                // color.
                resultText.setTextColor(colors[i]);
                resultText.setHintTextColor(colors[i]);
                // The picked position goes into the adapter's static field, and
                // notifyDataSetChanged asks the list to rebind its items.
                ColorFrameAdapter.selectedPosition = i;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupTextureList() {
        // Ten patterns; list position i maps to patterns[i] in the click handler.
        final int[] patterns = new int[]{R.drawable.pattern_01, R.drawable.pattern_02, R.drawable.pattern_03, R.drawable.pattern_04, R.drawable.pattern_05, R.drawable.pattern_06
                , R.drawable.pattern_07, R.drawable.pattern_08, R.drawable.pattern_09, R.drawable.pattern_10};
        final TextureListAdapter textureListAdapter = new TextureListAdapter(this, patterns);
        this.textureList.setAdapter(textureListAdapter);
        this.textureList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Fill the text glyphs with the selected repeating pattern
                BitmapShader bitmapShader = new BitmapShader(BitmapFactory.decodeResource(getResources(), patterns[i]), TileMode.REPEAT, TileMode.REPEAT);
                // The text view draws in a software layer while the pattern shader is set.
                resultText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The shader stays on the paint after this, and no handler in this class clears
                // it. While a shader is set, the paint takes its fill from the pattern rather than
                // from the text color.
                resultText.getPaint().setShader(bitmapShader);
                TextureListAdapter.selectedPosition = i;
                textureListAdapter.notifyDataSetChanged();
            }
        });
    }

    // Renders the view, including its background, into a new bitmap
    public static Bitmap captureView(View view) {
        // The view must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException for a width or height of 0. A 600×200 preview gives a 600×200
        // ARGB_8888 bitmap of 480,000 bytes.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        // Draws the view's own content, text included, at its own size onto the bitmap.
        view.draw(canvas);
        return createBitmap;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a new unattached View stands in, so there is still a view to take
        // the window token from.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    // Order matters here. Every view must be found before its listener is attached.
    // loadColorArrays must run before setupColorPicker and setupBackgroundList, because both pass
    // colors into their adapters. The icons bound here are tinted by resetIconColors in onCreate.
    private void bindViews() {
        this.fontIcon = (ImageView) findViewById(R.id.i1);
        this.colorIcon = (ImageView) findViewById(R.id.i2);
        this.bgIcon = (ImageView) findViewById(R.id.i4);
        this.opacityIcon = (ImageView) findViewById(R.id.i5);
        this.sizeIcon = (ImageView) findViewById(R.id.i6);
        this.textureIcon = (ImageView) findViewById(R.id.i7);
        this.inputLayout = (LinearLayout) findViewById(R.id.edittextLL);
        // Tapping the input area toggles the soft keyboard and gives focus to the preview, not to
        // the input field.
        this.inputLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(resultText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                resultText.requestFocus();
            }
        });
        this.inputText = (EditText) findViewById(R.id.edittext);
        this.resultText = (TextView) findViewById(R.id.resultTextview);
        this.fontButton = (LinearLayout) findViewById(R.id.text_font);
        this.colorButton = (LinearLayout) findViewById(R.id.text_color);
        this.shadowButton = (LinearLayout) findViewById(R.id.text_shadow);
        this.shadowIcon = (ImageView) findViewById(R.id.ic_shadow);
        this.bgButton = (LinearLayout) findViewById(R.id.text_bg);
        this.sizeButton = (LinearLayout) findViewById(R.id.text_size);
        this.opacityButton = (LinearLayout) findViewById(R.id.text_opacity);
        this.textureButton = (LinearLayout) findViewById(R.id.text_bg_texture);
        this.fontLayout = (LinearLayout) findViewById(R.id.textfontLL);
        this.colorLayout = (LinearLayout) findViewById(R.id.textcolorLL);
        this.bgLayout = (LinearLayout) findViewById(R.id.textbgLL);
        this.textureLayout = (LinearLayout) findViewById(R.id.textureLL);
        this.opacityLayout = (LinearLayout) findViewById(R.id.textopacityLL);
        this.sizeLayout = (LinearLayout) findViewById(R.id.textsizeLL);
        this.fontList = (HorizontalListView) findViewById(R.id.fontGV);
        this.colorList = (HorizontalListView) findViewById(R.id.colorGV);
        this.bgList = (HorizontalListView) findViewById(R.id.bgGV);
        this.textureList = (HorizontalListView) findViewById(R.id.textureGv);
        this.opacity = (SeekBar) findViewById(R.id.seek_opacity);
        this.opacity.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to view alpha. For example, 128 gives 128 / 255 ≈ 0.50 and 255
                // gives 1.0, fully opaque.
                resultText.setAlpha(progress / 255.0f);
            }
        });
        this.size = (SeekBar) findViewById(R.id.seek_size);
        this.size.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is used directly as a size in pixels.
                resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
            }
        });
        this.close = (ImageView) findViewById(R.id.close);
        this.close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the preview's text, focus, alpha, background and text color, and puts the
                // opacity bar back to 255, before cancelling.
                resultText.setText("");
                resultText.clearFocus();
                resultText.setAlpha(255.0f);
                // setProgress triggers onProgressChanged whenever the value changes, so the
                // preview alpha is also set to 255 / 255 = 1.0.
                opacity.setProgress(255);
                resultText.setBackgroundColor(Color.TRANSPARENT);
                resultText.setTextColor(Color.BLACK);
                // BitmapHolder is left untouched on this path.
                setResult(RESULT_CANCELED);
                finish();

            }
        });
        this.title = (TextView) findViewById(R.id.titleAddText);
        // The title uses the typeface that BitmapHolder.getTypeface provides for this context.
        this.title.setTypeface(BitmapHolder.getTypeface(this));
        this.editDoneIcon = (ImageView) findViewById(R.id.editDone);
        this.editDoneIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The input field is only a staging area. The preview changes only when this icon
                // is pressed. After copying, the input is cleared and its cursor, the icon and the
                // keyboard are all hidden.
                resultText.setText(inputText.getText().toString());
                inputText.setCursorVisible(false);
                inputText.setText("");
                editDoneIcon.setVisibility(View.GONE);
                hideKeyboard(AddTextActivity.this);
            }
        });
        this.inputText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input shows the edit-done icon and the cursor. The edit-done handler
                // hides both again.
                editDoneIcon.setVisibility(View.VISIBLE);
                inputText.setCursorVisible(true);
            }
        });
        this.done = (ImageView) findViewById(R.id.done);
        this.done.setOnClickListener(new OnClickListener() {
            @SuppressLint("Range")
            @Override
            public void onClick(View view) {

                // Checks the preview, not the input field. Text that was typed but not confirmed
                // with the edit-done icon still counts as empty and only produces the toast.
                if (resultText.length() == 0) {
                    Toast.makeText(AddTextActivity.this, "Please Enter Something", Toast.LENGTH_SHORT).show();
                    return;
                }
                textDone = true;
                // Stores the raw progress value, for example 128, not the 0–1 alpha applied to the
                // view.
                BitmapHolder.stickerOpacity = opacity.getProgress();
                // Hides any cursor first so it is not drawn into the captured bitmap.
                resultText.setCursorVisible(false);
                // Capture has to happen before the text and styling are reset below, or the bitmap
                // would show the cleared view. BitmapHolder.stickerBitmap and BitmapHolder.stickerOpacity are
                // how the result reaches the caller.
                BitmapHolder.stickerBitmap = AddTextActivity.captureView(resultText);
                // The same reset as the close handler, plus the hint color. It leaves the preview
                // in its default styling.
                resultText.setText("");
                resultText.clearFocus();
                resultText.setAlpha(255.0f);
                opacity.setProgress(255);
                resultText.setBackgroundColor(Color.TRANSPARENT);
                resultText.setTextColor(Color.BLACK);
                resultText.setHintTextColor(Color.BLACK);
                // Only this path sets textDone and fills BitmapHolder.
                setResult(RESULT_OK);
                finish();

            }
        });
        // The color arrays are loaded before the lists that use them. The panels other than fonts
        // are then hidden, and the font panel keeps the visibility the layout gives it.
        loadColorArrays();
        setupColorPicker();
        setupFontList();
        setupBackgroundList();
        setupTextureList();
        this.colorLayout.setVisibility(View.GONE);
        this.bgLayout.setVisibility(View.GONE);
        this.opacityLayout.setVisibility(View.GONE);
        this.sizeLayout.setVisibility(View.GONE);
        this.textureLayout.setVisibility(View.GONE);
        // Each panel button follows the same steps. It hides the keyboard, resets all icon tints
        // to white and tints its own icon with the accent color. If its panel is hidden, it shows
        // that panel and hides the other five. Pressing the button again while its panel is open
        // leaves the panel open.
        this.fontButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);
                resetIconColors();
                fontIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                if (fontLayout.getVisibility() == View.GONE) {
                    fontLayout.setVisibility(View.VISIBLE);
                    colorLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.GONE);
                    opacityLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.GONE);
                    textureLayout.setVisibility(View.GONE);
                }
            }
        });
        this.colorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);
                resetIconColors();
                colorIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                if (colorLayout.getVisibility() == View.GONE) {
                    colorList.setVisibility(View.GONE);
                    colorList.setVisibility(View.VISIBLE);
                    colorLayout.setVisibility(View.VISIBLE);
                    fontLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.GONE);
                    opacityLayout.setVisibility(View.GONE);
                    textureLayout.setVisibility(View.GONE);
                }
            }
        });
        this.bgButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);
                resetIconColors();
                bgIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                if (bgLayout.getVisibility() == View.GONE) {
                    bgLayout.setVisibility(View.VISIBLE);
                    fontLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.GONE);
                    opacityLayout.setVisibility(View.GONE);
                    textureLayout.setVisibility(View.GONE);
                }
            }


        });
        // Unlike the panel buttons, the shadow button changes no panel visibility. It only toggles
        // the preview's shadow and tints its own icon.
        this.shadowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);
                resetIconColors();
                shadowIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                // Toggles the text shadow on and off
                if (shadowEnabled) {
                    // Shadow with blur radius 5, offset 1 pixel left and 1 pixel down, in black.
                    resultText.setShadowLayer(5.0f, -1.0f, 1.0f, Color.BLACK);
                    shadowIcon.setImageResource(R.drawable.ic_shdow2);
                    shadowEnabled = false;
                    return;
                }
                shadowIcon.setImageResource(R.drawable.ic_shdow2);
                // A radius of 0 removes the paint's shadow layer, so the offsets and the color
                // here have no visible effect.
                resultText.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
                shadowEnabled = true;
            }
        });
        // Shows the opacity panel and hides the font, color, background, size and texture panels.
        this.opacityButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);
                resetIconColors();
                opacityIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                if (opacityLayout.getVisibility() == View.GONE) {
                    opacityLayout.setVisibility(View.VISIBLE);
                    fontLayout.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.GONE);
                    textureLayout.setVisibility(View.GONE);
                }
            }
        });
        // Shows the size panel and hides the font, color, background, texture and opacity panels.
        this.sizeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);
                resetIconColors();
                sizeIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                if (sizeLayout.getVisibility() == View.GONE) {
                    sizeLayout.setVisibility(View.VISIBLE);
                    fontLayout.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.GONE);
                    textureLayout.setVisibility(View.GONE);
                    opacityLayout.setVisibility(View.GONE);
                }
            }
        });
        // Shows the pattern panel and hides the font, color, background, opacity and size panels.
        this.textureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AddTextActivity.this);
                resetIconColors();
                textureIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                if (textureLayout.getVisibility() == View.GONE) {
                    textureLayout.setVisibility(View.VISIBLE);
                    fontLayout.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.GONE);
                    opacityLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    // Needs colors to be loaded first. A pick fills the preview's whole background with colors[i],
    // and captureView draws that background into the sticker bitmap.
    private void setupBackgroundList() {
        final BackgroundListAdapter backgroundListAdapter = new BackgroundListAdapter(this, this.colors);
        this.bgList.setAdapter(backgroundListAdapter);
        this.bgList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                resultText.setBackgroundColor(colors[i]);
                BackgroundListAdapter.selectedPosition = i;
                backgroundListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupFontList() {
        try {
            // Lists the file names in the "font" asset folder. If an IOException is thrown, the
            // trace is printed and fontFiles keeps its previous value.
            fontFiles = getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When no listing is available, the font list gets neither an adapter nor a click
        // listener.
        if (fontFiles != null) {
            // Turn the file names into asset paths
            for (int i = 0; i < fontFiles.length; i++) {
                // Prefixes each entry with the folder name, so "a.ttf" becomes "font/a.ttf", the
                // path that Typeface.createFromAsset expects.
                fontFiles[i] = "font/" + fontFiles[i];
            }
            final FontListAdapter fontListAdapter = new FontListAdapter(this, fontFiles);
            this.fontList.setAdapter(fontListAdapter);
            this.fontList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    // Builds a new Typeface from the asset on every click.
                    resultText.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[i]));
                    fontSelected = true;
                    fontIndex = i;
                    FontListAdapter.selectedPosition = i;
                    fontListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before bindViews, because bindViews finds every view by id.
        // Afterwards the input cursor is hidden and the font icon is given the accent tint,
        // marking fonts as the starting panel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textdemolayout);
        bindViews();
        inputText.setCursorVisible(false);
        resetIconColors();
        fontIcon.setColorFilter(getResources().getColor(R.color.colorAccent));

    }

    public void loadColorArrays() {
        // Each entry is read with getColor(i, 0), so an entry that is not a color becomes 0. The
        // array length sets the array size, so a resource of 12 entries gives list positions 0 to
        // 11. Each TypedArray is recycled only after all its entries have been read.
        TypedArray obtainTypedArray = getApplication().getResources().obtainTypedArray(R.array.rainbow);
        this.rainbowColors = new int[obtainTypedArray.length()];
        for (int i = 0; i < obtainTypedArray.length(); i++) {
            this.rainbowColors[i] = obtainTypedArray.getColor(i, 0);
        }
        obtainTypedArray.recycle();
        obtainTypedArray = getApplication().getResources().obtainTypedArray(R.array.textcolorarr);
        this.colors = new int[obtainTypedArray.length()];
        for (int i2 = 0; i2 < obtainTypedArray.length(); i2++) {
            this.colors[i2] = obtainTypedArray.getColor(i2, 0);
        }
        obtainTypedArray.recycle();
    }

    // Tints all seven tool icons white. Every button handler calls this before tinting its own
    // icon with the accent color, so only the last pressed tool icon stays accented.
    public void resetIconColors() {
        this.fontIcon.setColorFilter(getResources().getColor(R.color.white));
        this.colorIcon.setColorFilter(getResources().getColor(R.color.white));
        this.shadowIcon.setColorFilter(getResources().getColor(R.color.white));
        this.bgIcon.setColorFilter(getResources().getColor(R.color.white));
        this.opacityIcon.setColorFilter(getResources().getColor(R.color.white));
        this.sizeIcon.setColorFilter(getResources().getColor(R.color.white));
        this.textureIcon.setColorFilter(getResources().getColor(R.color.white));
    }
}
