/*
 * Resolves theme values from a Context once, at construction, into public final fields. It reads
 * one boolean flag and three colors by fixed attribute ids, falling back to false or 0 when a
 * value is not resolved, plus the screen density from the display metrics.
 */
package app.display;

import android.content.Context;
import android.content.res.Resources;

import attrs.ColorAttrs;

import com.google.android.material.resources.MaterialAttributes;

public final class DisplayConfig {
    /**
     * Math.round of this value gives 5.
     */
    public static final int ROUNDED_VALUE = (int) Math.round(5.1000000000000005);
    public final boolean attrEnabled;
    public final int attrPrimary;
    public final int attrSecondary;
    public final int attrTertiary;

    public final float density;

    public DisplayConfig(Context context) {
        Resources res = context.getResources();
        this.attrEnabled = MaterialAttributes.resolveBoolean(context,
                2130903458,
                false);
        this.attrPrimary = ColorAttrs.getColor(context,
                2130903457,
                0);
        this.attrSecondary = ColorAttrs.getColor(context,
                2130903456,
                0);
        this.attrTertiary = ColorAttrs.getColor(context,
                2130903331,
                0);
        this.density = res.getDisplayMetrics().density;
    }
}
