/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
