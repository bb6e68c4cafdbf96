/*
 * Holds a fixed table of named int constants and int arrays, with no methods and no state beyond
 * what class initialization builds. The scalar fields are compile-time constants, so the compiler
 * copies their values into each class that reads them, and a changed value reaches those classes
 * only once they are recompiled. The array fields are created once when the class is initialized,
 * and each reader of a field gets that one array object. Many scalar names share a value and many
 * arrays share elements, so a value alone does not tell which field it came from.
 */
package app.resid;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. Every
 * member is static, so an instance would carry no data of its own.
 */
public final class ResourceIds {
    /**
     * Scalar values repeat across names: RES_A, RES_Q, RES_D4, RES_W3 and RES_K5 are all 4. A
     * switch that uses two such names as case labels fails to compile with a duplicate label, and
     * a map keyed by these values would merge their entries.
     */
    public static final int RES_A = 4;
    /**
     * The uppercase names ending in 0 rise by one per letter from RES_A0 = 16 to RES_V0 = 37, then
     * RES_W0 jumps to 39 and leaves 38 unused. RES_A0 also equals RES_c0 and RES_m6, both 16.
     */
    public static final int RES_A0 = 16;
    /**
     * RES_A2 = 7 equals RES_D and RES_W2. Among the uppercase names ending in 2, the values are
     * not unique: RES_O2 and RES_R2 are both 1.
     */
    public static final int RES_A2 = 7;
    /**
     * The uppercase names ending in 4 form two runs, RES_A4 through RES_I4 as 1 to 9 and RES_N4
     * through RES_U4 as 0 to 7. So RES_A4 and RES_O4 are both 1.
     */
    public static final int RES_A4 = 1;
    /**
     * Read in the order RES_f5 through RES_z5 and then RES_A5 through RES_E5, the values climb one
     * step at a time from 0 to 25. For example, RES_z5 is 20 and RES_A5 continues at 21.
     */
    public static final int RES_A5 = 21;
    public static final int RES_A6 = 30;
    public static final int RES_B = 5;
    public static final int RES_B0 = 17;
    public static final int RES_B2 = 8;
    /**
     * The uppercase names ending in 3 form several short runs that each restart at 0, such as
     * RES_B3 = 0 and RES_C3 = 1, then RES_E3 = 0 and RES_F3 = 1. Their values are therefore small
     * and heavily repeated.
     */
    public static final int RES_B3 = 0;
    public static final int RES_B4 = 2;
    public static final int RES_B5 = 22;
    public static final int RES_B6 = 31;
    public static final int RES_C = 6;
    public static final int RES_C0 = 18;
    public static final int RES_C2 = 9;
    public static final int RES_C3 = 1;
    public static final int RES_C4 = 3;
    public static final int RES_C5 = 23;
    public static final int RES_C6 = 32;
    public static final int RES_D = 7;
    public static final int RES_D0 = 19;
    public static final int RES_D2 = 10;
    public static final int RES_D4 = 4;
    public static final int RES_D5 = 24;
    public static final int RES_D6 = 33;
    public static final int RES_E = 8;
    public static final int RES_E0 = 20;
    /**
     * RES_E1 and RES_F1 are 0 and 1, and the same pair recurs as RES_K1 and RES_L1 and as RES_a1
     * and RES_b1.
     */
    public static final int RES_E1 = 0;
    public static final int RES_E2 = 11;
    public static final int RES_E3 = 0;
    public static final int RES_E4 = 5;
    public static final int RES_E5 = 25;
    public static final int RES_E6 = 34;
    public static final int RES_F = 9;
    public static final int RES_F0 = 21;
    public static final int RES_F1 = 1;
    public static final int RES_F2 = 12;
    public static final int RES_F3 = 1;
    public static final int RES_F4 = 6;
    /**
     * No RES_F5 scalar is declared, although RES_E5 and RES_G5 are. RES_G5 drops back to 0 rather
     * than continuing after RES_E5 = 25.
     */
    public static final int RES_F6 = 35;
    public static final int RES_G = 10;
    public static final int RES_G0 = 22;
    public static final int RES_G2 = 13;
    public static final int RES_G4 = 7;
    public static final int RES_G5 = 0;
    public static final int RES_G6 = 36;
    public static final int RES_H = 11;
    public static final int RES_H0 = 23;
    public static final int RES_H2 = 14;
    public static final int RES_H3 = 0;
    public static final int RES_H4 = 8;
    public static final int RES_H5 = 1;
    public static final int RES_H6 = 37;
    public static final int RES_I0 = 24;
    public static final int RES_I1 = 0;
    public static final int RES_I2 = 15;
    public static final int RES_I3 = 1;
    public static final int RES_I4 = 9;
    public static final int RES_I5 = 2;
    public static final int RES_I6 = 38;
    public static final int RES_J0 = 25;
    public static final int RES_J2 = 16;
    public static final int RES_J3 = 2;
    public static final int RES_J5 = 3;
    public static final int RES_J6 = 39;
    public static final int RES_K0 = 26;
    public static final int RES_K1 = 0;
    public static final int RES_K2 = 19;
    public static final int RES_K5 = 4;
    public static final int RES_K6 = 40;
    public static final int RES_L0 = 27;
    public static final int RES_L1 = 1;
    public static final int RES_L2 = 20;
    public static final int RES_L3 = 0;
    public static final int RES_L5 = 5;
    public static final int RES_L6 = 41;
    /**
     * The suffix-less uppercase names from RES_M to RES_Z hold 0 through 13 in letter order. RES_A
     * through RES_H hold 4 through 11, so for example RES_A and RES_Q are equal.
     */
    public static final int RES_M = 0;
    public static final int RES_M0 = 28;
    public static final int RES_M3 = 1;
    public static final int RES_M5 = 6;
    public static final int RES_M6 = 42;
    public static final int RES_N = 1;
    public static final int RES_N0 = 29;
    public static final int RES_N2 = 0;
    public static final int RES_N3 = 2;
    public static final int RES_N4 = 0;
    public static final int RES_N5 = 7;
    public static final int RES_N6 = 43;
    public static final int RES_O = 2;
    public static final int RES_O0 = 30;
    public static final int RES_O2 = 1;
    public static final int RES_O4 = 1;
    public static final int RES_O5 = 8;
    public static final int RES_O6 = 44;
    public static final int RES_P = 3;
    public static final int RES_P0 = 31;
    public static final int RES_P1 = 0;
    public static final int RES_P2 = 2;
    public static final int RES_P3 = 0;
    public static final int RES_P4 = 2;
    public static final int RES_P5 = 9;
    public static final int RES_P6 = 45;
    public static final int RES_Q = 4;
    public static final int RES_Q0 = 32;
    public static final int RES_Q1 = 1;
    public static final int RES_Q3 = 1;
    public static final int RES_Q4 = 3;
    public static final int RES_Q5 = 10;
    public static final int RES_Q6 = 46;
    public static final int RES_R = 5;
    public static final int RES_R0 = 33;
    public static final int RES_R1 = 2;
    public static final int RES_R2 = 1;
    public static final int RES_R4 = 4;
    /**
     * RES_R5 = 12 skips 11, and RES_S5 = 14 skips 13. The same numbers belong to RES_q5 and
     * RES_s5, and RES_R5 also equals RES_r5.
     */
    public static final int RES_R5 = 12;
    public static final int RES_R6 = 47;
    public static final int RES_S = 6;
    public static final int RES_S0 = 34;
    public static final int RES_S2 = 2;
    public static final int RES_S3 = 0;
    public static final int RES_S4 = 5;
    public static final int RES_S5 = 14;
    public static final int RES_S6 = 48;
    public static final int RES_T = 7;
    public static final int RES_T0 = 35;
    public static final int RES_T2 = 3;
    public static final int RES_T3 = 1;
    public static final int RES_T4 = 6;
    public static final int RES_T6 = 49;
    public static final int RES_U = 8;
    public static final int RES_U0 = 36;
    public static final int RES_U2 = 4;
    public static final int RES_U3 = 2;
    public static final int RES_U4 = 7;
    public static final int RES_U5 = 0;
    public static final int RES_U6 = 50;
    public static final int RES_V = 9;
    public static final int RES_V0 = 37;
    public static final int RES_V2 = 6;
    public static final int RES_V3 = 3;
    public static final int RES_V6 = 51;
    public static final int RES_W = 10;
    /**
     * RES_W0 = 39 matches no other uppercase name ending in 0, because the run skips 38 after
     * RES_V0.
     */
    public static final int RES_W0 = 39;
    public static final int RES_W2 = 7;
    public static final int RES_W3 = 4;
    public static final int RES_W5 = 0;
    public static final int RES_W6 = 52;
    public static final int RES_X = 11;
    public static final int RES_X0 = 40;
    public static final int RES_X2 = 8;
    public static final int RES_X5 = 1;
    public static final int RES_X6 = 53;
    public static final int RES_Y = 12;
    public static final int RES_Y0 = 41;
    public static final int RES_Y2 = 9;
    public static final int RES_Y5 = 2;
    public static final int RES_Y6 = 54;
    public static final int RES_Z = 13;
    public static final int RES_Z5 = 3;
    public static final int RES_Z6 = 55;
    /**
     * The lowercase names ending in 6 climb from RES_a6 = 4 to RES_z6 = 29. RES_A6 continues that
     * run at 30 and RES_Z6 ends it at 55, while RES_a7 = 4 + 52 = 56.
     */
    public static final int RES_a0 = 14;
    public static final int RES_a1 = 0;
    public static final int RES_a3 = 0;
    public static final int RES_a6 = 4;
    public static final int RES_a7 = 56;
    public static final int RES_b0 = 15;
    public static final int RES_b1 = 1;
    public static final int RES_b3 = 1;
    public static final int RES_b6 = 5;
    /**
     * RES_b7 = 59 leaves 57 and 58 unused after RES_a7 = 56. The run then goes up by one per
     * letter to RES_i7 = 66.
     */
    public static final int RES_b7 = 59;
    public static final int RES_c0 = 16;
    public static final int RES_c1 = 2;
    public static final int RES_c3 = 2;
    public static final int RES_c5 = 0;
    public static final int RES_c6 = 6;
    public static final int RES_c7 = 60;
    public static final int RES_d0 = 17;
    public static final int RES_d1 = 3;
    public static final int RES_d3 = 3;
    public static final int RES_d6 = 7;
    public static final int RES_d7 = 61;
    public static final int RES_e0 = 18;
    public static final int RES_e1 = 4;
    public static final int RES_e3 = 4;
    public static final int RES_e6 = 8;
    public static final int RES_e7 = 62;
    public static final int RES_f0 = 19;
    public static final int RES_f1 = 5;
    public static final int RES_f3 = 5;
    public static final int RES_f5 = 0;
    public static final int RES_f6 = 9;
    public static final int RES_f7 = 63;
    public static final int RES_g0 = 20;
    public static final int RES_g1 = 6;
    public static final int RES_g3 = 6;
    public static final int RES_g5 = 1;
    public static final int RES_g6 = 10;
    public static final int RES_g7 = 64;
    public static final int RES_h3 = 7;
    public static final int RES_h5 = 2;
    public static final int RES_h6 = 11;
    public static final int RES_h7 = 65;
    public static final int RES_i3 = 8;
    public static final int RES_i5 = 3;
    public static final int RES_i6 = 12;
    public static final int RES_i7 = 66;
    /**
     * RES_j0 = 3 and RES_n0 = 3 hold the same value, and RES_a0 = 14 equals RES_y0.
     */
    public static final int RES_j0 = 3;
    public static final int RES_j1 = 0;
    public static final int RES_j2 = 0;
    public static final int RES_j3 = 9;
    public static final int RES_j5 = 4;
    public static final int RES_j6 = 13;
    public static final int RES_k1 = 1;
    public static final int RES_k2 = 1;
    public static final int RES_k5 = 5;
    public static final int RES_k6 = 14;
    /**
     * RES_k7, RES_l7 and RES_m7 restart at 0, 1 and 2, well below the 56 to 66 held by RES_a7
     * through RES_i7.
     */
    public static final int RES_k7 = 0;
    public static final int RES_l0 = 0;
    public static final int RES_l2 = 2;
    public static final int RES_l3 = 0;
    public static final int RES_l5 = 6;
    public static final int RES_l6 = 15;
    public static final int RES_l7 = 1;
    public static final int RES_m0 = 1;
    public static final int RES_m1 = 0;
    public static final int RES_m2 = 3;
    public static final int RES_m3 = 1;
    public static final int RES_m5 = 7;
    public static final int RES_m6 = 16;
    public static final int RES_m7 = 2;
    /**
     * RES_n, RES_o and RES_p are 0, 1 and 2, and RES_w through RES_z are 0 to 3, so they collide
     * with RES_M, RES_N, RES_O and RES_P.
     */
    public static final int RES_n = 0;
    public static final int RES_n0 = 3;
    public static final int RES_n1 = 1;
    public static final int RES_n3 = 2;
    public static final int RES_n5 = 8;
    public static final int RES_n6 = 17;
    public static final int RES_o = 1;
    public static final int RES_o0 = 4;
    public static final int RES_o1 = 2;
    public static final int RES_o3 = 3;
    public static final int RES_o5 = 9;
    public static final int RES_o6 = 18;
    public static final int RES_p = 2;
    public static final int RES_p0 = 5;
    public static final int RES_p2 = 0;
    public static final int RES_p3 = 4;
    public static final int RES_p5 = 10;
    public static final int RES_p6 = 19;
    public static final int RES_q0 = 6;
    public static final int RES_q2 = 1;
    public static final int RES_q3 = 5;
    public static final int RES_q4 = 0;
    public static final int RES_q5 = 11;
    public static final int RES_q6 = 20;
    public static final int RES_r0 = 7;
    public static final int RES_r2 = 2;
    public static final int RES_r3 = 6;
    public static final int RES_r5 = 12;
    public static final int RES_r6 = 21;
    public static final int RES_s0 = 8;
    public static final int RES_s3 = 7;
    public static final int RES_s5 = 13;
    public static final int RES_s6 = 22;
    public static final int RES_t0 = 9;
    public static final int RES_t2 = 0;
    /**
     * RES_t3 = 11 follows RES_s3 = 7, so the lowercase run ending in 3 skips 8 to 10, even though
     * RES_i3 and RES_j3 hold 8 and 9.
     */
    public static final int RES_t3 = 11;
    public static final int RES_t5 = 14;
    public static final int RES_t6 = 23;
    public static final int RES_u0 = 10;
    public static final int RES_u2 = 1;
    public static final int RES_u3 = 12;
    public static final int RES_u5 = 15;
    public static final int RES_u6 = 24;
    public static final int RES_v0 = 11;
    public static final int RES_v2 = 2;
    public static final int RES_v5 = 16;
    public static final int RES_v6 = 25;
    public static final int RES_w = 0;
    public static final int RES_w0 = 12;
    public static final int RES_w2 = 3;
    public static final int RES_w3 = 0;
    public static final int RES_w4 = 0;
    public static final int RES_w5 = 17;
    public static final int RES_w6 = 26;
    public static final int RES_x = 1;
    public static final int RES_x0 = 13;
    public static final int RES_x2 = 4;
    public static final int RES_x3 = 1;
    public static final int RES_x5 = 18;
    public static final int RES_x6 = 27;
    public static final int RES_y = 2;
    public static final int RES_y0 = 14;
    public static final int RES_y2 = 5;
    public static final int RES_y3 = 2;
    public static final int RES_y5 = 19;
    public static final int RES_y6 = 28;
    public static final int RES_z = 3;
    public static final int RES_z0 = 15;
    public static final int RES_z2 = 6;
    public static final int RES_z4 = 0;
    public static final int RES_z5 = 20;
    public static final int RES_z6 = 29;

    /**
     * Holds 29 elements in ascending order, so valid indices are 0 to 28 and index 29 throws
     * ArrayIndexOutOfBoundsException. Because the field is final only as a reference, each reader
     * shares this one array.
     */
    public static final int[] RES_ARR_a = {2130968639, 2130968646, 2130968647, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968868, 2130968884, 2130968885, 2130968916, 2130969019, 2130969026, 2130969032, 2130969033, 2130969037, 2130969050, 2130969071, 2130969186, 2130969281, 2130969327, 2130969335, 2130969336, 2130969423, 2130969427, 2130969539, 2130969552};
    /**
     * Holds a single element, so only index 0 is valid. The same value is the first element of
     * RES_ARR_f2, RES_ARR_y1 and RES_ARR_j4.
     */
    public static final int[] RES_ARR_b = {16842931};
    /**
     * Holds one element, which is also the first element of RES_ARR_i0.
     */
    public static final int[] RES_ARR_c = {16843071};
    /**
     * Has length 0, so a loop over it runs zero times and any index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] RES_ARR_d = new int[0];
    /**
     * Holds six elements, five of which also appear in RES_ARR_a. Only 2130968763 is not found
     * there.
     */
    public static final int[] RES_ARR_e = {2130968639, 2130968646, 2130968763, 2130969019, 2130969427, 2130969552};
    public static final int[] RES_ARR_f = {2130968938, 2130969056};
    public static final int[] RES_ARR_g = {16842994, 2130968697, 2130968698, 2130969175, 2130969176, 2130969277, 2130969380, 2130969384};
    /**
     * Has the same six elements in the same order as RES_ARR_X4, but the two initializers create
     * separate objects. So == between them is false while Arrays.equals is true.
     */
    public static final int[] RES_ARR_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] RES_ARR_i = {16842960, 16843161};
    /**
     * Holds four elements. Its first value is also the last element of RES_ARR_i and the only
     * element of RES_ARR_Y4.
     */
    public static final int[] RES_ARR_j = {16843161, 16843849, 16843850, 16843851};
    /**
     * Holds eight elements in ascending order. 2130968916, its fourth element, occurs in many
     * other arrays here, including RES_ARR_a, RES_ARR_J, RES_ARR_G1 and RES_ARR_s2.
     */
    public static final int[] RES_ARR_k = {16842964, 16843919, 16844096, 2130968916, 2130968939, 2130969165, 2130969166, 2130969413};
    public static final int[] RES_ARR_l = {2130969407, 2130969408, 2130969410, 2130969411};
    /**
     * Holds three consecutive values, 2130969162 to 2130969164.
     */
    public static final int[] RES_ARR_m = {2130969162, 2130969163, 2130969164};
    public static final int[] RES_ARR_q = {16843033, 2130969398, 2130969537, 2130969538};
    public static final int[] RES_ARR_r = {16843074, 2130969533, 2130969534, 2130969535};
    /**
     * Holds seven elements. Its first value, 16842804, also opens RES_ARR_t, RES_ARR_k0,
     * RES_ARR_K3, RES_ARR_j7 and RES_ARR_o7.
     */
    public static final int[] RES_ARR_s = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 22 elements in ascending order. The last four elements of RES_ARR_F5, from 2130968999
     * through 2130969517, all appear in it.
     */
    public static final int[] RES_ARR_t = {16842804, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968897, 2130968898, 2130968899, 2130968900, 2130968902, 2130968903, 2130968904, 2130968905, 2130968920, 2130968968, 2130968999, 2130969008, 2130969097, 2130969168, 2130969468, 2130969517};
    /**
     * Holds more than a hundred elements, in ascending order, so a binary search on it is valid.
     */
    public static final int[] RES_ARR_u = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968616, 2130968617, 2130968618, 2130968619, 2130968632, 2130968672, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968700, 2130968701, 2130968717, 2130968727, 2130968776, 2130968777, 2130968778, 2130968780, 2130968781, 2130968782, 2130968783, 2130968800, 2130968802, 2130968813, 2130968840, 2130968881, 2130968882, 2130968883, 2130968887, 2130968892, 2130968909, 2130968910, 2130968913, 2130968914, 2130968915, 2130969032, 2130969048, 2130969171, 2130969172, 2130969173, 2130969174, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969305, 2130969306, 2130969307, 2130969326, 2130969328, 2130969340, 2130969342, 2130969343, 2130969344, 2130969361, 2130969362, 2130969363, 2130969364, 2130969394, 2130969395, 2130969434, 2130969491, 2130969493, 2130969494, 2130969495, 2130969497, 2130969498, 2130969499, 2130969500, 2130969506, 2130969507, 2130969554, 2130969555, 2130969557, 2130969558, 2130969588, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606};
    /**
     * Holds 12 elements in ascending order, several of them in adjacent pairs such as 2130969034
     * and 2130969035.
     */
    public static final int[] RES_ARR_v = {2130968640, 2130968650, 2130968651, 2130968653, 2130968654, 2130968655, 2130969034, 2130969035, 2130969234, 2130969287, 2130969586, 2130969587};
    public static final int[] RES_ARR_I = {16843065, 2130969024, 2130969051, 2130969246, 2130969373, 2130969375, 2130969566, 2130969569, 2130969571};
    public static final int[] RES_ARR_J = {2130968648, 2130968916, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130969027, 2130969280, 2130969298, 2130969300, 2130969301};
    public static final int[] RES_ARR_K = {16843072, 2130969065};
    /**
     * The seven elements of RES_ARR_X1 appear inside it as one contiguous block in the same order,
     * from 2130969191 to 2130969304.
     */
    public static final int[] RES_ARR_L = {16843039, 16843040, 16843840, 2130968648, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130969014, 2130969191, 2130969192, 2130969193, 2130969298, 2130969300, 2130969301, 2130969304, 2130969367, 2130969370};
    public static final int[] RES_ARR_h0 = {2130968620};
    /**
     * Starts with the sole element of RES_ARR_c and then the first element of RES_ARR_K. It also
     * holds five of the seven values 2130968831 to 2130968837 that RES_ARR_J4 lists in full.
     */
    public static final int[] RES_ARR_i0 = {16843071, 16843072, 2130968704, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130968831, 2130968832, 2130968834, 2130968835, 2130968837};
    public static final int[] RES_ARR_k0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968720, 2130968721, 2130968725, 2130968726, 2130968728, 2130968729, 2130968730, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968743, 2130968744, 2130968745, 2130968747, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968930, 2130969025, 2130969038, 2130969042, 2130969351, 2130969367, 2130969370, 2130969377, 2130969508, 2130969518};
    /**
     * Holds seven elements, including 2130969365 and 2130969386, which RES_ARR_M2 also holds.
     */
    public static final int[] RES_ARR_Z0 = {2130968719, 2130968739, 2130968740, 2130968741, 2130969365, 2130969385, 2130969386};
    public static final int[] RES_ARR_h1 = {2130969052, 2130969054, 2130969055};
    public static final int[] RES_ARR_i1 = {2130968752, 2130968755};
    public static final int[] RES_ARR_l1 = {2130968753, 2130969222, 2130969366};
    /**
     * Holds 23 elements in ascending order, with a run of eight consecutive values from 2130968941
     * to 2130968948.
     */
    public static final int[] RES_ARR_p1 = {2130968767, 2130968768, 2130968769, 2130968838, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968955, 2130969010, 2130969238, 2130969356, 2130969358, 2130969414, 2130969539, 2130969541, 2130969542, 2130969549, 2130969553};
    public static final int[] RES_ARR_q1 = {2130969106, 2130969107};
    public static final int[] RES_ARR_r1 = {16843173, 16843551, 16844359, 2130968621, 2130969093};
    public static final int[] RES_ARR_s1 = {16843015, 2130968695, 2130968702, 2130968703};
    /**
     * Shares most of its long run from 2130969108 to 2130969158 with RES_ARR_u1 and RES_ARR_w1. It
     * leaves out 2130969150, which RES_ARR_y1 holds.
     */
    public static final int[] RES_ARR_t1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968657, 2130968658, 2130968659, 2130968713, 2130968820, 2130968821, 2130968896, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969271, 2130969272, 2130969313, 2130969320, 2130969575, 2130969577, 2130969589};
    public static final int[] RES_ARR_u1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968657, 2130968658, 2130968659, 2130968713, 2130968817, 2130968820, 2130968821, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969100, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969161};
    public static final int[] RES_ARR_v1 = {2130968823, 2130969324};
    /**
     * Holds 16843189, 16843190 and 2130968880, which RES_ARR_t1 lacks, and lacks the final
     * 2130969589 of RES_ARR_t1.
     */
    public static final int[] RES_ARR_w1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968657, 2130968658, 2130968659, 2130968713, 2130968820, 2130968821, 2130968880, 2130968896, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969271, 2130969272, 2130969313, 2130969320, 2130969575, 2130969577};
    public static final int[] RES_ARR_x1 = {2130969092, 2130969412};
    /**
     * Holds seven elements. 2130969150 appears here but is skipped by the long runs in RES_ARR_t1,
     * RES_ARR_u1, RES_ARR_w1 and RES_ARR_d2.
     */
    public static final int[] RES_ARR_y1 = {16842931, 2130969103, 2130969104, 2130969105, 2130969150, 2130969159, 2130969160};
    public static final int[] RES_ARR_z1 = {2130968631, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968869, 2130968870};
    public static final int[] RES_ARR_A1 = {2130968629, 2130968630, 2130968656, 2130968775, 2130968901, 2130969013, 2130969393, 2130969521};
    /**
     * Its only element, 2130968916, is shared by RES_ARR_a, RES_ARR_k, RES_ARR_J, RES_ARR_C1,
     * RES_ARR_G1, RES_ARR_s2, RES_ARR_h4, RES_ARR_j4 and RES_ARR_M4.
     */
    public static final int[] RES_ARR_B1 = {2130968916};
    public static final int[] RES_ARR_C1 = {2130968766, 2130968916, 2130968949, 2130969025, 2130969377, 2130969381};
    /**
     * Holds two consecutive values. RES_ARR_H1 holds only the first of them.
     */
    public static final int[] RES_ARR_D1 = {2130968660, 2130968661};
    /**
     * Holds 17 elements in ascending order, and it ends with values also found at the end of
     * RES_ARR_k0.
     */
    public static final int[] RES_ARR_G1 = {16842766, 2130968648, 2130968649, 2130968671, 2130968916, 2130968930, 2130968961, 2130968962, 2130969025, 2130969036, 2130969237, 2130969334, 2130969351, 2130969367, 2130969370, 2130969377, 2130969583};
    public static final int[] RES_ARR_H1 = {2130968660};
    public static final int[] RES_ARR_J1 = {2130969082, 2130969169};
    /**
     * Holds the seven consecutive values 2130969000 to 2130969006. RES_ARR_N1 holds the three
     * values that follow, 2130969007 to 2130969009.
     */
    public static final int[] RES_ARR_M1 = {2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006};
    public static final int[] RES_ARR_N1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968998, 2130969007, 2130969008, 2130969009, 2130969582};
    public static final int[] RES_ARR_O1 = {16843017, 16843264, 2130969011};
    public static final int[] RES_ARR_S1 = {16842755, 16842960, 16842961};
    /**
     * Equals RES_ARR_S1 with its middle element, 16842960, removed.
     */
    public static final int[] RES_ARR_T1 = {16842755, 16842961};
    public static final int[] RES_ARR_U1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Its first value, 16843173, also opens RES_ARR_r1 and appears in RES_ARR_g4.
     */
    public static final int[] RES_ARR_V1 = {16843173, 16844052};
    public static final int[] RES_ARR_W1 = {2130968623, 2130968689, 2130968839, 2130968859, 2130969296, 2130969352, 2130969353, 2130969354, 2130969591};
    /**
     * These seven values occur in the same order as a contiguous block of RES_ARR_L.
     */
    public static final int[] RES_ARR_X1 = {2130969191, 2130969192, 2130969193, 2130969298, 2130969300, 2130969301, 2130969304};
    /**
     * Holds 18 elements. The elements at indices 1 through 11 match all eleven elements of
     * RES_ARR_p7 in order.
     */
    public static final int[] RES_ARR_Y1 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968861, 2130969012, 2130969271, 2130969273, 2130969575, 2130969577};
    /**
     * Shares its first 16 of 20 elements with RES_ARR_b2. This array ends with 2130969593 to
     * 2130969596, while RES_ARR_b2 ends with 2130969592 to 2130969595.
     */
    public static final int[] RES_ARR_Z1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968861, 2130969012, 2130969271, 2130969273, 2130969575, 2130969577, 2130969593, 2130969594, 2130969595, 2130969596};
    public static final int[] RES_ARR_a2 = {2130968861, 2130968896, 2130969012, 2130969090, 2130969273, 2130969313, 2130969315, 2130969316, 2130969317, 2130969318, 2130969387, 2130969575};
    public static final int[] RES_ARR_b2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968861, 2130969012, 2130969271, 2130969273, 2130969575, 2130969577, 2130969592, 2130969593, 2130969594, 2130969595};
    /**
     * Holds ten elements, including the consecutive triples 2130969273 to 2130969275 and
     * 2130969579 to 2130969581.
     */
    public static final int[] RES_ARR_c2 = {2130969012, 2130969273, 2130969274, 2130969275, 2130969289, 2130969291, 2130969292, 2130969579, 2130969580, 2130969581};
    /**
     * Its run from 2130969108 to 2130969158 skips both 2130969139 and 2130969150. So a search in
     * this array for 2130969139 finds nothing, although RES_ARR_o4 holds that value.
     */
    public static final int[] RES_ARR_d2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968657, 2130968658, 2130968659, 2130968713, 2130968820, 2130968821, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969235, 2130969240, 2130969245, 2130969249};
    public static final int[] RES_ARR_e2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968885, 2130968890, 2130969242, 2130969376};
    public static final int[] RES_ARR_f2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] RES_ARR_g2 = {2130969049, 2130969053};
    public static final int[] RES_ARR_h2 = {16843436, 16843437};
    /**
     * Holds the four consecutive values 2130968641 to 2130968644.
     */
    public static final int[] RES_ARR_i2 = {2130968641, 2130968642, 2130968643, 2130968644};
    /**
     * Holds the six consecutive values 2130969194 to 2130969199.
     */
    public static final int[] RES_ARR_n2 = {2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199};
    public static final int[] RES_ARR_o2 = {16843296, 2130969382, 2130969383};
    /**
     * Holds 21 elements. Its values 16843191 to 16843194 are also the first four elements of
     * RES_ARR_Z2.
     */
    public static final int[] RES_ARR_s2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968648, 2130968649, 2130968847, 2130968916, 2130969037, 2130969039, 2130969040, 2130969041, 2130969043, 2130969044, 2130969351, 2130969367, 2130969370, 2130969415, 2130969416};
    public static final int[] RES_ARR_M2 = {2130968718, 2130969365, 2130969386};
    public static final int[] RES_ARR_Q2 = {16843277, 2130968871, 2130968872, 2130968873, 2130968874, 2130969286, 2130969341, 2130969611, 2130969612, 2130969613};
    public static final int[] RES_ARR_Z2 = {16843191, 16843192, 16843193, 16843194, 2130969063, 2130969075, 2130969076, 2130969083, 2130969084, 2130969088};
    /**
     * Holds 13 elements and ends with 2130969415 and 2130969416, the same last two elements as
     * RES_ARR_s2 and RES_ARR_J4.
     */
    public static final int[] RES_ARR_k3 = {16843237, 2130968707, 2130968720, 2130968722, 2130968723, 2130968724, 2130968725, 2130969351, 2130969367, 2130969370, 2130969409, 2130969415, 2130969416};
    public static final int[] RES_ARR_v3 = {2130968702, 2130968712, 2130969584};
    public static final int[] RES_ARR_z3 = {2130968886, 2130968888, 2130968889, 2130968891, 2130969098};
    /**
     * Equals RES_ARR_v3 without its middle element. Its last value is also the only element of
     * RES_ARR_b5.
     */
    public static final int[] RES_ARR_A3 = {2130968702, 2130969584};
    /**
     * Holds two values that recur across many arrays, among them RES_ARR_L, RES_ARR_k0,
     * RES_ARR_G1, RES_ARR_j4 and RES_ARR_V5.
     */
    public static final int[] RES_ARR_D3 = {2130969367, 2130969370};
    public static final int[] RES_ARR_G3 = {16843958, 16844159, 2130969168};
    /**
     * Shares its last two elements with RES_ARR_G3 but differs in its first.
     */
    public static final int[] RES_ARR_K3 = {16842804, 16844159, 2130969168};
    public static final int[] RES_ARR_O3 = {2130968754, 2130969091};
    public static final int[] RES_ARR_R3 = {2130969187, 2130969189, 2130969280, 2130969424, 2130969540};
    public static final int[] RES_ARR_X3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Holds 23 elements. It contains the first five values of RES_ARR_X3 but not the last,
     * 16843232.
     */
    public static final int[] RES_ARR_Y3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968622, 2130968824, 2130969043, 2130969044, 2130969288, 2130969374, 2130969560};
    public static final int[] RES_ARR_Z3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969333, 2130969417};
    /**
     * Holds the six consecutive values 2130969250 to 2130969255.
     */
    public static final int[] RES_ARR_a4 = {2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255};
    public static final int[] RES_ARR_b4 = {2130968624, 2130968896, 2130969270, 2130969272, 2130969313, 2130969575};
    public static final int[] RES_ARR_c4 = {2130969290, 2130969293};
    public static final int[] RES_ARR_d4 = {2130968627, 2130968860, 2130969100, 2130969256, 2130969271, 2130969378};
    public static final int[] RES_ARR_e4 = {2130968875, 2130969101};
    /**
     * Holds the three consecutive values 2130969465 to 2130969467.
     */
    public static final int[] RES_ARR_f4 = {2130969465, 2130969466, 2130969467};
    public static final int[] RES_ARR_g4 = {16843093, 16843097, 16843173, 2130969190, 2130969367};
    /**
     * Holds 14 elements in ascending order, among them the run 2130969072 to 2130969074.
     */
    public static final int[] RES_ARR_h4 = {2130968648, 2130968916, 2130969061, 2130969062, 2130969067, 2130969068, 2130969072, 2130969073, 2130969074, 2130969086, 2130969087, 2130969088, 2130969096, 2130969243};
    public static final int[] RES_ARR_i4 = {2130969018, 2130969070, 2130969244, 2130969298, 2130969304};
    /**
     * Holds 35 elements in ascending order. It contains 2130969018 from RES_ARR_i4, so one value
     * can be found in both.
     */
    public static final int[] RES_ARR_j4 = {16842931, 16842964, 16842973, 16843039, 2130968674, 2130968888, 2130968889, 2130968907, 2130968916, 2130969018, 2130969062, 2130969064, 2130969066, 2130969067, 2130969068, 2130969069, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969085, 2130969088, 2130969089, 2130969243, 2130969367, 2130969370, 2130969418, 2130969419, 2130969420, 2130969421, 2130969561};
    public static final int[] RES_ARR_k4 = {2130968751, 2130969464};
    public static final int[] RES_ARR_l4 = {2130968893, 2130968894, 2130968895, 2130969167, 2130969231, 2130969239, 2130969276, 2130969284, 2130969294, 2130969562, 2130969563, 2130969564};
    public static final int[] RES_ARR_m4 = {16843126, 16843465, 2130969295};
    public static final int[] RES_ARR_n4 = {2130969406};
    public static final int[] RES_ARR_o4 = {16842972, 16843551, 2130969139, 2130969271, 2130969589};
    /**
     * Its single value, 2130969222, is also the middle element of RES_ARR_l1.
     */
    public static final int[] RES_ARR_p4 = {2130969222};
    public static final int[] RES_ARR_r4 = {2130969247, 2130969585};
    public static final int[] RES_ARR_s4 = {2130969297, 2130969303};
    public static final int[] RES_ARR_t4 = {16842948, 16842987, 16842993, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130969102, 2130969350, 2130969392, 2130969399};
    public static final int[] RES_ARR_u4 = {2130969057};
    public static final int[] RES_ARR_v4 = {2130968667};
    /**
     * Holds 17 elements in ascending order, including 16843296, which also opens RES_ARR_o2.
     */
    public static final int[] RES_ARR_x4 = {16842970, 16843039, 16843296, 16843364, 2130968756, 2130968816, 2130968876, 2130969015, 2130969045, 2130969099, 2130969337, 2130969338, 2130969359, 2130969360, 2130969422, 2130969431, 2130969590};
    /**
     * Holds ten values from 2130968842 to 2130968852 and skips only 2130968847, which RES_ARR_s2
     * holds.
     */
    public static final int[] RES_ARR_y4 = {2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852};
    public static final int[] RES_ARR_J4 = {2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130969367, 2130969370, 2130969415, 2130969416};
    /**
     * Holds 22 elements in ascending order, including the run 2130969522 to 2130969526.
     */
    public static final int[] RES_ARR_K4 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969016, 2130969017, 2130969094, 2130969095, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969530, 2130969531, 2130969532, 2130969536, 2130969566, 2130969567, 2130969568, 2130969570};
    public static final int[] RES_ARR_L4 = {2130969389, 2130969390, 2130969391};
    public static final int[] RES_ARR_M4 = {16843039, 2130968610, 2130968625, 2130968645, 2130968648, 2130968649, 2130968916, 2130969232};
    public static final int[] RES_ARR_V4 = {16842930, 16843126, 16843131, 16843362, 2130969327};
    public static final int[] RES_ARR_W4 = {16842960, 2130968822};
    /**
     * Is a separate array object with the same contents as RES_ARR_h, so changing an element of
     * one leaves the other unchanged.
     */
    public static final int[] RES_ARR_X4 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] RES_ARR_Y4 = {16843161};
    public static final int[] RES_ARR_Z4 = {2130968877};
    /**
     * Holds 14 elements. Its third value, 16843074, is also the first element of RES_ARR_r.
     */
    public static final int[] RES_ARR_a5 = {16843044, 16843045, 16843074, 2130969379, 2130969397, 2130969432, 2130969433, 2130969435, 2130969527, 2130969528, 2130969529, 2130969565, 2130969572, 2130969573};
    public static final int[] RES_ARR_b5 = {2130969584};
    public static final int[] RES_ARR_d5 = {16842754, 16842994, 16843087};
    /**
     * Holds 26 elements: the 22 consecutive values 2130969436 to 2130969457, then 2130969459 and
     * 2130969461 to 2130969463, skipping 2130969458 and 2130969460.
     */
    public static final int[] RES_ARR_e5 = {2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969459, 2130969461, 2130969462, 2130969463};
    public static final int[] RES_ARR_F5 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968999, 2130969008, 2130969468, 2130969517};
    public static final int[] RES_ARR_T5 = {2130969512};
    public static final int[] RES_ARR_V5 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968940, 2130969020, 2130969021, 2130969022, 2130969023, 2130969028, 2130969029, 2130969030, 2130969031, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969321, 2130969322, 2130969323, 2130969330, 2130969331, 2130969332, 2130969367, 2130969370, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969428, 2130969429, 2130969430};
    public static final int[] RES_ARR_j7 = {16842804, 2130968928, 2130968929};
    /**
     * Holds 30 elements. Its run 2130968825 to 2130968830 and its values 2130969186, 2130969327,
     * 2130969423 and 2130969539 also appear in RES_ARR_a.
     */
    public static final int[] RES_ARR_n7 = {16842927, 16843072, 2130968696, 2130968764, 2130968765, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130969186, 2130969188, 2130969233, 2130969243, 2130969278, 2130969279, 2130969327, 2130969423, 2130969425, 2130969426, 2130969539, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969550, 2130969551};
    public static final int[] RES_ARR_o7 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968648};
    /**
     * Holds 11 elements and is the same sequence as indices 1 through 11 of RES_ARR_Y1.
     */
    public static final int[] RES_ARR_p7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] RES_ARR_q7 = {16842960, 2130968638, 2130968818, 2130968819, 2130968911, 2130969101, 2130969268, 2130969313, 2130969400, 2130969574, 2130969576};
    /**
     * Holds 2130968822, which is also the last element of RES_ARR_W4, followed by the four
     * consecutive values 2130969346 to 2130969349.
     */
    public static final int[] RES_ARR_r7 = {2130968822, 2130969346, 2130969347, 2130969348, 2130969349};
    public static final int[] RES_ARR_s7 = {16842752, 16842970, 2130969299, 2130969302, 2130969519};
    public static final int[] RES_ARR_t7 = {16842964, 2130968648, 2130968649};
    public static final int[] RES_ARR_u7 = {16842948};
    /**
     * Holds three elements. Its middle value, 16842994, also opens RES_ARR_g and appears in
     * RES_ARR_d5.
     */
    public static final int[] RES_ARR_v7 = {16842960, 16842994, 16842995};
}
