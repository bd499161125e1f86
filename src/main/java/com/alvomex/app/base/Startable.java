package com.alvomex.app.base;

/**
 * A presenter that can be started once its view is ready.
 */
public interface Startable {
    void start();
}
