/*
 * Sets up the Pgyer feedback SDK so that shaking the device opens its feedback screen as an
 * activity with an immersive bar.
 */
package com.driver.youe.utils;

import com.pgyersdk.feedback.PgyerFeedbackManager;

public class ShakeUtils {
    public static void shakeInvoke (){
        PgyerFeedbackManager.PgyerFeedbackBuilder pgyerFeedbackBuilder = new PgyerFeedbackManager.PgyerFeedbackBuilder();
        // The setters must run before builder() creates the manager; register() then applies them.
        pgyerFeedbackBuilder
                .setShakeInvoke(true)
                .setBarImmersive(true)
                .setDisplayType(PgyerFeedbackManager.TYPE.ACTIVITY_TYPE)
                .builder()
                .register();
    }
}
