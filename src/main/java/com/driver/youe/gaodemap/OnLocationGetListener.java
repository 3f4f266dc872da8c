package com.driver.youe.gaodemap;

/**
 * Receives fixes from LocationTask and addresses from RegeocodeTask.
 */
public interface OnLocationGetListener {

    void onLocationGet(PositionEntity entity);

    void onRegecodeGet(PositionEntity entity);
}
