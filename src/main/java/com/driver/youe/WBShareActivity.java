/*
 * Empty subclass that inherits Umeng's Weibo share callback handling unchanged.
 */
package com.driver.youe;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
