// Stand-in for Pgyer's shake-to-feedback (Pgyer SDK, not on Maven Central). It keeps the
// settings it is built with; registering starts no sensor watch.
package com.pgyersdk.feedback;

public class PgyerFeedbackManager {
    public enum TYPE {
        DIALOG_TYPE, ACTIVITY_TYPE
    }

    private static PgyerFeedbackManager registered;
    private final boolean shakeInvoke;
    private final TYPE displayType;

    private PgyerFeedbackManager(PgyerFeedbackBuilder builder) {
        shakeInvoke = builder.shakeInvoke;
        displayType = builder.displayType;
    }

    public void register() {
        registered = this;
    }

    public static class PgyerFeedbackBuilder {
        private boolean shakeInvoke;
        private boolean barImmersive;
        private TYPE displayType = TYPE.DIALOG_TYPE;

        public PgyerFeedbackBuilder setShakeInvoke(boolean shake) {
            shakeInvoke = shake;
            return this;
        }

        public PgyerFeedbackBuilder setBarImmersive(boolean immersive) {
            barImmersive = immersive;
            return this;
        }

        public PgyerFeedbackBuilder setDisplayType(TYPE type) {
            displayType = type;
            return this;
        }

        public PgyerFeedbackManager builder() {
            return new PgyerFeedbackManager(this);
        }
    }
}
