/*
 * Gives each colour resource an int ID with type prefix 0x7f05. The int is a key into the resource
 * table, not an ARGB value. Code must turn it into a colour through Context.getColor or
 * ContextCompat.getColor, and a view setter that expects a colour int draws the wrong colour if
 * handed the ID directly.
 */
package com.norroria.wallPaper;

public final class R$color {
  public static final int attention = 0x7f050021;

  public static final int auctioning = 0x7f050022;

  /**
   * black and the black10 to black80 entries are separate resources whose digits belong to the
   * names only. Their IDs run 0x028 to 0x02d, so code cannot derive one shade's ID from another's.
   */
  public static final int black = 0x7f050028;

  public static final int black10 = 0x7f050029;

  public static final int black30 = 0x7f05002a;

  public static final int black40 = 0x7f05002b;

  public static final int black60 = 0x7f05002c;

  public static final int black80 = 0x7f05002d;

  public static final int black_big = 0x7f05002e;

  public static final int black_home_box_desc = 0x7f05002f;

  public static final int black_home_title = 0x7f050030;

  public static final int black_sign_text = 0x7f050032;

  public static final int black_text = 0x7f050033;

  public static final int black_trad_text = 0x7f050034;

  public static final int black_trad_title = 0x7f050035;

  public static final int borderColor = 0x7f050036;

  public static final int centerColor = 0x7f05004c;

  public static final int chat_bg = 0x7f05004d;

  public static final int collectionNameColor = 0x7f05004f;

  public static final int collection_bg = 0x7f050050;

  public static final int colorOnPrimary = 0x7f050052;

  public static final int colorOnSecondary = 0x7f050053;

  public static final int colorPrimary = 0x7f050054;

  public static final int colorPrimary_50 = 0x7f050056;

  public static final int colorPrimary_home_text = 0x7f050057;

  public static final int colorPrimary_text = 0x7f050058;

  /**
   * colorSecondary (0x059) sorts before color_1F2324F (0x05a) because the letter S precedes the
   * underscore. As a result, names with an underscore after "color" come after all the colorX
   * names.
   */
  public static final int colorSecondary = 0x7f050059;

  /**
   * Hex-like text in names such as color_1F2324F and color_66666 is only part of the name. The
   * colour actually drawn is whatever the resource defines, so the name cannot be relied on to
   * state the value.
   */
  public static final int color_1F2324F = 0x7f05005a;

  public static final int color_303133 = 0x7f05005b;

  public static final int color_333333 = 0x7f05005c;

  public static final int color_66666 = 0x7f05005d;

  public static final int color_FF3E8F = 0x7f05005e;

  public static final int countDownBackground = 0x7f05005f;

  /**
   * countDownBackground (0x05f) and count_down_bg_color (0x060) are distinct resources despite
   * their similar names, and changing one does not affect the other.
   */
  public static final int count_down_bg_color = 0x7f050060;

  public static final int creatorTipColor = 0x7f050061;

  public static final int date_picker_bg = 0x7f050067;

  public static final int divide = 0x7f050093;

  public static final int editBgColor = 0x7f050095;

  public static final int edit_line_color = 0x7f050096;

  public static final int endColor = 0x7f050097;

  public static final int evt_flag = 0x7f05009b;

  public static final int fail = 0x7f05009c;

  public static final int flag_sale_solid = 0x7f05009d;

  public static final int flag_sale_stroke = 0x7f05009e;

  public static final int garyColor = 0x7f0500a1;

  public static final int grayBackground = 0x7f0500a2;

  public static final int gray_balance_color = 0x7f0500a3;

  public static final int gray_bg = 0x7f0500a4;

  public static final int gray_count_color = 0x7f0500a5;

  public static final int gray_home_color = 0x7f0500a6;

  public static final int gray_more_color = 0x7f0500a7;

  public static final int gray_more_text_color = 0x7f0500a8;

  public static final int gray_music_seek_color = 0x7f0500a9;

  public static final int gray_search_color = 0x7f0500aa;

  public static final int gray_seek_color = 0x7f0500ab;

  public static final int gray_seek_color_30 = 0x7f0500ac;

  public static final int gray_text_color = 0x7f0500ad;

  public static final int gray_text_more_color = 0x7f0500ae;

  public static final int gray_text_sign_color = 0x7f0500af;

  public static final int gray_text_stroke_bg_color = 0x7f0500b0;

  public static final int gray_time_text_color = 0x7f0500b1;

  public static final int indicator_gray = 0x7f0500b4;

  public static final int item_text_color = 0x7f0500b6;

  public static final int lineColor = 0x7f0500db;

  public static final int mainBackground = 0x7f050217;

  public static final int main_color = 0x7f050218;

  public static final int main_text_color = 0x7f050219;

  public static final int main_text_unselector_color = 0x7f05021a;

  public static final int nft_divide = 0x7f0502b2;

  public static final int playing_greenColor = 0x7f0502b7;

  public static final int popbgColor = 0x7f0502b8;

  public static final int popularBgColor = 0x7f0502b9;

  public static final int postTimeColor = 0x7f0502ba;

  public static final int purple_500 = 0x7f0502c4;

  public static final int purple_700 = 0x7f0502c5;

  public static final int search_bg_color = 0x7f0502f4;

  public static final int search_hint_color = 0x7f0502f5;

  public static final int secondBackground = 0x7f0502f6;

  public static final int secondary_divide = 0x7f0502f7;

  public static final int series_item_color = 0x7f0502fc;

  public static final int setting_title = 0x7f0502fd;

  public static final int startColor = 0x7f0502ff;

  public static final int statusBarBackground = 0x7f050300;

  public static final int stoke_greenColor = 0x7f050301;

  public static final int success = 0x7f050303;

  public static final int teal_200 = 0x7f05030b;

  public static final int teal_700 = 0x7f05030c;

  public static final int teal_small = 0x7f05030d;

  public static final int text_gray = 0x7f050312;

  /**
   * transparent resolves through getColor like any other entry. If the ID itself were passed as a
   * colour, 0x7f050318 would be read with alpha 0x7f, a half-opaque dark colour, not transparent.
   */
  public static final int transparent = 0x7f050318;

  public static final int unSelectedColor = 0x7f050363;

  public static final int un_read_bg = 0x7f050364;

  public static final int wallet_balance_color = 0x7f050365;

  /**
   * white holds the highest entry of this class, 0x367.
   */
  public static final int white = 0x7f050367;
}
