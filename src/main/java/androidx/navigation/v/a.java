/*
 * Groups five integer arrays, each followed by int constants that name positions in it. b to j
 * index the nine entries of a, l to o index the four entries of k, q to s index entries 1 to 3 of
 * p, u indexes t, and w and x index v.
 */
package androidx.navigation.v;

public final class a {
  public static final int[] a = { 16842960, 2130968865, 2130968907, 2130968915, 2130969042, 2130969250, 2130969251, 2130969252, 2130969253 };

  public static final int b = 0;

  public static final int c = 1;

  public static final int d = 2;

  public static final int e = 3;

  public static final int f = 4;

  public static final int g = 5;

  public static final int h = 6;

  public static final int i = 7;

  public static final int j = 8;

  public static final int[] k = { 16842755, 16843245, 2130968643, 2130969209 };

  public static final int l = 0;

  public static final int m = 1;

  public static final int n = 2;

  public static final int o = 3;

  public static final int[] p = { 16844014, 2130968593, 2130969174, 2130969890 };

  /**
   * No constant here names position 0 of p, so counting starts at 1.
   */
  public static final int q = 1;

  public static final int r = 2;

  public static final int s = 3;

  public static final int[] t = { 2130969741 };

  public static final int u = 0;

  public static final int[] v = { 16842753, 16842960 };

  public static final int w = 0;

  public static final int x = 1;
}
