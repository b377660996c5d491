/*
 * Holds 24 int values in public static fields, rising in declaration order from menu0 (2131492901)
 * to menu23 (2131492966). The fields are not final, so each read happens at run time and an
 * assignment anywhere changes what later readers get.
 */
package app.res;

public final class MenuIds {
    public static int menu0 = 2131492901;

    public static int menu1 = 2131492902;

    public static int menu2 = 2131492905;

    public static int menu3 = 2131492906;

    /**
     * menu4 to menu6, menu7 to menu9, menu10 to menu12 and menu13 to menu15 are each runs of three
     * consecutive values.
     */
    public static int menu4 = 2131492913;

    public static int menu5 = 2131492914;

    public static int menu6 = 2131492915;

    public static int menu7 = 2131492928;

    public static int menu8 = 2131492929;

    public static int menu9 = 2131492930;

    public static int menu10 = 2131492932;

    public static int menu11 = 2131492933;

    public static int menu12 = 2131492934;

    public static int menu13 = 2131492943;

    public static int menu14 = 2131492944;

    public static int menu15 = 2131492945;

    public static int menu16 = 2131492947;

    public static int menu17 = 2131492949;

    public static int menu18 = 2131492952;

    public static int menu19 = 2131492953;

    public static int menu20 = 2131492958;

    public static int menu21 = 2131492959;

    public static int menu22 = 2131492965;

    public static int menu23 = 2131492966;
}
