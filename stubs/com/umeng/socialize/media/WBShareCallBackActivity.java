// Stand-in for Umeng's Weibo share return screen (Umeng share SDK, not on Maven Central): with no
// Weibo share to return from, it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
