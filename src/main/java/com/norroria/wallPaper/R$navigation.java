/*
 * Gives navigation graph resources int IDs with prefix 0x7f0f, which NavController.setGraph or a
 * NavHostFragment inflates. They differ from the nav_..._xml IDs in R$id, such as nav_buy_xml,
 * which are not graphs.
 */
package com.norroria.wallPaper;

public final class R$navigation {
  public static final int nav_auction = 0x7f0f0000;

  public static final int nav_buy = 0x7f0f0001;

  public static final int nav_chat = 0x7f0f0002;

  public static final int nav_check = 0x7f0f0003;

  public static final int nav_collection = 0x7f0f0004;

  public static final int nav_create_nft = 0x7f0f0005;

  public static final int nav_information = 0x7f0f0006;

  public static final int nav_login = 0x7f0f0007;

  public static final int nav_my_nft = 0x7f0f0008;

  public static final int nav_notice = 0x7f0f0009;

  public static final int nav_offer = 0x7f0f000a;

  public static final int nav_setting = 0x7f0f000b;

  public static final int nav_success = 0x7f0f000c;

  public static final int nav_wallet = 0x7f0f000d;
}
