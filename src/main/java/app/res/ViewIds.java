/*
 * Holds 59 int values in non-final public static fields of a final class, so every use reads the
 * live field value and any code can change it. Read together, the fields form two interleaved
 * rising series that meet without overlap: a low one from 2131296427 to 2131296776 and a high one
 * from 2131296777 to 2131297213.
 */
package app.res;

public final class ViewIds {
    /**
     * view0 to view25 belong to the high series, running from 2131296777 to 2131297121.
     */
    public static int view0 = 2131296777;

    public static int view1 = 2131296778;

    public static int view2 = 2131296779;

    public static int view3 = 2131296782;

    public static int view4 = 2131296783;

    public static int view5 = 2131296784;

    public static int view6 = 2131296785;

    public static int view7 = 2131296789;

    public static int view8 = 2131296791;

    public static int view9 = 2131296792;

    public static int view10 = 2131296793;

    public static int view11 = 2131296794;

    public static int view12 = 2131296795;

    public static int view13 = 2131296801;

    public static int view14 = 2131296802;

    public static int view15 = 2131296803;

    public static int view16 = 2131296804;

    public static int view17 = 2131296805;

    public static int view18 = 2131296806;

    public static int view19 = 2131296964;

    public static int view20 = 2131297008;

    public static int view21 = 2131297036;

    public static int view22 = 2131297037;

    public static int view23 = 2131297117;

    public static int view24 = 2131297118;

    public static int view25 = 2131297121;

    /**
     * From view26 to view39, even indices take the low series (2131296427 up to 2131296537) and
     * odd ones continue the high series up to view39 = 2131297213.
     */
    public static int view26 = 2131296427;

    public static int view27 = 2131297122;

    public static int view28 = 2131296442;

    public static int view29 = 2131297123;

    public static int view30 = 2131296446;

    public static int view31 = 2131297124;

    public static int view32 = 2131296456;

    public static int view33 = 2131297125;

    public static int view34 = 2131296463;

    public static int view35 = 2131297126;

    public static int view36 = 2131296535;

    public static int view37 = 2131297165;

    public static int view38 = 2131296537;

    public static int view39 = 2131297213;

    /**
     * view40 to view58 finish the low series, from 2131296538 to 2131296776, one below view0.
     */
    public static int view40 = 2131296538;

    public static int view41 = 2131296627;

    public static int view42 = 2131296671;

    public static int view43 = 2131296743;

    public static int view44 = 2131296744;

    public static int view45 = 2131296745;

    public static int view46 = 2131296748;

    public static int view47 = 2131296750;

    public static int view48 = 2131296751;

    public static int view49 = 2131296753;

    public static int view50 = 2131296760;

    public static int view51 = 2131296766;

    public static int view52 = 2131296768;

    public static int view53 = 2131296769;

    public static int view54 = 2131296770;

    public static int view55 = 2131296771;

    public static int view56 = 2131296774;

    public static int view57 = 2131296775;

    public static int view58 = 2131296776;
}
