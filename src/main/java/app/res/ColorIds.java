/*
 * Holds twelve int values in mutable public static fields, rising from color0 (2131099728) to
 * color11 (2131100430); color2 to color6 are five consecutive values, 2131100365 to 2131100369.
 */
package app.res;

public final class ColorIds {
    public static int color0 = 2131099728;

    public static int color1 = 2131099756;

    public static int color2 = 2131100365;

    public static int color3 = 2131100366;

    public static int color4 = 2131100367;

    public static int color5 = 2131100368;

    public static int color6 = 2131100369;

    public static int color7 = 2131100374;

    public static int color8 = 2131100399;

    public static int color9 = 2131100426;

    public static int color10 = 2131100427;

    public static int color11 = 2131100430;
}
