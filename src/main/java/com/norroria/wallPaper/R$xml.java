/*
 * Holds XML resource IDs that Resources.getXml opens as an XmlResourceParser.
 */
package com.norroria.wallPaper;

public final class R$xml {
  public static final int provider_paths = 0x7f150007;

  public static final int video_live_wallpaper = 0x7f15000f;
}
