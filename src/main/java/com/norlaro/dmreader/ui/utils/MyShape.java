/*
 * Builds GradientDrawable backgrounds, returning a new drawable from every call, so changing one
 * never affects another. Methods that take a Context turn dp into px with ImageUtil.dp2px and then
 * set up the same kind of drawable as the px methods. Per-corner radii pass through radii, and
 * angled gradients pass through orientation, which maps an angle onto the ORIENTATIONS table.
 */
package com.norlaro.dmreader.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;

/**
 * Rounded, stroked, oval and gradient backgrounds. Methods that take a Context read radii and
 * stroke widths in dp; the others take px. Corners are given clockwise from top-left.
 */
public class MyShape {

    /**
     * Gradient directions for angles 0, 45, … 315, as in a shape XML.
     */
    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};

    /**
     * setCornerRadii expects eight values, an x and a y radius for each corner, so each corner is
     * given a circular radius. For example, radii(10, 10, 0, 0) gives {10,10,10,10,0,0,0,0}, which
     * rounds only the top corners.
     */
    private static float[] radii(float tl, float tr, float br, float bl) {
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        // Wraps any angle into 0..359 and rounds down to a multiple of 45. For example, -90
        // becomes 270, and 270 / 45 gives index 6, TOP_BOTTOM. An angle of 100 gives index 2,
        // BOTTOM_TOP.
        return ORIENTATIONS[((angle % 360 + 360) % 360) / 45];
    }

    public static Drawable setMyShape(Context context, int radius, int color) {
        // Spelled with a capital S, this is the dp entry; the lower-case setMyshape overloads take
        // px.
        return setMyshape(ImageUtil.dp2px(context, radius), color);
    }

    public static Drawable setMyshape(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // A single radius rounds all four corners alike.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable setMyshape(int radius, String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // a string it cannot parse.
        return setMyshape(radius, Color.parseColor(color));
    }

    public static Drawable setMyshape(int tl, int tr, int br, int bl, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii(tl, tr, br, bl));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Left-to-right gradient with the given corners.
     */
    public static Drawable setMyshape(int tl, int tr, int br, int bl, int startColor, int endColor) {
        // The direction is always left to right; use setGradient to choose an angle.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        drawable.setCornerRadii(radii(tl, tr, br, bl));
        return drawable;
    }

    public static Drawable setMyShapeRadiusWithBg(Context context, int tl, int tr, int br, int bl, int color) {
        // Each corner is converted from dp separately before the px overload builds the drawable.
        return setMyshape(ImageUtil.dp2px(context, tl), ImageUtil.dp2px(context, tr),
                ImageUtil.dp2px(context, br), ImageUtil.dp2px(context, bl), color);
    }

    /**
     * Outline only, with a transparent inside.
     */
    public static Drawable setMyshapeStroke(Context context, int radius, int strokeWidth, int strokeColor) {
        return setMyshapeStroke(context, radius, strokeWidth, strokeColor, Color.TRANSPARENT);
    }

    public static Drawable setMyshapeStroke(Context context, int radius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        // Both the radius and the stroke width are in dp here.
        drawable.setCornerRadius(ImageUtil.dp2px(context, radius));
        drawable.setStroke(ImageUtil.dp2px(context, strokeWidth), strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    public static Drawable setMyShapeStroke(Context context, int tl, int tr, int br, int bl, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        // Each corner is converted from dp separately, so a mix such as 8, 8, 0, 0 rounds only the
        // top.
        drawable.setCornerRadii(radii(ImageUtil.dp2px(context, tl), ImageUtil.dp2px(context, tr),
                ImageUtil.dp2px(context, br), ImageUtil.dp2px(context, bl)));
        drawable.setStroke(ImageUtil.dp2px(context, strokeWidth), strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    public static Drawable setMyshapeOVAL(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // An oval fills its bounds as an ellipse, so it is a circle only on a square view.
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable setMyshapeOVAL(int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * Gradient at angle (0 = left to right, 270 = top to bottom) with rounded corners.
     */
    public static Drawable setGradient(int startColor, int endColor, int radius, int angle) {
        // The radius is in px here, unlike the Context overloads.
        GradientDrawable drawable = new GradientDrawable(orientation(angle), new int[]{startColor, endColor});
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * The app's main-colour gradient, rounded like a bar.
     */
    public static Drawable setGradient(Context context) {
        // Uses a 10dp radius and angle 0, so the gradient runs from main_color_start on the left
        // to main_color_end on the right.
        return setGradient(ContextCompat.getColor(context, R.color.main_color_start),
                ContextCompat.getColor(context, R.color.main_color_end), ImageUtil.dp2px(context, 10), 0);
    }

    public static Drawable setGradient(Context context, int startColor, int endColor, float tl, float tr, float br, float bl, int angle) {
        GradientDrawable drawable = new GradientDrawable(orientation(angle), new int[]{startColor, endColor});
        drawable.setCornerRadii(radii(ImageUtil.dp2px(context, tl), ImageUtil.dp2px(context, tr),
                ImageUtil.dp2px(context, br), ImageUtil.dp2px(context, bl)));
        return drawable;
    }

    /**
     * Background of the comic detail panel: page colour with rounded top corners.
     */
    public static Drawable setMyshapeComicBg(Context context) {
        // Rounds the top corners by 15dp and leaves the bottom corners square.
        return setMyShapeRadiusWithBg(context, 15, 15, 0, 0, ColorsUtil.getAppBgWhiteOrBlackColor(context));
    }
}
