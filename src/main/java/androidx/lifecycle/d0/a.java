/*
 * Holds one public integer constant for other code to reference by name.
 */
package androidx.lifecycle.d0;

public final class a {
  public static final int a = 2131296912;
}
