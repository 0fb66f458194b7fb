/* Stand-in for AndEngine (GLES2 branch), written for this app: only the members the app calls. */
package org.andengine.engine.options.resolutionpolicy;

/** The scene fills the whole render view; the engine scales touches by the camera size. */
public class FillResolutionPolicy {
}
