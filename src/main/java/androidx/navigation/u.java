/*
 * Groups three integer arrays with index constants: b through f are positions 0 to 4 of a, h is
 * position 0 of g, and j is position 0 of i.
 */
package androidx.navigation;

public final class u {
  public static final int[] a = { 16842755, 2130968593, 2130968850, 2130968851, 2130969799 };

  public static final int b = 0;

  public static final int c = 1;

  public static final int d = 2;

  public static final int e = 3;

  public static final int f = 4;

  public static final int[] g = { 2130969203 };

  public static final int h = 0;

  public static final int[] i = { 2130968977 };

  public static final int j = 0;
}
