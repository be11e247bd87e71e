/*
 * Holds the font resource ID that ResourcesCompat.getFont resolves to a Typeface.
 */
package com.norroria.wallPaper;

public final class R$font {
  public static final int avenir_next_medium = 0x7f080000;
}
