/*
 * Holds 51 int values in non-final public static fields of a final class, so they are read at run
 * time, can be reassigned by any code and cannot label switch cases. Declaration order does not
 * match value order: the fields form two rising runs, the second wholly below the first.
 */
package app.res;

public final class StyleIds {
    /**
     * style0 to style12 are thirteen consecutive values, 2131951762 to 2131951774; the first run
     * continues with gaps up to style24 = 2131951812.
     */
    public static int style0 = 2131951762;

    public static int style1 = 2131951763;

    public static int style2 = 2131951764;

    public static int style3 = 2131951765;

    public static int style4 = 2131951766;

    public static int style5 = 2131951767;

    public static int style6 = 2131951768;

    public static int style7 = 2131951769;

    public static int style8 = 2131951770;

    public static int style9 = 2131951771;

    public static int style10 = 2131951772;

    public static int style11 = 2131951773;

    public static int style12 = 2131951774;

    public static int style13 = 2131951776;

    public static int style14 = 2131951778;

    /**
     * style15 to style22 are eight consecutive values, 2131951782 to 2131951789.
     */
    public static int style15 = 2131951782;

    public static int style16 = 2131951783;

    public static int style17 = 2131951784;

    public static int style18 = 2131951785;

    public static int style19 = 2131951786;

    public static int style20 = 2131951787;

    public static int style21 = 2131951788;

    public static int style22 = 2131951789;

    public static int style23 = 2131951802;

    public static int style24 = 2131951812;

    /**
     * The second run starts here at 2131951648, below style0, and rises to style50 = 2131951760,
     * which is two under style0, so the two runs do not overlap.
     */
    public static int style25 = 2131951648;

    public static int style26 = 2131951649;

    public static int style27 = 2131951650;

    public static int style28 = 2131951651;

    public static int style29 = 2131951660;

    public static int style30 = 2131951661;

    public static int style31 = 2131951662;

    public static int style32 = 2131951663;

    public static int style33 = 2131951685;

    public static int style34 = 2131951686;

    public static int style35 = 2131951699;

    public static int style36 = 2131951700;

    public static int style37 = 2131951728;

    public static int style38 = 2131951729;

    public static int style39 = 2131951730;

    public static int style40 = 2131951738;

    public static int style41 = 2131951747;

    public static int style42 = 2131951748;

    public static int style43 = 2131951749;

    public static int style44 = 2131951750;

    public static int style45 = 2131951751;

    public static int style46 = 2131951752;

    public static int style47 = 2131951755;

    public static int style48 = 2131951756;

    public static int style49 = 2131951757;

    public static int style50 = 2131951760;
}
