/*
 * Gives string resources int IDs with prefix 0x7f12, and Context.getString resolves one to text in
 * the current locale. TextView.setText(int) treats its int as a string ID, so a number meant for
 * display must go through String.valueOf first.
 */
package com.norroria.wallPaper;

public final class R$string {
  public static final int and = 0x7f12001d;

  public static final int app_name = 0x7f12001f;

  public static final int check_new_version = 0x7f12002f;

  /**
   * The plain and _ago forms, such as day and day_ago, are separate strings. Any format
   * placeholders must match what getString(id, args) receives, or formatting throws when too few
   * arguments are given.
   */
  public static final int day = 0x7f120038;

  public static final int day_ago = 0x7f120039;

  public static final int hour = 0x7f12004e;

  public static final int hour_ago = 0x7f12004f;

  public static final int just_now = 0x7f120055;

  public static final int menu_no_market = 0x7f1200b9;

  public static final int minute = 0x7f1200ba;

  public static final int minute_ago = 0x7f1200bb;

  public static final int month = 0x7f1200bc;

  public static final int month_ago = 0x7f1200bd;

  public static final int ok = 0x7f1200e9;

  public static final int privacy_desc1 = 0x7f1200f2;

  public static final int privacy_desc2 = 0x7f1200f3;

  public static final int privacy_policy = 0x7f1200f4;

  public static final int privacy_tips = 0x7f1200f5;

  public static final int request_write_storage = 0x7f1200fa;

  public static final int second = 0x7f1200fd;

  public static final int set_wallpaper = 0x7f1200fe;

  public static final int set_wallpaper_error = 0x7f1200ff;

  public static final int set_wallpaper_success = 0x7f120100;

  public static final int software_update_tip = 0x7f12010c;

  public static final int system_error = 0x7f120120;

  public static final int tab_catalog = 0x7f120121;

  public static final int tab_home = 0x7f120122;

  public static final int tab_mine = 0x7f120123;

  public static final int terms_of_service = 0x7f120125;

  public static final int the_latest_version = 0x7f120126;

  public static final int update_immediately = 0x7f1201e3;

  public static final int updating = 0x7f1201e4;

  public static final int wallpaper_description = 0x7f1201e8;

  /**
   * year holds the highest entry here, 0x1ea.
   */
  public static final int year = 0x7f1201ea;
}
