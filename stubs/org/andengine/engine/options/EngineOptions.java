/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/** Only the camera is used: nothing is rendered, so the other options are taken and not acted on. */
public class EngineOptions {
    private final Camera mCamera;
    private final AudioOptions mAudioOptions = new AudioOptions();
    private final TouchOptions mTouchOptions = new TouchOptions();
    private final RenderOptions mRenderOptions = new RenderOptions();

    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
                         final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
        this.mCamera = pCamera;
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
    }

    public AudioOptions getAudioOptions() {
        return this.mAudioOptions;
    }

    public TouchOptions getTouchOptions() {
        return this.mTouchOptions;
    }

    public RenderOptions getRenderOptions() {
        return this.mRenderOptions;
    }

    public static class AudioOptions {
        public void setNeedsMusic(final boolean pNeedsMusic) {
        }

        public void setNeedsSound(final boolean pNeedsSound) {
        }
    }

    public static class TouchOptions {
        public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
        }
    }

    public static class RenderOptions {
        public void setDithering(final boolean pDithering) {
        }
    }
}
