/*
 * Holds integer resource IDs. Resources.getInteger turns one into the int value it names, which is
 * not the ID itself.
 */
package com.norroria.wallPaper;

public final class R$integer {
  public static final int font_bold = 0x7f0a0009;

  public static final int font_light = 0x7f0a000a;

  public static final int font_medium = 0x7f0a000b;

  public static final int font_thin = 0x7f0a000c;
}
