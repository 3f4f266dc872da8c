// Stand-in for autolayout's AutoLayoutActivity (com.zhy:autolayout, not on Maven Central): a
// plain AppCompatActivity; layouts inflate as written.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
