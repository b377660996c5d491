/*
 * Holds 35 int values in mutable public static fields; declaration order splits into three rising
 * runs rather than one sorted sequence.
 */
package app.res;

public final class TextIds {
    /**
     * text0 to text8 rise from 2132018256 to 2132018336, all above the value of every later field.
     */
    public static int text0 = 2132018256;

    public static int text1 = 2132018257;

    public static int text2 = 2132018260;

    public static int text3 = 2132018264;

    public static int text4 = 2132018265;

    public static int text5 = 2132018302;

    public static int text6 = 2132018324;

    public static int text7 = 2132018332;

    public static int text8 = 2132018336;

    /**
     * The value drops here from text8 = 2132018336 to 2132017444, starting a second run that rises
     * to text33 = 2132018250.
     */
    public static int text9 = 2132017444;

    public static int text10 = 2132017518;

    public static int text11 = 2132017567;

    public static int text12 = 2132017626;

    public static int text13 = 2132017663;

    public static int text14 = 2132017709;

    public static int text15 = 2132017964;

    public static int text16 = 2132018029;

    public static int text17 = 2132018030;

    public static int text18 = 2132018031;

    public static int text19 = 2132018033;

    public static int text20 = 2132018037;

    public static int text21 = 2132018038;

    public static int text22 = 2132018039;

    public static int text23 = 2132018056;

    public static int text24 = 2132018091;

    public static int text25 = 2132018104;

    public static int text26 = 2132018176;

    public static int text27 = 2132018178;

    public static int text28 = 2132018181;

    public static int text29 = 2132018223;

    public static int text30 = 2132018224;

    public static int text31 = 2132018232;

    public static int text32 = 2132018244;

    public static int text33 = 2132018250;

    /**
     * text34 = 2132018246 is lower than text33 and falls between text32 (2132018244) and text33,
     * so it stands alone as the third run.
     */
    public static int text34 = 2132018246;
}
