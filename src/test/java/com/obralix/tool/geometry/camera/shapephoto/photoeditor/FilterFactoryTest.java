/*
 * Calls createFilter1 through createFilter16 by reflection and runs each on its own mutable copy
 * of one 40x40 photo. Each output must differ from the photo and from every earlier output.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.ImageEditingActivity;
import com.zomato.photofilters.imageprocessors.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import filters.FilterFactory;

/** The sixteen effects each give their own look. */
@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {

    @Test
    public void sixteenFiltersGiveSixteenDifferentResults() throws Exception {
        // The editor loads the native library that the filters run on.
        Class.forName(ImageEditingActivity.class.getName());
        // Each filter gets a fresh copy, so this photo stays unchanged and serves as the baseline
        // for every comparison.
        Bitmap photo = Screens.photo(40, 40);
        List<Bitmap> results = new ArrayList<>();
        for (int i = 1; i <= 16; i++) {
            // The methods are found by name and invoked with a null receiver, so all sixteen must
            // be public static and take a single Context.
            Method create = FilterFactory.class.getMethod("createFilter" + i, android.content.Context.class);
            Filter filter = (Filter) create.invoke(null, RuntimeEnvironment.getApplication());
            Bitmap result = filter.processFilter(photo.copy(Bitmap.Config.ARGB_8888, true));
            assertFalse("filter " + i + " leaves the photo", result.sameAs(photo));
            // Comparing each result with all earlier ones makes 120 pairwise checks (16 * 15 / 2).
            for (int j = 0; j < results.size(); j++) {
                assertFalse("filters " + (j + 1) + " and " + i + " agree", result.sameAs(results.get(j)));
            }
            results.add(result);
        }
    }
}
