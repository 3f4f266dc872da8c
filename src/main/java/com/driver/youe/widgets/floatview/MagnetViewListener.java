package com.driver.youe.widgets.floatview;

/**
 * Hears what happens to the floating button: it was tapped, or it was taken off the screen.
 */
public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
