/*
 * Holds fixed tables of int ids, grouped into numbered arrays, plus int constants that name
 * positions inside some of those arrays. The class has no methods, and every member is a public
 * static final field set when the class loads. A constant named ATTR_SET_n_INDEX_k equals k and
 * addresses ATTR_SET_n[k], so it only has meaning against its own set. The same id often sits at
 * different positions in different sets. Only some sets have position constants, and where they
 * do, the named positions are not always contiguous.
 */
package app.resources;

/**
 * Attribute id sets for styled views. Each set is followed by the positions
 * of its attributes within that set.
 */
public final class ResourceIds {
  /**
   * Twenty-nine ids in ascending order, with no position constants after them, so code that reads
   * a single entry has to use a literal index. Several of these ids recur in other sets at other
   * positions: 2130968882 is index 12 here, index 3 in ATTR_SET_11 and index 6 in ATTR_SET_108.
   */
  public static final int[] ATTR_SET_1 = {
    2130968639, 2130968646, 2130968647, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797,
    2130968798, 2130968836, 2130968856, 2130968857, 2130968882, 2130968969, 2130968976, 2130968982,
    2130968983, 2130968986, 2130968999, 2130969017, 2130969127, 2130969230, 2130969280, 2130969287,
    2130969288, 2130969367, 2130969371, 2130969462, 2130969474,
  };
  /**
   * A one-entry set whose id is also the first entry of ATTR_SET_40 and ATTR_SET_62, so this id
   * sits at index 0 in all three sets.
   */
  public static final int[] ATTR_SET_2 = {
    16842931,
  };
  /**
   * One entry. The same id appears in larger sets at other positions, for example index 3 in
   * ATTR_SET_123, where ATTR_SET_123_INDEX_3 names it.
   */
  public static final int[] ATTR_SET_3 = {
    16843071,
  };
  /**
   * An empty array. Its length is 0, so a loop over it runs zero times, and reading any index
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] ATTR_SET_4 = {
  };
  /**
   * Shares its first two ids and its last id with ATTR_SET_1, but the positions differ: 2130968969
   * is index 3 here and index 13 in ATTR_SET_1.
   */
  public static final int[] ATTR_SET_5 = {
    2130968639, 2130968646, 2130968754, 2130968969, 2130969371, 2130969474,
  };
  public static final int[] ATTR_SET_6 = {
    2130968904, 2130969005,
  };
  /**
   * Eight entries. The single smaller id comes first, followed by seven ids from the higher range,
   * in ascending order.
   */
  public static final int[] ATTR_SET_7 = {
    16842994, 2130968693, 2130968694, 2130969116, 2130969117, 2130969225, 2130969330, 2130969332,
  };
  /**
   * Has the same six values in the same order as ATTR_SET_111. Because the two are separate array
   * objects, comparing them with == gives false, while Arrays.equals gives true.
   */
  public static final int[] ATTR_SET_8 = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
  };
  /**
   * Two ids. The second, 16843161, is also index 0 of ATTR_SET_10 and the only entry of
   * ATTR_SET_112.
   */
  public static final int[] ATTR_SET_9 = {
    16842960, 16843161,
  };
  public static final int[] ATTR_SET_10 = {
    16843161, 16843849, 16843850, 16843851,
  };
  /**
   * Eight ascending entries with no position constants. The first three are from the lower range
   * and the remaining five from the higher range.
   */
  public static final int[] ATTR_SET_11 = {
    16842964, 16843919, 16844096, 2130968882, 2130968905, 2130969106, 2130969107, 2130969361,
  };
  public static final int[] ATTR_SET_12 = {
    2130969355, 2130969356, 2130969358, 2130969359,
  };
  /**
   * Two entries followed by their two position constants.
   */
  public static final int[] ATTR_SET_13 = {
    2130969104, 2130969105,
  };
  /**
   * With this constant, ATTR_SET_13[ATTR_SET_13_INDEX_0] gives 2130969104, and the constant on the
   * next line gives 2130969105.
   */
  public static final int ATTR_SET_13_INDEX_0 = 0;
  public static final int ATTR_SET_13_INDEX_1 = 1;
  public static final int[] ATTR_SET_14 = {
    16843033, 2130969345, 2130969460, 2130969461,
  };
  public static final int[] ATTR_SET_15 = {
    16843074, 2130969456, 2130969457, 2130969458,
  };
  /**
   * Seven ids from the lower range only, in ascending order.
   */
  public static final int[] ATTR_SET_16 = {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667,
  };
  /**
   * Twenty-one entries. Its first id, 16842804, is also index 0 of ATTR_SET_16, ATTR_SET_26,
   * ATTR_SET_77, ATTR_SET_121 and ATTR_SET_123, so a position-0 constant from any of those sets
   * addresses the same id.
   */
  public static final int[] ATTR_SET_17 = {
    16842804, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968865, 2130968866,
    2130968867, 2130968868, 2130968870, 2130968871, 2130968872, 2130968873, 2130968928, 2130968950,
    2130968958, 2130969039, 2130969109, 2130969412, 2130969440,
  };
  /**
   * One hundred twenty-five ascending entries with no position constants after them. An entry can
   * only be read with a literal index, and that index depends on this exact ordering.
   */
  public static final int[] ATTR_SET_18 = {
    16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
    2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591,
    2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
    2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
    2130968611, 2130968615, 2130968616, 2130968617, 2130968618, 2130968632, 2130968669, 2130968686,
    2130968687, 2130968688, 2130968689, 2130968690, 2130968696, 2130968697, 2130968709, 2130968718,
    2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968775,
    2130968776, 2130968783, 2130968808, 2130968853, 2130968854, 2130968855, 2130968858, 2130968860,
    2130968876, 2130968877, 2130968879, 2130968880, 2130968881, 2130968982, 2130968997, 2130969112,
    2130969113, 2130969114, 2130969115, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
    2130969123, 2130969124, 2130969125, 2130969126, 2130969254, 2130969255, 2130969256, 2130969279,
    2130969281, 2130969291, 2130969293, 2130969294, 2130969295, 2130969312, 2130969313, 2130969314,
    2130969315, 2130969342, 2130969343, 2130969378, 2130969423, 2130969425, 2130969426, 2130969427,
    2130969429, 2130969430, 2130969431, 2130969432, 2130969435, 2130969436, 2130969476, 2130969477,
    2130969478, 2130969479, 2130969508, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521,
    2130969522, 2130969523, 2130969524, 2130969525, 2130969526,
  };
  /**
   * Seven ids from the higher range.
   */
  public static final int[] ATTR_SET_19 = {
    2130968640, 2130968650, 2130968652, 2130968984, 2130969183, 2130969236, 2130969507,
  };
  /**
   * Nine entries: one id from the lower range, then eight from the higher range.
   */
  public static final int[] ATTR_SET_20 = {
    16843065, 2130968974, 2130969000, 2130969194, 2130969323, 2130969325, 2130969486, 2130969489,
    2130969491,
  };
  public static final int[] ATTR_SET_21 = {
    2130968648, 2130968882, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968977,
    2130969247, 2130969249, 2130969250,
  };
  /**
   * A one-entry set.
   */
  public static final int[] ATTR_SET_22 = {
    2130969012,
  };
  /**
   * Seventeen entries, so valid indices run from 0 to 16. The position constants that follow cover
   * 0 to 15; the last entry, 2130969321 at index 16, has no named constant.
   */
  public static final int[] ATTR_SET_23 = {
    16843840, 2130968648, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968665,
    2130968666, 2130968667, 2130968963, 2130969247, 2130969249, 2130969250, 2130969253, 2130969318,
    2130969321,
  };
  /**
   * Worked example: ATTR_SET_23_INDEX_2 equals 2 and selects 2130968659. The id 2130968648 is
   * index 1 here but index 0 in ATTR_SET_21, which is why these constants cannot be reused on
   * another set.
   */
  public static final int ATTR_SET_23_INDEX_0 = 0;
  public static final int ATTR_SET_23_INDEX_1 = 1;
  public static final int ATTR_SET_23_INDEX_2 = 2;
  public static final int ATTR_SET_23_INDEX_3 = 3;
  public static final int ATTR_SET_23_INDEX_4 = 4;
  public static final int ATTR_SET_23_INDEX_5 = 5;
  public static final int ATTR_SET_23_INDEX_6 = 6;
  /**
   * ATTR_SET_23_INDEX_7 selects 2130968665, the id after 2130968663 in this ascending list.
   */
  public static final int ATTR_SET_23_INDEX_7 = 7;
  public static final int ATTR_SET_23_INDEX_8 = 8;
  public static final int ATTR_SET_23_INDEX_9 = 9;
  public static final int ATTR_SET_23_INDEX_10 = 10;
  /**
   * INDEX_11 to INDEX_14 select 2130969247, 2130969249, 2130969250 and 2130969253. Those are the
   * four ids of ATTR_SET_54, where they sit at positions 0 to 3.
   */
  public static final int ATTR_SET_23_INDEX_11 = 11;
  public static final int ATTR_SET_23_INDEX_12 = 12;
  public static final int ATTR_SET_23_INDEX_13 = 13;
  public static final int ATTR_SET_23_INDEX_14 = 14;
  public static final int ATTR_SET_23_INDEX_15 = 15;
  /**
   * A one-entry set.
   */
  public static final int[] ATTR_SET_24 = {
    2130968619,
  };
  /**
   * Thirteen entries. They begin with 16843071 and 16843072, which are indices 11 and 12 in
   * ATTR_SET_35.
   */
  public static final int[] ATTR_SET_25 = {
    16843071, 16843072, 2130968700, 2130968701, 2130968702, 2130968704, 2130968705, 2130968706,
    2130968799, 2130968800, 2130968802, 2130968803, 2130968805,
  };
  /**
   * Forty-two entries, indices 0 to 41: seven ids from the lower range, then thirty-five from the
   * higher range, in ascending order. Position constants follow for most of these indices.
   */
  public static final int[] ATTR_SET_26 = {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968712, 2130968713,
    2130968716, 2130968717, 2130968719, 2130968720, 2130968721, 2130968723, 2130968724, 2130968725,
    2130968726, 2130968727, 2130968728, 2130968729, 2130968734, 2130968735, 2130968736, 2130968738,
    2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968894,
    2130968975, 2130968987, 2130968991, 2130969302, 2130969318, 2130969321, 2130969327, 2130969437,
    2130969441,
  };
  /**
   * Each constant equals its suffix. For example, ATTR_SET_26_INDEX_7 selects 2130968712, the
   * first id from the higher range, and ATTR_SET_26_INDEX_37 selects 2130969318, which is index 0
   * of ATTR_SET_75.
   */
  public static final int ATTR_SET_26_INDEX_0 = 0;
  public static final int ATTR_SET_26_INDEX_1 = 1;
  public static final int ATTR_SET_26_INDEX_2 = 2;
  public static final int ATTR_SET_26_INDEX_3 = 3;
  public static final int ATTR_SET_26_INDEX_4 = 4;
  public static final int ATTR_SET_26_INDEX_5 = 5;
  public static final int ATTR_SET_26_INDEX_6 = 6;
  public static final int ATTR_SET_26_INDEX_7 = 7;
  public static final int ATTR_SET_26_INDEX_8 = 8;
  public static final int ATTR_SET_26_INDEX_9 = 9;
  public static final int ATTR_SET_26_INDEX_10 = 10;
  public static final int ATTR_SET_26_INDEX_11 = 11;
  public static final int ATTR_SET_26_INDEX_12 = 12;
  public static final int ATTR_SET_26_INDEX_13 = 13;
  public static final int ATTR_SET_26_INDEX_14 = 14;
  public static final int ATTR_SET_26_INDEX_15 = 15;
  public static final int ATTR_SET_26_INDEX_16 = 16;
  public static final int ATTR_SET_26_INDEX_17 = 17;
  public static final int ATTR_SET_26_INDEX_18 = 18;
  public static final int ATTR_SET_26_INDEX_19 = 19;
  public static final int ATTR_SET_26_INDEX_20 = 20;
  public static final int ATTR_SET_26_INDEX_21 = 21;
  public static final int ATTR_SET_26_INDEX_22 = 22;
  public static final int ATTR_SET_26_INDEX_23 = 23;
  public static final int ATTR_SET_26_INDEX_24 = 24;
  public static final int ATTR_SET_26_INDEX_25 = 25;
  public static final int ATTR_SET_26_INDEX_26 = 26;
  public static final int ATTR_SET_26_INDEX_27 = 27;
  public static final int ATTR_SET_26_INDEX_28 = 28;
  public static final int ATTR_SET_26_INDEX_29 = 29;
  public static final int ATTR_SET_26_INDEX_30 = 30;
  public static final int ATTR_SET_26_INDEX_31 = 31;
  public static final int ATTR_SET_26_INDEX_32 = 32;
  public static final int ATTR_SET_26_INDEX_33 = 33;
  public static final int ATTR_SET_26_INDEX_34 = 34;
  public static final int ATTR_SET_26_INDEX_35 = 35;
  public static final int ATTR_SET_26_INDEX_36 = 36;
  public static final int ATTR_SET_26_INDEX_37 = 37;
  /**
   * The named positions step from 37 to 39, so index 38 (2130969321) has no constant. INDEX_39 to
   * INDEX_41 select 2130969327, 2130969437 and 2130969441, the final entry.
   */
  public static final int ATTR_SET_26_INDEX_39 = 39;
  public static final int ATTR_SET_26_INDEX_40 = 40;
  public static final int ATTR_SET_26_INDEX_41 = 41;
  /**
   * Seven entries, each with a position constant from 0 to 6. Two of its ids, 2130969316 and
   * 2130969334, are indices 4 and 6 here but indices 1 and 2 in ATTR_SET_69.
   */
  public static final int[] ATTR_SET_27 = {
    2130968711, 2130968730, 2130968731, 2130968732, 2130969316, 2130969333, 2130969334,
  };
  public static final int ATTR_SET_27_INDEX_0 = 0;
  public static final int ATTR_SET_27_INDEX_1 = 1;
  public static final int ATTR_SET_27_INDEX_2 = 2;
  public static final int ATTR_SET_27_INDEX_3 = 3;
  public static final int ATTR_SET_27_INDEX_4 = 4;
  public static final int ATTR_SET_27_INDEX_5 = 5;
  public static final int ATTR_SET_27_INDEX_6 = 6;
  /**
   * Three ids with no position constants.
   */
  public static final int[] ATTR_SET_28 = {
    2130969001, 2130969003, 2130969004,
  };
  /**
   * Two entries, both named by the constants below.
   */
  public static final int[] ATTR_SET_29 = {
    2130968743, 2130968746,
  };
  public static final int ATTR_SET_29_INDEX_0 = 0;
  public static final int ATTR_SET_29_INDEX_1 = 1;
  /**
   * Three entries with constants for all three. 2130969175 is index 1 here, and it is also the
   * only entry of ATTR_SET_97, where ATTR_SET_97_INDEX_0 names it.
   */
  public static final int[] ATTR_SET_30 = {
    2130968744, 2130969175, 2130969317,
  };
  public static final int ATTR_SET_30_INDEX_0 = 0;
  public static final int ATTR_SET_30_INDEX_1 = 1;
  public static final int ATTR_SET_30_INDEX_2 = 2;
  /**
   * Eighteen ascending ids, all from the higher range, with no position constants.
   */
  public static final int[] ATTR_SET_31 = {
    2130968758, 2130968759, 2130968806, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911,
    2130968912, 2130968913, 2130969186, 2130969307, 2130969309, 2130969362, 2130969462, 2130969464,
    2130969465, 2130969475,
  };
  public static final int[] ATTR_SET_32 = {
    2130969048, 2130969049,
  };
  /**
   * Three entries: two from the lower range, then one from the higher range.
   */
  public static final int[] ATTR_SET_33 = {
    16843173, 16843551, 2130968620,
  };
  public static final int[] ATTR_SET_34 = {
    16843015, 2130968691, 2130968698, 2130968699,
  };
  /**
   * One hundred eleven ascending entries. Most of them also appear in ATTR_SET_38 in the same
   * order. 16843551 is index 13 here but index 15 in ATTR_SET_38, because that set inserts
   * 16843189 and 16843190 after 16843072.
   */
  public static final int[] ATTR_SET_35 = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968623, 2130968654,
    2130968655, 2130968656, 2130968708, 2130968788, 2130968789, 2130968864, 2130968930, 2130968931,
    2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939,
    2130968940, 2130968941, 2130968942, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948,
    2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057,
    2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065,
    2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073,
    2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081,
    2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089,
    2130969090, 2130969091, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098,
    2130969099, 2130969100, 2130969219, 2130969220, 2130969262, 2130969269, 2130969495, 2130969497,
    2130969509,
  };
  /**
   * A large ascending set. It opens with a different run of lower-range ids from ATTR_SET_35 and
   * ATTR_SET_38, and it has no position constants, so any shared id has its own position here.
   */
  public static final int[] ATTR_SET_36 = {
    16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
    16843071, 16843072, 16843699, 16843700, 16843840, 2130968654, 2130968655, 2130968656, 2130968708,
    2130968785, 2130968788, 2130968789, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934,
    2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942,
    2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130969042, 2130969050, 2130969051,
    2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059,
    2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067,
    2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
    2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083,
    2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
    2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
    2130969103,
  };
  public static final int[] ATTR_SET_37 = {
    2130968791, 2130969273,
  };
  /**
   * Differs from ATTR_SET_35 in three ways: it has the two extra ids after 16843072, it adds
   * 2130968851 after 2130968789, and it does not end with 2130969509. Every shift changes the
   * index of all later entries.
   */
  public static final int[] ATTR_SET_38 = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
    16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
    2130968623, 2130968654, 2130968655, 2130968656, 2130968708, 2130968788, 2130968789, 2130968851,
    2130968864, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936,
    2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968944, 2130968945,
    2130968946, 2130968947, 2130968948, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054,
    2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062,
    2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070,
    2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
    2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
    2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969093, 2130969094, 2130969095,
    2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969219, 2130969220, 2130969262,
    2130969269, 2130969495, 2130969497,
  };
  public static final int[] ATTR_SET_39 = {
    2130969035, 2130969360,
  };
  /**
   * Seven entries. The first is 16842931, which is also the only entry of ATTR_SET_2.
   */
  public static final int[] ATTR_SET_40 = {
    16842931, 2130969045, 2130969046, 2130969047, 2130969092, 2130969101, 2130969102,
  };
  /**
   * Nine ascending ids from the higher range.
   */
  public static final int[] ATTR_SET_41 = {
    2130968631, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968837,
    2130968838,
  };
  public static final int[] ATTR_SET_42 = {
    2130968629, 2130968630, 2130968653, 2130968761, 2130968869, 2130968962, 2130969341, 2130969444,
  };
  /**
   * Six ids. The second is 2130968882, which recurs across many sets at differing positions.
   */
  public static final int[] ATTR_SET_43 = {
    2130968757, 2130968882, 2130968914, 2130968975, 2130969327, 2130969331,
  };
  /**
   * Two entries. ATTR_SET_44_INDEX_0 and ATTR_SET_46_INDEX_0 are both 0 and select the same id,
   * 2130968657, because ATTR_SET_46 holds only that id.
   */
  public static final int[] ATTR_SET_44 = {
    2130968657, 2130968658,
  };
  public static final int ATTR_SET_44_INDEX_0 = 0;
  public static final int ATTR_SET_44_INDEX_1 = 1;
  /**
   * Seventeen entries with no position constants. Its second and third ids, 2130968648 and
   * 2130968649, also follow each other in ATTR_SET_108 and ATTR_SET_128.
   */
  public static final int[] ATTR_SET_45 = {
    16842766, 2130968648, 2130968649, 2130968668, 2130968882, 2130968894, 2130968921, 2130968922,
    2130968975, 2130968985, 2130969185, 2130969286, 2130969302, 2130969318, 2130969321, 2130969327,
    2130969504,
  };
  /**
   * A one-entry set with one position constant.
   */
  public static final int[] ATTR_SET_46 = {
    2130968657,
  };
  public static final int ATTR_SET_46_INDEX_0 = 0;
  /**
   * Two entries, both named by the constants below.
   */
  public static final int[] ATTR_SET_47 = {
    2130969026, 2130969110,
  };
  public static final int ATTR_SET_47_INDEX_0 = 0;
  public static final int ATTR_SET_47_INDEX_1 = 1;
  public static final int[] ATTR_SET_48 = {
    2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956,
  };
  /**
   * Ten entries: five from the lower range, then five from the higher range.
   */
  public static final int[] ATTR_SET_49 = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130968949, 2130968957, 2130968958, 2130968959,
    2130969502,
  };
  /**
   * Three entries, each with a position constant. ATTR_SET_50_INDEX_2 selects 2130968960.
   */
  public static final int[] ATTR_SET_50 = {
    16843017, 16843264, 2130968960,
  };
  public static final int ATTR_SET_50_INDEX_0 = 0;
  public static final int ATTR_SET_50_INDEX_1 = 1;
  public static final int ATTR_SET_50_INDEX_2 = 2;
  /**
   * Twelve ids, all from the lower range.
   */
  public static final int[] ATTR_SET_51 = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
    16844049, 16844050, 16844051,
  };
  public static final int[] ATTR_SET_52 = {
    16843173, 16844052,
  };
  public static final int[] ATTR_SET_53 = {
    2130968622, 2130968685, 2130968807, 2130968827, 2130969245, 2130969303, 2130969304, 2130969305,
    2130969511,
  };
  /**
   * Holds the four ids that occupy positions 11 to 14 of ATTR_SET_23, here at positions 0 to 3.
   */
  public static final int[] ATTR_SET_54 = {
    2130969247, 2130969249, 2130969250, 2130969253,
  };
  /**
   * Eighteen entries. Positions 1 to 11 hold exactly the eleven ids of ATTR_SET_124, shifted by
   * one because 16843551 comes first.
   */
  public static final int[] ATTR_SET_55 = {
    16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130968829, 2130968961, 2130969219, 2130969221, 2130969495, 2130969497,
  };
  /**
   * Twenty entries. The first sixteen match the first sixteen of ATTR_SET_58, and only the last
   * four differ, so 2130969513 is index 16 here but index 17 in ATTR_SET_58.
   */
  public static final int[] ATTR_SET_56 = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130968829, 2130968961, 2130969219, 2130969221, 2130969495, 2130969497, 2130969513,
    2130969514, 2130969515, 2130969516,
  };
  /**
   * Twelve ascending ids from the higher range, with no position constants.
   */
  public static final int[] ATTR_SET_57 = {
    2130968829, 2130968864, 2130968961, 2130969033, 2130969221, 2130969262, 2130969264, 2130969265,
    2130969266, 2130969267, 2130969335, 2130969495,
  };
  public static final int[] ATTR_SET_58 = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130968829, 2130968961, 2130969219, 2130969221, 2130969495, 2130969497, 2130969512,
    2130969513, 2130969514, 2130969515,
  };
  /**
   * Ten ascending ids from the higher range.
   */
  public static final int[] ATTR_SET_59 = {
    2130968961, 2130969221, 2130969222, 2130969223, 2130969238, 2130969240, 2130969241, 2130969499,
    2130969500, 2130969501,
  };
  /**
   * Sixty-seven entries, mostly the same ascending higher-range run found in ATTR_SET_35, with a
   * shorter lower-range prefix, so shared ids land at lower indices here.
   */
  public static final int[] ATTR_SET_60 = {
    16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
    2130968654, 2130968655, 2130968656, 2130968708, 2130968788, 2130968789, 2130969050, 2130969051,
    2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059,
    2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067,
    2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
    2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969082, 2130969083, 2130969084,
    2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969093,
    2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969184,
    2130969188, 2130969193, 2130969197,
  };
  /**
   * Nine entries: five from the lower range, then four from the higher range.
   */
  public static final int[] ATTR_SET_61 = {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130968857, 2130968859, 2130969189, 2130969326,
  };
  public static final int[] ATTR_SET_62 = {
    16842931, 16842996, 16842997, 16843137,
  };
  public static final int[] ATTR_SET_63 = {
    2130968998, 2130969002,
  };
  /**
   * Two ids from the lower range.
   */
  public static final int[] ATTR_SET_64 = {
    16843436, 16843437,
  };
  public static final int[] ATTR_SET_65 = {
    2130968641, 2130968642, 2130968643, 2130968644,
  };
  public static final int[] ATTR_SET_66 = {
    2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
  };
  /**
   * One entry, named by the constant on the next line.
   */
  public static final int[] ATTR_SET_67 = {
    16843296,
  };
  public static final int ATTR_SET_67_INDEX_0 = 0;
  /**
   * Twenty-one entries, indices 0 to 20. Positions 1 to 4 hold 16843191 to 16843194, the same ids
   * that open ATTR_SET_71 at positions 0 to 3.
   */
  public static final int[] ATTR_SET_68 = {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968648, 2130968649, 2130968815,
    2130968882, 2130968986, 2130968988, 2130968989, 2130968990, 2130968992, 2130968993, 2130969302,
    2130969318, 2130969321, 2130969363, 2130969364,
  };
  /**
   * ATTR_SET_68_INDEX_1 selects 16843191. In ATTR_SET_71 the same id is selected by
   * ATTR_SET_71_INDEX_0.
   */
  public static final int ATTR_SET_68_INDEX_0 = 0;
  public static final int ATTR_SET_68_INDEX_1 = 1;
  public static final int ATTR_SET_68_INDEX_2 = 2;
  public static final int ATTR_SET_68_INDEX_3 = 3;
  public static final int ATTR_SET_68_INDEX_4 = 4;
  public static final int ATTR_SET_68_INDEX_5 = 5;
  public static final int ATTR_SET_68_INDEX_6 = 6;
  public static final int ATTR_SET_68_INDEX_7 = 7;
  public static final int ATTR_SET_68_INDEX_8 = 8;
  public static final int ATTR_SET_68_INDEX_9 = 9;
  public static final int ATTR_SET_68_INDEX_10 = 10;
  public static final int ATTR_SET_68_INDEX_11 = 11;
  public static final int ATTR_SET_68_INDEX_12 = 12;
  public static final int ATTR_SET_68_INDEX_13 = 13;
  public static final int ATTR_SET_68_INDEX_14 = 14;
  public static final int ATTR_SET_68_INDEX_15 = 15;
  public static final int ATTR_SET_68_INDEX_16 = 16;
  /**
   * The named positions jump from 16 to 19, so indices 17 and 18 (2130969318 and 2130969321) have
   * no constant. INDEX_19 and INDEX_20 select the final two ids.
   */
  public static final int ATTR_SET_68_INDEX_19 = 19;
  public static final int ATTR_SET_68_INDEX_20 = 20;
  /**
   * Three entries, each with a constant.
   */
  public static final int[] ATTR_SET_69 = {
    2130968710, 2130969316, 2130969334,
  };
  public static final int ATTR_SET_69_INDEX_0 = 0;
  public static final int ATTR_SET_69_INDEX_1 = 1;
  public static final int ATTR_SET_69_INDEX_2 = 2;
  /**
   * Ten entries. Constants exist for indices 1 to 4 and 6 to 9, while index 0 (16843277) and index
   * 5 (2130969234) have none.
   */
  public static final int[] ATTR_SET_70 = {
    16843277, 2130968841, 2130968842, 2130968843, 2130968844, 2130969234, 2130969292, 2130969527,
    2130969528, 2130969529,
  };
  public static final int ATTR_SET_70_INDEX_1 = 1;
  public static final int ATTR_SET_70_INDEX_2 = 2;
  public static final int ATTR_SET_70_INDEX_3 = 3;
  public static final int ATTR_SET_70_INDEX_4 = 4;
  public static final int ATTR_SET_70_INDEX_6 = 6;
  public static final int ATTR_SET_70_INDEX_7 = 7;
  public static final int ATTR_SET_70_INDEX_8 = 8;
  public static final int ATTR_SET_70_INDEX_9 = 9;
  /**
   * Ten entries, each named by a constant from 0 to 9.
   */
  public static final int[] ATTR_SET_71 = {
    16843191, 16843192, 16843193, 16843194, 2130969010, 2130969019, 2130969020, 2130969027,
    2130969028, 2130969032,
  };
  public static final int ATTR_SET_71_INDEX_0 = 0;
  public static final int ATTR_SET_71_INDEX_1 = 1;
  public static final int ATTR_SET_71_INDEX_2 = 2;
  public static final int ATTR_SET_71_INDEX_3 = 3;
  public static final int ATTR_SET_71_INDEX_4 = 4;
  public static final int ATTR_SET_71_INDEX_5 = 5;
  public static final int ATTR_SET_71_INDEX_6 = 6;
  public static final int ATTR_SET_71_INDEX_7 = 7;
  public static final int ATTR_SET_71_INDEX_8 = 8;
  public static final int ATTR_SET_71_INDEX_9 = 9;
  /**
   * Twelve entries with no position constants.
   */
  public static final int[] ATTR_SET_72 = {
    16843237, 2130968703, 2130968712, 2130968714, 2130968715, 2130968716, 2130969302, 2130969318,
    2130969321, 2130969357, 2130969363, 2130969364,
  };
  /**
   * Holds the same two ids, in the same order, as ATTR_SET_74, with matching constants, yet the
   * two are distinct array objects.
   */
  public static final int[] ATTR_SET_73 = {
    2130968698, 2130969505,
  };
  public static final int ATTR_SET_73_INDEX_0 = 0;
  public static final int ATTR_SET_73_INDEX_1 = 1;
  public static final int[] ATTR_SET_74 = {
    2130968698, 2130969505,
  };
  public static final int ATTR_SET_74_INDEX_0 = 0;
  public static final int ATTR_SET_74_INDEX_1 = 1;
  public static final int[] ATTR_SET_75 = {
    2130969318, 2130969321,
  };
  public static final int ATTR_SET_75_INDEX_0 = 0;
  public static final int ATTR_SET_75_INDEX_1 = 1;
  /**
   * Three entries. ATTR_SET_77 differs only at index 0, so the INDEX_1 and INDEX_2 constants of
   * both sets select the same ids.
   */
  public static final int[] ATTR_SET_76 = {
    16843958, 16844159, 2130969109,
  };
  public static final int ATTR_SET_76_INDEX_0 = 0;
  public static final int ATTR_SET_76_INDEX_1 = 1;
  public static final int ATTR_SET_76_INDEX_2 = 2;
  public static final int[] ATTR_SET_77 = {
    16842804, 16844159, 2130969109,
  };
  public static final int ATTR_SET_77_INDEX_0 = 0;
  public static final int ATTR_SET_77_INDEX_1 = 1;
  public static final int ATTR_SET_77_INDEX_2 = 2;
  public static final int[] ATTR_SET_78 = {
    2130968745, 2130969034,
  };
  /**
   * Three entries, each with a position constant.
   */
  public static final int[] ATTR_SET_79 = {
    2130969229, 2130969368, 2130969463,
  };
  public static final int ATTR_SET_79_INDEX_0 = 0;
  public static final int ATTR_SET_79_INDEX_1 = 1;
  public static final int ATTR_SET_79_INDEX_2 = 2;
  public static final int[] ATTR_SET_80 = {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232,
  };
  /**
   * Twenty-three entries, thirteen of them from the lower range, with no position constants.
   */
  public static final int[] ATTR_SET_81 = {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
    16843235, 16843236, 16843237, 16843375, 2130968590, 2130968608, 2130968610, 2130968621, 2130968792,
    2130968992, 2130968993, 2130969237, 2130969324, 2130969481,
  };
  /**
   * Nine entries: seven from the lower range, then two from the higher range.
   */
  public static final int[] ATTR_SET_82 = {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969285, 2130969365,
  };
  public static final int[] ATTR_SET_83 = {
    2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
  };
  public static final int[] ATTR_SET_84 = {
    2130968623, 2130968864, 2130969218, 2130969220, 2130969262, 2130969495,
  };
  public static final int[] ATTR_SET_85 = {
    2130969239, 2130969242,
  };
  public static final int[] ATTR_SET_86 = {
    2130968626, 2130968828, 2130969042, 2130969204, 2130969219, 2130969328,
  };
  public static final int[] ATTR_SET_87 = {
    2130968845, 2130969043,
  };
  public static final int[] ATTR_SET_88 = {
    2130969409, 2130969410, 2130969411,
  };
  /**
   * Eleven ids. 2130968648 and 2130968882 both recur in other sets at different indices.
   */
  public static final int[] ATTR_SET_89 = {
    2130968648, 2130968882, 2130969009, 2130969014, 2130969015, 2130969018, 2130969030, 2130969031,
    2130969032, 2130969038, 2130969190,
  };
  public static final int[] ATTR_SET_90 = {
    2130968968, 2130969191,
  };
  /**
   * Twenty-three entries: three from the lower range, then twenty from the higher range.
   */
  public static final int[] ATTR_SET_91 = {
    16842964, 16842973, 16843039, 2130968882, 2130968968, 2130969009, 2130969011, 2130969013,
    2130969014, 2130969015, 2130969016, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023,
    2130969024, 2130969025, 2130969029, 2130969032, 2130969190, 2130969318, 2130969321,
  };
  public static final int[] ATTR_SET_92 = {
    2130968742, 2130969407,
  };
  /**
   * Twelve ascending ids from the higher range.
   */
  public static final int[] ATTR_SET_93 = {
    2130968861, 2130968862, 2130968863, 2130969108, 2130969180, 2130969187, 2130969224, 2130969233,
    2130969243, 2130969482, 2130969483, 2130969484,
  };
  public static final int[] ATTR_SET_94 = {
    16843126, 16843465, 2130969244,
  };
  public static final int[] ATTR_SET_95 = {
    2130969354,
  };
  public static final int[] ATTR_SET_96 = {
    16842972, 16843551, 2130969081, 2130969219, 2130969509,
  };
  /**
   * One entry, 2130969175, which is also index 1 of ATTR_SET_30.
   */
  public static final int[] ATTR_SET_97 = {
    2130969175,
  };
  public static final int ATTR_SET_97_INDEX_0 = 0;
  public static final int[] ATTR_SET_98 = {
    2130969195, 2130969506,
  };
  public static final int[] ATTR_SET_99 = {
    2130969246, 2130969252,
  };
  /**
   * Twelve entries with no position constants.
   */
  public static final int[] ATTR_SET_100 = {
    16842948, 16842987, 16842993, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927,
    2130969044, 2130969301, 2130969340, 2130969346,
  };
  public static final int[] ATTR_SET_101 = {
    2130969006,
  };
  /**
   * One entry, named by ATTR_SET_102_INDEX_0.
   */
  public static final int[] ATTR_SET_102 = {
    2130968664,
  };
  public static final int ATTR_SET_102_INDEX_0 = 0;
  /**
   * Seventeen entries: four from the lower range, then thirteen from the higher range.
   */
  public static final int[] ATTR_SET_103 = {
    16842970, 16843039, 16843296, 16843364, 2130968747, 2130968784, 2130968847, 2130968964,
    2130968994, 2130969041, 2130969289, 2130969290, 2130969310, 2130969311, 2130969366, 2130969375,
    2130969510,
  };
  /**
   * Ten ascending entries, each named by a constant from 0 to 9.
   */
  public static final int[] ATTR_SET_104 = {
    2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968816, 2130968817, 2130968818,
    2130968819, 2130968820,
  };
  public static final int ATTR_SET_104_INDEX_0 = 0;
  public static final int ATTR_SET_104_INDEX_1 = 1;
  public static final int ATTR_SET_104_INDEX_2 = 2;
  public static final int ATTR_SET_104_INDEX_3 = 3;
  public static final int ATTR_SET_104_INDEX_4 = 4;
  public static final int ATTR_SET_104_INDEX_5 = 5;
  public static final int ATTR_SET_104_INDEX_6 = 6;
  public static final int ATTR_SET_104_INDEX_7 = 7;
  public static final int ATTR_SET_104_INDEX_8 = 8;
  public static final int ATTR_SET_104_INDEX_9 = 9;
  public static final int[] ATTR_SET_105 = {
    2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130969318,
    2130969321, 2130969363, 2130969364,
  };
  /**
   * Twenty-two entries. The constants that follow cover index 0 and indices 2 to 21; index 1
   * (16842788) has no constant.
   */
  public static final int[] ATTR_SET_106 = {
    16842766, 16842788, 16843078, 16843486, 16843487, 2130968966, 2130968967, 2130969036, 2130969037,
    2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969453, 2130969454, 2130969455,
    2130969459, 2130969486, 2130969487, 2130969488, 2130969490,
  };
  public static final int ATTR_SET_106_INDEX_0 = 0;
  public static final int ATTR_SET_106_INDEX_2 = 2;
  public static final int ATTR_SET_106_INDEX_3 = 3;
  public static final int ATTR_SET_106_INDEX_4 = 4;
  public static final int ATTR_SET_106_INDEX_5 = 5;
  public static final int ATTR_SET_106_INDEX_6 = 6;
  public static final int ATTR_SET_106_INDEX_7 = 7;
  public static final int ATTR_SET_106_INDEX_8 = 8;
  public static final int ATTR_SET_106_INDEX_9 = 9;
  public static final int ATTR_SET_106_INDEX_10 = 10;
  public static final int ATTR_SET_106_INDEX_11 = 11;
  public static final int ATTR_SET_106_INDEX_12 = 12;
  public static final int ATTR_SET_106_INDEX_13 = 13;
  public static final int ATTR_SET_106_INDEX_14 = 14;
  public static final int ATTR_SET_106_INDEX_15 = 15;
  public static final int ATTR_SET_106_INDEX_16 = 16;
  public static final int ATTR_SET_106_INDEX_17 = 17;
  public static final int ATTR_SET_106_INDEX_18 = 18;
  public static final int ATTR_SET_106_INDEX_19 = 19;
  public static final int ATTR_SET_106_INDEX_20 = 20;
  public static final int ATTR_SET_106_INDEX_21 = 21;
  public static final int[] ATTR_SET_107 = {
    2130969337, 2130969338, 2130969339,
  };
  /**
   * Eight entries, each named by a constant. ATTR_SET_108_INDEX_6 selects 2130968882, and INDEX_4
   * and INDEX_5 select 2130968648 and 2130968649.
   */
  public static final int[] ATTR_SET_108 = {
    16843039, 2130968609, 2130968624, 2130968645, 2130968648, 2130968649, 2130968882, 2130969181,
  };
  public static final int ATTR_SET_108_INDEX_0 = 0;
  public static final int ATTR_SET_108_INDEX_1 = 1;
  public static final int ATTR_SET_108_INDEX_2 = 2;
  public static final int ATTR_SET_108_INDEX_3 = 3;
  public static final int ATTR_SET_108_INDEX_4 = 4;
  public static final int ATTR_SET_108_INDEX_5 = 5;
  public static final int ATTR_SET_108_INDEX_6 = 6;
  public static final int ATTR_SET_108_INDEX_7 = 7;
  public static final int[] ATTR_SET_109 = {
    16842930, 16843126, 16843131, 16843362, 2130969280,
  };
  public static final int[] ATTR_SET_110 = {
    16842960, 2130968790,
  };
  /**
   * Has the same contents as ATTR_SET_8 in a separate array object.
   */
  public static final int[] ATTR_SET_111 = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
  };
  public static final int[] ATTR_SET_112 = {
    16843161,
  };
  public static final int[] ATTR_SET_113 = {
    2130968848,
  };
  /**
   * Fourteen entries: three from the lower range, then eleven from the higher range.
   */
  public static final int[] ATTR_SET_114 = {
    16843044, 16843045, 16843074, 2130969329, 2130969344, 2130969376, 2130969377, 2130969379,
    2130969450, 2130969451, 2130969452, 2130969485, 2130969492, 2130969493,
  };
  public static final int[] ATTR_SET_115 = {
    2130969505,
  };
  public static final int[] ATTR_SET_116 = {
    16842754, 16842994, 16843087,
  };
  /**
   * Twenty-six ascending ids, with no position constants.
   */
  public static final int[] ATTR_SET_117 = {
    2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
    2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395,
    2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969404,
    2130969405, 2130969406,
  };
  /**
   * Sixteen entries. Constants name indices 0 to 10, 12 and 14, and indices 11, 13 and 15 have
   * none. For example, INDEX_12 selects 2130968950 and INDEX_14 selects 2130969412.
   */
  public static final int[] ATTR_SET_118 = {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
    16843108, 16843692, 16844165, 2130968950, 2130968958, 2130969412, 2130969440,
  };
  public static final int ATTR_SET_118_INDEX_0 = 0;
  public static final int ATTR_SET_118_INDEX_1 = 1;
  public static final int ATTR_SET_118_INDEX_2 = 2;
  public static final int ATTR_SET_118_INDEX_3 = 3;
  public static final int ATTR_SET_118_INDEX_4 = 4;
  public static final int ATTR_SET_118_INDEX_5 = 5;
  public static final int ATTR_SET_118_INDEX_6 = 6;
  public static final int ATTR_SET_118_INDEX_7 = 7;
  public static final int ATTR_SET_118_INDEX_8 = 8;
  public static final int ATTR_SET_118_INDEX_9 = 9;
  public static final int ATTR_SET_118_INDEX_10 = 10;
  public static final int ATTR_SET_118_INDEX_12 = 12;
  public static final int ATTR_SET_118_INDEX_14 = 14;
  public static final int[] ATTR_SET_119 = {
    2130969438,
  };
  public static final int ATTR_SET_119_INDEX_0 = 0;
  /**
   * Sixty-five entries, indices 0 to 64, followed by constants for most of them.
   */
  public static final int[] ATTR_SET_120 = {
    16842766, 16842906, 16843039, 16843071, 16843088, 2130968674, 2130968675, 2130968676, 2130968677,
    2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968821,
    2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968886, 2130968887, 2130968888,
    2130968889, 2130968890, 2130968891, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900,
    2130968901, 2130968902, 2130968906, 2130968970, 2130968971, 2130968972, 2130968973, 2130968978,
    2130968979, 2130968980, 2130968981, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
    2130969270, 2130969271, 2130969272, 2130969282, 2130969283, 2130969284, 2130969318, 2130969321,
    2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969372, 2130969373, 2130969374,
  };
  public static final int ATTR_SET_120_INDEX_0 = 0;
  public static final int ATTR_SET_120_INDEX_1 = 1;
  public static final int ATTR_SET_120_INDEX_2 = 2;
  public static final int ATTR_SET_120_INDEX_3 = 3;
  public static final int ATTR_SET_120_INDEX_4 = 4;
  public static final int ATTR_SET_120_INDEX_5 = 5;
  public static final int ATTR_SET_120_INDEX_6 = 6;
  public static final int ATTR_SET_120_INDEX_7 = 7;
  public static final int ATTR_SET_120_INDEX_8 = 8;
  public static final int ATTR_SET_120_INDEX_9 = 9;
  public static final int ATTR_SET_120_INDEX_10 = 10;
  public static final int ATTR_SET_120_INDEX_11 = 11;
  public static final int ATTR_SET_120_INDEX_12 = 12;
  public static final int ATTR_SET_120_INDEX_13 = 13;
  public static final int ATTR_SET_120_INDEX_14 = 14;
  public static final int ATTR_SET_120_INDEX_15 = 15;
  public static final int ATTR_SET_120_INDEX_16 = 16;
  public static final int ATTR_SET_120_INDEX_17 = 17;
  public static final int ATTR_SET_120_INDEX_18 = 18;
  public static final int ATTR_SET_120_INDEX_19 = 19;
  public static final int ATTR_SET_120_INDEX_20 = 20;
  public static final int ATTR_SET_120_INDEX_21 = 21;
  public static final int ATTR_SET_120_INDEX_22 = 22;
  public static final int ATTR_SET_120_INDEX_23 = 23;
  public static final int ATTR_SET_120_INDEX_24 = 24;
  public static final int ATTR_SET_120_INDEX_25 = 25;
  public static final int ATTR_SET_120_INDEX_26 = 26;
  public static final int ATTR_SET_120_INDEX_27 = 27;
  public static final int ATTR_SET_120_INDEX_28 = 28;
  public static final int ATTR_SET_120_INDEX_29 = 29;
  public static final int ATTR_SET_120_INDEX_30 = 30;
  public static final int ATTR_SET_120_INDEX_31 = 31;
  public static final int ATTR_SET_120_INDEX_32 = 32;
  public static final int ATTR_SET_120_INDEX_33 = 33;
  public static final int ATTR_SET_120_INDEX_34 = 34;
  public static final int ATTR_SET_120_INDEX_35 = 35;
  public static final int ATTR_SET_120_INDEX_36 = 36;
  public static final int ATTR_SET_120_INDEX_37 = 37;
  public static final int ATTR_SET_120_INDEX_38 = 38;
  public static final int ATTR_SET_120_INDEX_39 = 39;
  public static final int ATTR_SET_120_INDEX_40 = 40;
  public static final int ATTR_SET_120_INDEX_41 = 41;
  public static final int ATTR_SET_120_INDEX_42 = 42;
  public static final int ATTR_SET_120_INDEX_43 = 43;
  public static final int ATTR_SET_120_INDEX_44 = 44;
  public static final int ATTR_SET_120_INDEX_45 = 45;
  public static final int ATTR_SET_120_INDEX_46 = 46;
  public static final int ATTR_SET_120_INDEX_47 = 47;
  public static final int ATTR_SET_120_INDEX_48 = 48;
  public static final int ATTR_SET_120_INDEX_49 = 49;
  public static final int ATTR_SET_120_INDEX_50 = 50;
  public static final int ATTR_SET_120_INDEX_51 = 51;
  public static final int ATTR_SET_120_INDEX_52 = 52;
  public static final int ATTR_SET_120_INDEX_53 = 53;
  public static final int ATTR_SET_120_INDEX_54 = 54;
  /**
   * The named positions jump from 54 to 57, leaving indices 55 and 56 (2130969318 and 2130969321)
   * without constants. INDEX_64 selects the final entry, 2130969374.
   */
  public static final int ATTR_SET_120_INDEX_57 = 57;
  public static final int ATTR_SET_120_INDEX_58 = 58;
  public static final int ATTR_SET_120_INDEX_59 = 59;
  public static final int ATTR_SET_120_INDEX_60 = 60;
  public static final int ATTR_SET_120_INDEX_61 = 61;
  public static final int ATTR_SET_120_INDEX_62 = 62;
  public static final int ATTR_SET_120_INDEX_63 = 63;
  public static final int ATTR_SET_120_INDEX_64 = 64;
  /**
   * Three entries, each named by a constant. Index 0 is 16842804, which shares index 0 with
   * several other sets.
   */
  public static final int[] ATTR_SET_121 = {
    16842804, 2130968892, 2130968893,
  };
  public static final int ATTR_SET_121_INDEX_0 = 0;
  public static final int ATTR_SET_121_INDEX_1 = 1;
  public static final int ATTR_SET_121_INDEX_2 = 2;
  /**
   * Thirty entries with no position constants.
   */
  public static final int[] ATTR_SET_122 = {
    16842927, 16843072, 2130968692, 2130968755, 2130968756, 2130968793, 2130968794, 2130968795,
    2130968796, 2130968797, 2130968798, 2130969127, 2130969128, 2130969182, 2130969190, 2130969227,
    2130969228, 2130969280, 2130969367, 2130969369, 2130969370, 2130969462, 2130969466, 2130969467,
    2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473,
  };
  /**
   * Seven entries, each named by a constant. ATTR_SET_123_INDEX_6 selects the only higher-range
   * id, 2130968648.
   */
  public static final int[] ATTR_SET_123 = {
    16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968648,
  };
  public static final int ATTR_SET_123_INDEX_0 = 0;
  public static final int ATTR_SET_123_INDEX_1 = 1;
  public static final int ATTR_SET_123_INDEX_2 = 2;
  public static final int ATTR_SET_123_INDEX_3 = 3;
  public static final int ATTR_SET_123_INDEX_4 = 4;
  public static final int ATTR_SET_123_INDEX_5 = 5;
  public static final int ATTR_SET_123_INDEX_6 = 6;
  /**
   * Eleven ids from the lower range. The same ids appear as positions 1 to 11 of ATTR_SET_55.
   */
  public static final int[] ATTR_SET_124 = {
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
    16843770, 16843840,
  };
  /**
   * Eleven entries: one from the lower range, then ten from the higher range.
   */
  public static final int[] ATTR_SET_125 = {
    16842960, 2130968638, 2130968786, 2130968787, 2130968878, 2130969043, 2130969216, 2130969262,
    2130969347, 2130969494, 2130969496,
  };
  public static final int[] ATTR_SET_126 = {
    2130968790, 2130969297, 2130969298, 2130969299, 2130969300,
  };
  /**
   * Five entries: two from the lower range, then three from the higher range.
   */
  public static final int[] ATTR_SET_127 = {
    16842752, 16842970, 2130969248, 2130969251, 2130969442,
  };
  /**
   * Three entries. The last two, 2130968648 and 2130968649, also appear next to each other in
   * ATTR_SET_45 and ATTR_SET_108.
   */
  public static final int[] ATTR_SET_128 = {
    16842964, 2130968648, 2130968649,
  };
  public static final int[] ATTR_SET_129 = {
    16842948,
  };
  /**
   * Three ids from the lower range, in ascending order.
   */
  public static final int[] ATTR_SET_130 = {
    16842960, 16842994, 16842995,
  };
}
