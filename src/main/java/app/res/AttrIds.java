/*
 * Keeps a table of int values in public static fields of a final class with no methods, read by
 * field name. The fields get their values in declaration order when the class is first
 * initialized. Since none is final, none is a compile-time constant: every use reads the current
 * value at run time, any code may reassign it, and no field can be a switch case label.
 */
package app.res;

/**
 * No constructor is declared, so the default one exists, yet an instance holds nothing since all
 * fields are static.
 */
public final class AttrIds {
    public static int attr0 = 2130969418;

    public static int attr1 = 2130969419;

    public static int attr2 = 2130969422;

    public static int attr3 = 2130969432;

    public static int attr4 = 2130969433;

    public static int attr5 = 2130969438;

    public static int attr6 = 2130969440;

    public static int attr7 = 2130969453;

    public static int attr8 = 2130969454;

    public static int attr9 = 2130969492;

    public static int attr10 = 2130969495;

    public static int attr11 = 2130969496;

    public static int attr12 = 2130969498;

    public static int attr13 = 2130969499;

    public static int attr14 = 2130969500;

    public static int attr15 = 2130969501;

    public static int attr16 = 2130969502;

    public static int attr17 = 2130969506;

    public static int attr18 = 2130969507;

    public static int attr19 = 2130969508;

    public static int attr20 = 2130969510;

    public static int attr21 = 2130969511;

    public static int attr22 = 2130969513;

    public static int attr23 = 2130969514;

    public static int attr24 = 2130969542;

    public static int attr25 = 2130969610;

    /**
     * Values rise from attr0 (2130969418) to attr25 (2130969610), but attr26 = 2130968639 is lower
     * than all of them, so field index does not follow value order.
     */
    public static int attr26 = 2130968639;

    public static int attr27 = 2130969689;

    public static int attr28 = 2130968648;

    public static int attr29 = 2130969691;

    public static int attr30 = 2130968673;

    public static int attr31 = 2130969720;

    public static int attr32 = 2130968708;

    public static int attr33 = 2130969721;

    public static int attr34 = 2130968709;

    public static int attr35 = 2130969722;

    public static int attr36 = 2130968710;

    public static int attr37 = 2130969723;

    public static int attr38 = 2130968711;

    public static int attr39 = 2130969724;

    public static int attr40 = 2130968801;

    public static int attr41 = 2130969725;

    public static int attr42 = 2130968816;

    public static int attr43 = 2130969726;

    public static int attr44 = 2130968831;

    public static int attr45 = 2130969727;

    public static int attr46 = 2130968872;

    public static int attr47 = 2130969825;

    public static int attr48 = 2130968873;

    public static int attr49 = 2130969840;

    public static int attr50 = 2130968875;

    public static int attr51 = 2130969858;

    public static int attr52 = 2130968877;

    public static int attr53 = 2130969871;

    public static int attr54 = 2130968891;

    public static int attr55 = 2130969888;

    public static int attr56 = 2130968893;

    public static int attr57 = 2130969899;

    public static int attr58 = 2130968900;

    public static int attr59 = 2130969948;

    public static int attr60 = 2130968907;

    public static int attr61 = 2130969952;

    public static int attr62 = 2130968914;

    /**
     * Between attr26 and attr62 two rising series interleave, even indices starting 2130968 and
     * odd ones starting 2130969; from attr63 (2130969043) to attr69 (2130969231) a single rising
     * run resumes.
     */
    public static int attr63 = 2130969043;

    public static int attr64 = 2130969045;

    public static int attr65 = 2130969046;

    public static int attr66 = 2130969047;

    public static int attr67 = 2130969049;

    public static int attr68 = 2130969230;

    public static int attr69 = 2130969231;
}
