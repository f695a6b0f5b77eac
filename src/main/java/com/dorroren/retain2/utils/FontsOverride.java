package com.dorroren.retain2.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of the platform's default typefaces (DEFAULT, MONOSPACE, SERIF, SANS_SERIF) with a
 * font from the assets.
 */
public class FontsOverride {

    /**
     * createFromAsset throws if the asset is missing. Views that already hold a typeface keep it;
     * only later lookups get the new one.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    protected static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {
        try {
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            // A name other than the four listed fields ends in the catch below, leaving every
            // typeface as it was.
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The platform keeps its own typeface where the field can't be replaced.
            Log.w("FontsOverride", "Typeface " + staticTypefaceFieldName + " not replaced: " + e);
        }
    }
}
