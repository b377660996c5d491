/*
 * Holds one mutable public static int, string0, set to 2131820544.
 */
package app.res;

public final class StringIds {
    public static int string0 = 2131820544;
}
