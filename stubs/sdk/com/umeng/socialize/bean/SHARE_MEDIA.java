// Stand-in for the Umeng share SDK with WeChat sign-in (not served by any registry): only the members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
