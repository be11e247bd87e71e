/*
 * Holds the raw resource ID that Resources.openRawResource opens as an InputStream, which the
 * caller must close.
 */
package com.norroria.wallPaper;

public final class R$raw {
  public static final int hep = 0x7f110000;
}
