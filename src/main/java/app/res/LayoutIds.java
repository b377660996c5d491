/*
 * Holds three rising int values in mutable public static fields.
 */
package app.res;

public final class LayoutIds {
    public static int layout0 = 2131361794;

    public static int layout1 = 2131361833;

    public static int layout2 = 2131361845;
}
