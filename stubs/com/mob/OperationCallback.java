// Stand-in for MobSDK's operation callback (Mob SDK, not on Maven Central).
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T result);

    public abstract void onFailure(Throwable t);
}
