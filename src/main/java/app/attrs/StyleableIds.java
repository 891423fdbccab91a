/*
 * Holds constant tables of integer ids as public static final int arrays. The class has no
 * methods, and nothing shown creates an instance of it, so every table is read through a static
 * field. The arrays carry no labels, so what a position means is set by the code that reads it,
 * and an index valid in one array need not locate the same id in another. Each non-empty array is
 * in ascending order, so values from the lower band (16842752 to 16844359) come before values from
 * the upper band (2130968617 to 2130969780). final fixes only each field's reference, so a write
 * to an element would be seen by every reader of that shared array.
 */
package app.attrs;

// Attribute resource id arrays used when reading styled attributes.
public abstract class StyleableIds {
  /**
   * Six upper-band ids in ascending order; its last four (2130969283, 2130969287, 2130969308,
   * 2130969312) also end attrIdsHiA0, but the two are separate array objects, so editing one list
   * does not change the other.
   */
  public static final int[] attrIdsLoA = new int[] {
    2130969091,
    2130969095,
    2130969283,
    2130969287,
    2130969308,
    2130969312
  };
  
  /**
   * Zero-length: a loop over it runs no times and reading index 0 throws
   * ArrayIndexOutOfBoundsException; each empty literal creates its own object, so this is not ==
   * to attrIdsLoE or the other empty arrays even though Arrays.equals reports them equal.
   */
  public static final int[] attrIdsLoB = new int[] { };
  
  /**
   * A one-element array whose only valid index is 0; its value 16842931 also sits at index 0 of
   * attrIdsHiW and attrIdsHiC0.
   */
  public static final int[] attrIdsLoC = new int[] {
    16842931
  };
  
  public static final int[] attrIdsLoD = new int[] {
    16843071
  };
  
  public static final int[] attrIdsLoE = new int[] { };
  
  public static final int[] attrIdsLoF = new int[] {
    2130968636,
    2130968643,
    2130968770,
    2130969059,
    2130969582,
    2130969714
  };
  
  public static final int[] attrIdsLoG = new int[] {
    2130968965,
    2130969097
  };
  
  public static final int[] attrIdsLoH = new int[] { };
  
  /**
   * Holds the same six values in the same order as attrIdsHiQ1, so Arrays.equals on the pair
   * returns true while == returns false; code comparing them by reference treats them as different
   * tables.
   */
  public static final int[] attrIdsLoI = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };
  
  /**
   * 16843161 sits at index 1 here, at index 0 in attrIdsLoK and as the sole entry of attrIdsHiR1,
   * which shows that the same id can have a different position in each table.
   */
  public static final int[] attrIdsLoJ = new int[] {
    16842960,
    16843161
  };
  
  public static final int[] attrIdsLoK = new int[] {
    16843161,
    16843849,
    16843850,
    16843851
  };
  
  public static final int[] attrIdsLoL = new int[] { };
  
  public static final int[] attrIdsLoM = new int[] {
    2130969558,
    2130969559,
    2130969563,
    2130969564
  };
  
  public static final int[] attrIdsLoN = new int[] {
    2130969204,
    2130969205,
    2130969206
  };
  
  public static final int[] attrIdsLoO = new int[] { };
  
  /**
   * Mixes both bands: index 0 holds the lower-band 16843033 and indices 1 to 3 hold upper-band
   * ids, as the ascending order requires.
   */
  public static final int[] attrIdsLoP = new int[] {
    16843033,
    2130969548,
    2130969698,
    2130969699
  };
  
  public static final int[] attrIdsLoQ = new int[] {
    16843074,
    2130969694,
    2130969695,
    2130969696
  };
  
  /**
   * Seven lower-band ids only; 16843117 to 16843120 are consecutive at indices 1 to 4, so index 1
   * + k gives 16843117 + k for k from 0 to 3.
   */
  public static final int[] attrIdsLoR = new int[] {
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667
  };
  
  public static final int[] attrIdsLoS = new int[] { };
  
  public static final int[] attrIdsLoT = new int[] { };
  
  public static final int[] attrIdsLoU = new int[] {
    2130969491,
    2130969492,
    2130969493
  };
  
  public static final int[] attrIdsLoV = new int[] { };
  
  public static final int[] attrIdsLoW = new int[] { };
  
  public static final int[] attrIdsLoX = new int[] { };
  
  public static final int[] attrIdsLoY = new int[] {
    16843072,
    2130969107
  };
  
  public static final int[] attrIdsLoZ = new int[] { };
  
  /**
   * Its four consecutive ids continue the run 2130969491 to 2130969493 held in attrIdsLoU;
   * neighbouring ids in this range are spread over several small arrays, so the next id in numeric
   * order may belong to a different field.
   */
  public static final int[] attrIdsHiA = new int[] {
    2130969494,
    2130969495,
    2130969496,
    2130969497
  };
  
  /**
   * Its single value 2130968617 is the smallest upper-band id in the class.
   */
  public static final int[] attrIdsHiB = new int[] {
    2130968617
  };
  
  public static final int[] attrIdsHiC = new int[] {
    2130969440,
    2130969519
  };
  
  public static final int[] attrIdsHiD = new int[] { };
  
  public static final int[] attrIdsHiE = new int[] {
    16843016,
    2130968716,
    2130968717,
    2130968718
  };
  
  public static final int[] attrIdsHiF = new int[] { };
  
  public static final int[] attrIdsHiG = new int[] {
    2130968721,
    2130968742,
    2130968743,
    2130968744,
    2130969478,
    2130969534,
    2130969535
  };
  
  public static final int[] attrIdsHiH = new int[] {
    2130968754,
    2130968755,
    2130968756,
    2130968757
  };
  
  public static final int[] attrIdsHiI = new int[] { };
  
  public static final int[] attrIdsHiJ = new int[] {
    2130969498,
    2130969499
  };
  
  public static final int[] attrIdsHiK = new int[] {
    2130969092,
    2130969094,
    2130969096
  };
  
  public static final int[] attrIdsHiL = new int[] {
    2130968759,
    2130968762
  };
  
  public static final int[] attrIdsHiM = new int[] {
    2130968760,
    2130969264,
    2130969479
  };
  
  public static final int[] attrIdsHiN = new int[] { };
  
  public static final int[] attrIdsHiO = new int[] {
    2130969148,
    2130969149
  };
  
  /**
   * Index 2 holds 16844359, the largest lower-band id in the class, and indices 3 and 4 hold
   * upper-band ids.
   */
  public static final int[] attrIdsHiP = new int[] {
    16843173,
    16843551,
    16844359,
    2130968618,
    2130969135
  };
  
  public static final int[] attrIdsHiQ = new int[] {
    16843015,
    2130968693,
    2130968703,
    2130968704
  };
  
  public static final int[] attrIdsHiR = new int[] { };
  
  /**
   * With 90 entries this is the longest array, so valid indices run 0 to 89. After 14 lower-band
   * and 6 early upper-band values, it runs through 2130969016 to 2130969028, 2130969030 to
   * 2130969034 and 2130969150 to 2130969200, skipping 2130969192. Because every position is fixed
   * by order, inserting an id in the middle would shift each later index.
   */
  public static final int[] attrIdsHiS = new int[] {
    16842948,
    16842965,
    16842966,
    16842967,
    16842968,
    16842969,
    16842972,
    16843039,
    16843040,
    16843071,
    16843072,
    16843699,
    16843700,
    16843840,
    2130968654,
    2130968655,
    2130968656,
    2130968715,
    2130968839,
    2130968842,
    2130969016,
    2130969017,
    2130969018,
    2130969019,
    2130969020,
    2130969021,
    2130969022,
    2130969023,
    2130969024,
    2130969025,
    2130969026,
    2130969027,
    2130969028,
    2130969030,
    2130969031,
    2130969032,
    2130969033,
    2130969034,
    2130969142,
    2130969150,
    2130969151,
    2130969152,
    2130969153,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969158,
    2130969159,
    2130969160,
    2130969161,
    2130969162,
    2130969163,
    2130969164,
    2130969165,
    2130969166,
    2130969167,
    2130969168,
    2130969169,
    2130969170,
    2130969171,
    2130969172,
    2130969173,
    2130969174,
    2130969175,
    2130969176,
    2130969177,
    2130969178,
    2130969179,
    2130969180,
    2130969181,
    2130969182,
    2130969183,
    2130969184,
    2130969185,
    2130969186,
    2130969187,
    2130969188,
    2130969189,
    2130969190,
    2130969191,
    2130969193,
    2130969194,
    2130969195,
    2130969196,
    2130969197,
    2130969198,
    2130969199,
    2130969200,
    2130969203
  };
  
  public static final int[] attrIdsHiT = new int[] {
    2130968844,
    2130969419
  };
  
  public static final int[] attrIdsHiU = new int[] { };
  
  public static final int[] attrIdsHiV = new int[] {
    2130969134,
    2130969566
  };
  
  /**
   * Starts with the lower-band 16842931; its upper-band ids 2130969192, 2130969201 and 2130969202
   * are values that attrIdsHiS does not hold, even though they lie inside or next to that array's
   * runs.
   */
  public static final int[] attrIdsHiW = new int[] {
    16842931,
    2130969145,
    2130969146,
    2130969147,
    2130969192,
    2130969201,
    2130969202
  };
  
  public static final int[] attrIdsHiX = new int[] { };
  
  public static final int[] attrIdsHiY = new int[] {
    2130969047
  };
  
  public static final int[] attrIdsHiZ = new int[] {
    2130969501,
    2130969502,
    2130969503,
    2130969504
  };
  
  public static final int[] attrIdsLoA0 = new int[] {
    2130969505,
    2130969506,
    2130969507
  };
  
  public static final int[] attrIdsLoB0 = new int[] { };
  
  public static final int[] attrIdsLoC0 = new int[] {
    2130968941
  };
  
  public static final int[] attrIdsLoD0 = new int[] {
    16842948,
    2130968938,
    2130968939,
    2130968940
  };
  
  public static final int[] attrIdsLoE0 = new int[] {
    2130968773,
    2130968941,
    2130968976,
    2130969065,
    2130969524,
    2130969528
  };
  
  public static final int[] attrIdsLoF0 = new int[] {
    2130968657,
    2130968658
  };
  
  public static final int[] attrIdsLoG0 = new int[] { };
  
  public static final int[] attrIdsLoH0 = new int[] {
    2130968657
  };
  
  public static final int[] attrIdsLoI0 = new int[] {
    2130969124,
    2130969211
  };
  
  public static final int[] attrIdsLoJ0 = new int[] {
    2130969037,
    2130969038,
    2130969039,
    2130969040,
    2130969041,
    2130969042,
    2130969043
  };
  
  public static final int[] attrIdsLoK0 = new int[] { };
  
  public static final int[] attrIdsLoL0 = new int[] {
    16843017,
    16843264,
    2130969049
  };
  
  public static final int[] attrIdsLoM0 = new int[] {
    16842755,
    16842960,
    16842961
  };
  
  public static final int[] attrIdsLoN0 = new int[] {
    16842755,
    16842961
  };
  
  public static final int[] attrIdsLoO0 = new int[] { };
  
  public static final int[] attrIdsLoP0 = new int[] {
    16843173,
    16844052
  };
  
  public static final int[] attrIdsLoQ0 = new int[] { };
  
  public static final int[] attrIdsLoR0 = new int[] {
    2130969233,
    2130969234,
    2130969235,
    2130969392,
    2130969394,
    2130969395,
    2130969398
  };
  
  public static final int[] attrIdsLoS0 = new int[] { };
  
  public static final int[] attrIdsLoT0 = new int[] { };
  
  public static final int[] attrIdsLoU0 = new int[] { };
  
  public static final int[] attrIdsLoV0 = new int[] { };
  
  public static final int[] attrIdsLoW0 = new int[] { };
  
  public static final int[] attrIdsLoX0 = new int[] { };
  
  public static final int[] attrIdsLoY0 = new int[] { };
  
  public static final int[] attrIdsLoZ0 = new int[] { };
  
  /**
   * Holds 67 entries, so valid indices run 0 to 66. Its upper-band run from 2130969150 to
   * 2130969200 skips both 2130969181 and 2130969192, unlike attrIdsHiS, which skips only
   * 2130969192. Indices 63 to 66 hold the same four ids that end attrIdsLoA.
   */
  public static final int[] attrIdsHiA0 = new int[] {
    16842948,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843701,
    16843702,
    2130968654,
    2130968655,
    2130968656,
    2130968715,
    2130968842,
    2130969150,
    2130969151,
    2130969152,
    2130969153,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969158,
    2130969159,
    2130969160,
    2130969161,
    2130969162,
    2130969163,
    2130969164,
    2130969165,
    2130969166,
    2130969167,
    2130969168,
    2130969169,
    2130969170,
    2130969171,
    2130969172,
    2130969173,
    2130969174,
    2130969175,
    2130969176,
    2130969177,
    2130969178,
    2130969179,
    2130969180,
    2130969182,
    2130969183,
    2130969184,
    2130969185,
    2130969186,
    2130969187,
    2130969188,
    2130969189,
    2130969190,
    2130969191,
    2130969193,
    2130969194,
    2130969195,
    2130969196,
    2130969197,
    2130969198,
    2130969199,
    2130969200,
    2130969283,
    2130969287,
    2130969308,
    2130969312
  };
  
  public static final int[] attrIdsHiB0 = new int[] { };
  
  /**
   * 16842996 and 16842997 at indices 1 and 2 also appear at indices 1 and 2 of attrIdsHiA0, while
   * 16843137 at index 3 appears in neither of the longer arrays.
   */
  public static final int[] attrIdsHiC0 = new int[] {
    16842931,
    16842996,
    16842997,
    16843137
  };
  
  public static final int[] attrIdsHiD0 = new int[] {
    2130969089,
    2130969093
  };
  
  public static final int[] attrIdsHiE0 = new int[] {
    16843436,
    16843437
  };
  
  public static final int[] attrIdsHiF0 = new int[] {
    2130968751,
    2130969086,
    2130969087
  };
  
  public static final int[] attrIdsHiG0 = new int[] {
    2130968638,
    2130968639,
    2130968640,
    2130968641
  };
  
  public static final int[] attrIdsHiH0 = new int[] {
    2130969236,
    2130969237,
    2130969238,
    2130969239,
    2130969240,
    2130969241
  };
  
  public static final int[] attrIdsHiI0 = new int[] {
    16843296,
    16843916,
    2130969529,
    2130969530,
    2130969531,
    2130969532
  };
  
  public static final int[] attrIdsHiJ0 = new int[] { };
  
  public static final int[] attrIdsHiK0 = new int[] {
    2130968720,
    2130969478,
    2130969535
  };
  
  public static final int[] attrIdsHiL0 = new int[] { };
  
  public static final int[] attrIdsHiM0 = new int[] { };
  
  public static final int[] attrIdsHiN0 = new int[] { };
  
  public static final int[] attrIdsHiO0 = new int[] { };
  
  public static final int[] attrIdsHiP0 = new int[] {
    2130969561,
    2130969562
  };
  
  public static final int[] attrIdsHiQ0 = new int[] {
    2130968907,
    2130968909,
    2130968910,
    2130968912,
    2130969140
  };
  
  public static final int[] attrIdsHiR0 = new int[] {
    2130968703,
    2130969767
  };
  
  /**
   * Twelve consecutive ids, so the entry at index i equals 2130969358 + i; for example, index 11
   * gives 2130969369.
   */
  public static final int[] attrIdsHiS0 = new int[] {
    2130969358,
    2130969359,
    2130969360,
    2130969361,
    2130969362,
    2130969363,
    2130969364,
    2130969365,
    2130969366,
    2130969367,
    2130969368,
    2130969369
  };
  
  public static final int[] attrIdsHiT0 = new int[] {
    2130969480,
    2130969488
  };
  
  public static final int[] attrIdsHiU0 = new int[] {
    2130969679,
    2130969680,
    2130969681,
    2130969733,
    2130969734,
    2130969735
  };
  
  /**
   * Differs from attrIdsHiW0 only at index 0 (16843958 here, 16842804 there); indices 1 and 2 hold
   * the same two ids in both.
   */
  public static final int[] attrIdsHiV0 = new int[] {
    16843958,
    16844159,
    2130969210
  };
  
  public static final int[] attrIdsHiW0 = new int[] {
    16842804,
    16844159,
    2130969210
  };
  
  public static final int[] attrIdsHiX0 = new int[] {
    2130968761,
    2130969133
  };
  
  public static final int[] attrIdsHiY0 = new int[] {
    2130969229,
    2130969231,
    2130969374,
    2130969579,
    2130969701
  };
  
  public static final int[] attrIdsHiZ0 = new int[] {
    16843071,
    16843072,
    2130968982,
    2130968983,
    2130969292
  };
  
  public static final int[] attrIdsLoA1 = new int[] {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232
  };
  
  public static final int[] attrIdsLoB1 = new int[] { };
  
  public static final int[] attrIdsLoC1 = new int[] { };
  
  public static final int[] attrIdsLoD1 = new int[] {
    2130969314,
    2130969315,
    2130969316,
    2130969317,
    2130969318,
    2130969319
  };
  
  public static final int[] attrIdsLoE1 = new int[] {
    2130968621,
    2130968917,
    2130969351,
    2130969353,
    2130969408,
    2130969741
  };
  
  public static final int[] attrIdsLoF1 = new int[] {
    2130969384,
    2130969387
  };
  
  public static final int[] attrIdsLoG1 = new int[] {
    2130968624,
    2130968881,
    2130969142,
    2130969320,
    2130969352,
    2130969525
  };
  
  public static final int[] attrIdsLoH1 = new int[] {
    2130968896,
    2130969143
  };
  
  public static final int[] attrIdsLoI1 = new int[] {
    2130969620,
    2130969621,
    2130969622
  };
  
  public static final int[] attrIdsLoJ1 = new int[] { };
  
  public static final int[] attrIdsLoK1 = new int[] {
    2130969371
  };
  
  public static final int[] attrIdsLoL1 = new int[] {
    16843093,
    16843097,
    16843173,
    2130969232,
    2130969480
  };
  
  public static final int[] attrIdsLoM1 = new int[] { };
  
  public static final int[] attrIdsLoN1 = new int[] {
    2130969058,
    2130969112,
    2130969307,
    2130969392,
    2130969398
  };
  
  public static final int[] attrIdsLoO1 = new int[] { };
  
  public static final int[] attrIdsLoP1 = new int[] {
    2130968758,
    2130969619
  };
  
  public static final int[] attrIdsLoQ1 = new int[] { };
  
  public static final int[] attrIdsLoR1 = new int[] {
    2130969508
  };
  
  public static final int[] attrIdsLoS1 = new int[] {
    16843126,
    16843465,
    2130969389
  };
  
  public static final int[] attrIdsLoT1 = new int[] {
    2130969557
  };
  
  public static final int[] attrIdsLoU1 = new int[] {
    16842972,
    16843551,
    2130969181,
    2130969352,
    2130969773
  };
  
  public static final int[] attrIdsLoV1 = new int[] {
    2130969431,
    2130969432,
    2130969433,
    2130969434,
    2130969435,
    2130969436,
    2130969437
  };
  
  public static final int[] attrIdsLoW1 = new int[] {
    2130969264
  };
  
  public static final int[] attrIdsLoX1 = new int[] {
    2130969310,
    2130969768
  };
  
  public static final int[] attrIdsLoY1 = new int[] {
    2130969391,
    2130969397
  };
  
  public static final int[] attrIdsLoZ1 = new int[] { };
  
  public static final int[] attrIdsHiA1 = new int[] {
    2130969051,
    2130969053,
    2130969280,
    2130969543,
    2130969623,
    2130969771
  };
  
  public static final int[] attrIdsHiB1 = new int[] {
    2130969509,
    2130969510,
    2130969511,
    2130969512,
    2130969513,
    2130969514
  };
  
  /**
   * Same single id as attrIdsHiD1 but a different array object, so a reference check tells them
   * apart even though their contents match.
   */
  public static final int[] attrIdsHiC1 = new int[] {
    2130969098
  };
  
  public static final int[] attrIdsHiD1 = new int[] {
    2130969098
  };
  
  public static final int[] attrIdsHiE1 = new int[] {
    2130968664
  };
  
  public static final int[] attrIdsHiF1 = new int[] { };
  
  /**
   * Ten ids from 2130968863 to 2130968873 with 2130968868 skipped, so index 5 holds 2130968869
   * rather than 2130968868 and index i + 1 gives 2130968864 + i for i from 4 to 9.
   */
  public static final int[] attrIdsHiG1 = new int[] {
    2130968863,
    2130968864,
    2130968865,
    2130968866,
    2130968867,
    2130968869,
    2130968870,
    2130968871,
    2130968872,
    2130968873
  };
  
  public static final int[] attrIdsHiH1 = new int[] {
    2130969500
  };
  
  public static final int[] attrIdsHiI1 = new int[] { };
  
  public static final int[] attrIdsHiJ1 = new int[] {
    2130968700,
    2130968814,
    2130969467
  };
  
  public static final int[] attrIdsHiK1 = new int[] { };
  
  public static final int[] attrIdsHiL1 = new int[] {
    2130969538,
    2130969539,
    2130969540
  };
  
  public static final int[] attrIdsHiM1 = new int[] { };
  
  public static final int[] attrIdsHiN1 = new int[] {
    16842930,
    16843126,
    16843131,
    16843362,
    2130969422
  };
  
  public static final int[] attrIdsHiO1 = new int[] {
    2130969515
  };
  
  public static final int[] attrIdsHiP1 = new int[] {
    16842960,
    2130968843
  };
  
  public static final int[] attrIdsHiQ1 = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };
  
  public static final int[] attrIdsHiR1 = new int[] {
    16843161
  };
  
  public static final int[] attrIdsHiS1 = new int[] {
    2130968898
  };
  
  public static final int[] attrIdsHiT1 = new int[] {
    2130969549
  };
  
  public static final int[] attrIdsHiU1 = new int[] { };
  
  public static final int[] attrIdsHiV1 = new int[] {
    2130969767
  };
  
  public static final int[] attrIdsHiW1 = new int[] {
    16842754,
    16842994,
    16843087
  };
  
  /**
   * Twenty-six entries: indices 0 to 21 hold 2130969591 to 2130969612 in a row (index i gives
   * 2130969591 + i), then 2130969614, 2130969616, 2130969617 and 2130969618 fill indices 22 to 25,
   * so the formula stops holding after index 21.
   */
  public static final int[] attrIdsHiX1 = new int[] {
    2130969591,
    2130969592,
    2130969593,
    2130969594,
    2130969595,
    2130969596,
    2130969597,
    2130969598,
    2130969599,
    2130969600,
    2130969601,
    2130969602,
    2130969603,
    2130969604,
    2130969605,
    2130969606,
    2130969607,
    2130969608,
    2130969609,
    2130969610,
    2130969611,
    2130969612,
    2130969614,
    2130969616,
    2130969617,
    2130969618
  };
  
  public static final int[] attrIdsHiY1 = new int[] { };
  
  public static final int[] attrIdsHiZ1 = new int[] {
    2130969668
  };
  
  public static final int[] attrIdsLoA2 = new int[] { };
  
  public static final int[] attrIdsLoB2 = new int[] {
    16842804,
    2130968953,
    2130968954
  };
  
  public static final int[] attrIdsLoC2 = new int[] { };
  
  public static final int[] attrIdsLoD2 = new int[] { };
  
  /**
   * Eleven lower-band ids: 16843552 to 16843560 fill indices 0 to 8, then 16843770, and 16843840
   * at index 10, which is also the last lower-band entry of attrIdsHiS.
   */
  public static final int[] attrIdsLoE2 = new int[] {
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840
  };
  
  public static final int[] attrIdsLoF2 = new int[] { };
  
  public static final int[] attrIdsLoG2 = new int[] {
    2130969516,
    2130969517,
    2130969518
  };
  
  public static final int[] attrIdsLoH2 = new int[] {
    2130968843,
    2130969454,
    2130969455,
    2130969456,
    2130969457
  };
  
  /**
   * Index 0 holds 16842752, the smallest value in the class.
   */
  public static final int[] attrIdsLoI2 = new int[] {
    16842752,
    16842970,
    2130969393,
    2130969396,
    2130969675
  };
  
  public static final int[] attrIdsLoJ2 = new int[] {
    16842964,
    2130968645,
    2130968646
  };
  
  public static final int[] attrIdsLoK2 = new int[] {
    16842948
  };
  
  /**
   * Six consecutive ids ending at 2130969780, the largest value here; it still fits in an int with
   * 2147483647 - 2130969780 = 16513867 to spare.
   */
  public static final int[] attrIdsLoL2 = new int[] {
    2130969775,
    2130969776,
    2130969777,
    2130969778,
    2130969779,
    2130969780
  };
  
  public static final int[] attrIdsLoM2 = new int[] {
    16842960,
    16842994,
    16842995
  };
  
  /**
   * This array and the next two split the ids 2130968824 to 2130968837 between them, with each of
   * the 14 values in exactly one array: here 824, 826, 827, 833, 834 and 836 (as offsets from
   * 2130968000).
   */
  public static final int[] attrIdsLoN2 = new int[] {
    2130968824,
    2130968826,
    2130968827,
    2130968833,
    2130968834,
    2130968836
  };
  
  /**
   * Takes the offsets 825, 829, 830, 831, 832 and 837 of the shared range, so its indices 1 to 4
   * are consecutive from 2130968829.
   */
  public static final int[] attrIdsLoO2 = new int[] {
    2130968825,
    2130968829,
    2130968830,
    2130968831,
    2130968832,
    2130968837
  };
  
  /**
   * Holds the two remaining offsets of the shared range, 828 and 835, which completes the cover of
   * 2130968824 to 2130968837.
   */
  public static final int[] attrIdsLoP2 = new int[] {
    2130968828,
    2130968835
  };
  
  /**
   * Three consecutive ids that run straight into attrIdsLoR2, so the two arrays together cover
   * 2130969749 to 2130969764 with no gap.
   */
  public static final int[] attrIdsLoQ2 = new int[] {
    2130969749,
    2130969750,
    2130969751
  };
  
  /**
   * Thirteen consecutive ids, so index i gives 2130969752 + i; for example, index 12 gives
   * 2130969764.
   */
  public static final int[] attrIdsLoR2 = new int[] {
    2130969752,
    2130969753,
    2130969754,
    2130969755,
    2130969756,
    2130969757,
    2130969758,
    2130969759,
    2130969760,
    2130969761,
    2130969762,
    2130969763,
    2130969764
  };
}
