/*
 * Holds thirteen int values in mutable public static fields, all rising from id0 (2131230889) to
 * id12 (2131230975), with id5 to id7 three consecutive values starting 2131230939.
 */
package app.res;

public final class IdIds {
    public static int id0 = 2131230889;

    public static int id1 = 2131230895;

    public static int id2 = 2131230915;

    public static int id3 = 2131230929;

    public static int id4 = 2131230931;

    public static int id5 = 2131230939;

    public static int id6 = 2131230940;

    public static int id7 = 2131230941;

    public static int id8 = 2131230950;

    public static int id9 = 2131230951;

    public static int id10 = 2131230953;

    public static int id11 = 2131230959;

    public static int id12 = 2131230975;
}
