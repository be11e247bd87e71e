/*
 * Maps each animation resource name to the int ID the Android resource system assigns it. Callers
 * pass these IDs to AnimationUtils.loadAnimation or Activity.overridePendingTransition, and every
 * value here shares the type prefix 0x7f01.
 */
package com.norroria.wallPaper;

public final class R$anim {
  public static final int activity_silent = 0x7f01000c;

  public static final int bottom_in = 0x7f010014;

  public static final int bottom_out = 0x7f010015;

  public static final int play_reedle_anim = 0x7f01005a;

  public static final int stop_needle_anim = 0x7f01006d;

  public static final int view_pickerview_slide_in_from_bottom = 0x7f010071;

  public static final int view_pickerview_slide_out_to_bottom = 0x7f010072;
}
