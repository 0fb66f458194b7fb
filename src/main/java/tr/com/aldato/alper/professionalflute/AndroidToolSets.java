package tr.com.aldato.alper.professionalflute;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class AndroidToolSets {
    /**
     * Immersive full screen: the status and navigation bars are hidden and come back for a moment on
     * a swipe. The immersive flags exist from KitKat on.
     */
    public static void makeFullscreenIfSdkIsSuitable(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
