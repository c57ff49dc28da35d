package filters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;

/**
 * The sixteen looks of the effect list, one per thumbnail after the original. The Context is
 * unused; it is kept because every caller passes one.
 */
public class FilterFactory {

    /** Warm: orange tint, a little richer and brighter. */
    public static Filter createFilter1(Context context) {
        return of(new ColorOverlaySubFilter(40, 255, 160, 60), new SaturationSubFilter(1.2f), new BrightnessSubFilter(10));
    }

    /** Cool: blue tint with a touch of contrast. */
    public static Filter createFilter2(Context context) {
        return of(new ColorOverlaySubFilter(40, 60, 140, 255), new ContrastSubFilter(1.1f));
    }

    /** Vintage: mostly grey, sepia tint, softer contrast. */
    public static Filter createFilter3(Context context) {
        return of(new SaturationSubFilter(0.3f), new ColorOverlaySubFilter(60, 240, 200, 140), new ContrastSubFilter(0.9f));
    }

    /** High contrast. */
    public static Filter createFilter4(Context context) {
        return of(new ContrastSubFilter(1.6f), new SaturationSubFilter(1.3f));
    }

    /** Faded: flat, lifted and washed out. */
    public static Filter createFilter5(Context context) {
        return of(new ContrastSubFilter(0.7f), new BrightnessSubFilter(30), new SaturationSubFilter(0.7f));
    }

    /** Grey-ish. */
    public static Filter createFilter6(Context context) {
        return of(new SaturationSubFilter(0.2f), new ContrastSubFilter(1.1f));
    }

    /** Black and white. */
    public static Filter createFilter7(Context context) {
        return of(new SaturationSubFilter(0f), new ContrastSubFilter(1.3f));
    }

    /** Bright. */
    public static Filter createFilter8(Context context) {
        return of(new BrightnessSubFilter(50), new SaturationSubFilter(1.1f));
    }

    /** Dark and moody. */
    public static Filter createFilter9(Context context) {
        return of(new BrightnessSubFilter(-40), new ContrastSubFilter(1.3f), new SaturationSubFilter(0.8f));
    }

    /** Vivid. */
    public static Filter createFilter10(Context context) {
        return of(new SaturationSubFilter(1.8f), new ContrastSubFilter(1.1f));
    }

    /** Rose tint. */
    public static Filter createFilter11(Context context) {
        return of(new ColorOverlaySubFilter(50, 255, 120, 170), new BrightnessSubFilter(10));
    }

    /** Green forest tint. */
    public static Filter createFilter12(Context context) {
        return of(new ColorOverlaySubFilter(40, 90, 200, 110), new ContrastSubFilter(1.15f));
    }

    /** Purple night. */
    public static Filter createFilter13(Context context) {
        return of(new ColorOverlaySubFilter(50, 120, 60, 200), new BrightnessSubFilter(-20), new ContrastSubFilter(1.2f));
    }

    /** Golden. */
    public static Filter createFilter14(Context context) {
        return of(new ColorOverlaySubFilter(70, 255, 210, 90), new SaturationSubFilter(1.3f), new ContrastSubFilter(1.05f));
    }

    /** Teal, slightly muted. */
    public static Filter createFilter15(Context context) {
        return of(new ColorOverlaySubFilter(45, 40, 200, 210), new SaturationSubFilter(0.8f), new BrightnessSubFilter(15));
    }

    /** Matte: low contrast with a dark blue-grey veil. */
    public static Filter createFilter16(Context context) {
        return of(new ContrastSubFilter(0.8f), new ColorOverlaySubFilter(30, 40, 40, 60), new SaturationSubFilter(0.9f));
    }

    private static Filter of(SubFilter... subFilters) {
        Filter filter = new Filter();
        for (SubFilter subFilter : subFilters) {
            filter.addSubFilter(subFilter);
        }
        return filter;
    }
}
