/*
 * Holds 91 int values in public static, non-final fields of a final class, so each is read at run
 * time and may be reassigned by any code. The values are set in declaration order on first use of
 * the class. Field order interleaves several rising series rather than sorting the values, and
 * across all 91 fields no two values are equal.
 */
package app.res;

/**
 * Being final, the class cannot be extended; its implicit public constructor still allows
 * instances, which add nothing because no field belongs to an instance.
 */
public final class DrawableIds {
    /**
     * drawable0 to drawable26 alternate between two rising series: even indices go from 2131165428
     * to 2131165690 and odd ones from 2131165931 to 2131165963, the highest value in the class.
     */
    public static int drawable0 = 2131165428;

    public static int drawable1 = 2131165931;

    public static int drawable2 = 2131165430;

    public static int drawable3 = 2131165935;

    public static int drawable4 = 2131165431;

    public static int drawable5 = 2131165936;

    public static int drawable6 = 2131165522;

    public static int drawable7 = 2131165937;

    public static int drawable8 = 2131165636;

    public static int drawable9 = 2131165938;

    public static int drawable10 = 2131165665;

    public static int drawable11 = 2131165939;

    public static int drawable12 = 2131165666;

    public static int drawable13 = 2131165940;

    public static int drawable14 = 2131165672;

    public static int drawable15 = 2131165942;

    public static int drawable16 = 2131165685;

    public static int drawable17 = 2131165955;

    public static int drawable18 = 2131165686;

    public static int drawable19 = 2131165956;

    public static int drawable20 = 2131165687;

    public static int drawable21 = 2131165957;

    public static int drawable22 = 2131165688;

    public static int drawable23 = 2131165958;

    public static int drawable24 = 2131165689;

    public static int drawable25 = 2131165963;

    public static int drawable26 = 2131165690;

    /**
     * drawable27 to drawable38 form one rising run, 2131165740 to 2131165763, with drawable31 to
     * drawable38 eight consecutive values from 2131165756.
     */
    public static int drawable27 = 2131165740;

    public static int drawable28 = 2131165741;

    public static int drawable29 = 2131165742;

    public static int drawable30 = 2131165748;

    public static int drawable31 = 2131165756;

    public static int drawable32 = 2131165757;

    public static int drawable33 = 2131165758;

    public static int drawable34 = 2131165759;

    public static int drawable35 = 2131165760;

    public static int drawable36 = 2131165761;

    public static int drawable37 = 2131165762;

    public static int drawable38 = 2131165763;

    /**
     * From drawable39 to drawable90 the alternation returns, with odd indices rising from
     * 2131165283, the lowest value here, to 2131165426, and even ones rising from 2131165764 to
     * 2131165929.
     */
    public static int drawable39 = 2131165283;

    public static int drawable40 = 2131165764;

    public static int drawable41 = 2131165284;

    public static int drawable42 = 2131165765;

    public static int drawable43 = 2131165285;

    public static int drawable44 = 2131165769;

    public static int drawable45 = 2131165290;

    public static int drawable46 = 2131165770;

    public static int drawable47 = 2131165291;

    public static int drawable48 = 2131165776;

    public static int drawable49 = 2131165293;

    public static int drawable50 = 2131165777;

    public static int drawable51 = 2131165294;

    public static int drawable52 = 2131165779;

    public static int drawable53 = 2131165298;

    public static int drawable54 = 2131165785;

    public static int drawable55 = 2131165302;

    public static int drawable56 = 2131165817;

    public static int drawable57 = 2131165303;

    public static int drawable58 = 2131165818;

    public static int drawable59 = 2131165308;

    public static int drawable60 = 2131165820;

    public static int drawable61 = 2131165323;

    public static int drawable62 = 2131165824;

    public static int drawable63 = 2131165324;

    public static int drawable64 = 2131165825;

    public static int drawable65 = 2131165327;

    public static int drawable66 = 2131165826;

    public static int drawable67 = 2131165329;

    public static int drawable68 = 2131165837;

    public static int drawable69 = 2131165330;

    public static int drawable70 = 2131165838;

    public static int drawable71 = 2131165361;

    public static int drawable72 = 2131165839;

    public static int drawable73 = 2131165362;

    public static int drawable74 = 2131165840;

    public static int drawable75 = 2131165365;

    public static int drawable76 = 2131165841;

    public static int drawable77 = 2131165366;

    public static int drawable78 = 2131165842;

    public static int drawable79 = 2131165367;

    public static int drawable80 = 2131165864;

    public static int drawable81 = 2131165370;

    public static int drawable82 = 2131165866;

    public static int drawable83 = 2131165374;

    public static int drawable84 = 2131165895;

    public static int drawable85 = 2131165376;

    public static int drawable86 = 2131165896;

    public static int drawable87 = 2131165391;

    public static int drawable88 = 2131165897;

    public static int drawable89 = 2131165426;

    /**
     * drawable90 = 2131165929 sits just below drawable1 = 2131165931, and drawable89 = 2131165426
     * just below drawable0 = 2131165428, so each series of the last block ends just under the
     * start of a series in the first block.
     */
    public static int drawable90 = 2131165929;
}
