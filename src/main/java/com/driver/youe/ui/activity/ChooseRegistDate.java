/*
 * Shows a bare screen whose only job is to open a date-choosing popup anchored to an image once
 * the window first gains focus. Back just finishes the screen.
 */
package com.driver.youe.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.driver.youe.R;
import com.driver.youe.widgets.popu.ChooseDatePopuWindo;
import com.github.cytetec.library.base.BaseMainAppCompatActivity;

public class ChooseRegistDate extends Activity {

    /**
     * Set on the first focus gain so that later focus changes, such as returning from another
     * window, never build a second popup.
     */
    private boolean popupShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseMainAppCompatActivity.setStatusBarColor(this, android.R.color.black);
        BaseMainAppCompatActivity.StatusBarLightMode(this);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_frist_date);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Runs only once the window has focus, so the anchor image is attached and laid out. It
        // builds and shows the popup only the first time focus arrives.
        if (hasWindowFocus && !popupShown) {
            popupShown = true;
            init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        ChooseDatePopuWindo datePopuWindo = new ChooseDatePopuWindo(ChooseRegistDate.this);

        ImageView viewById = (ImageView) findViewById(R.id.img);

        // The three 1s are passed as given to the popup's initial selection.
        datePopuWindo.setFirstPositionSelected(1, 1, 1);
        datePopuWindo.show(viewById);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so back always closes this screen.
        finish();
    }
}
