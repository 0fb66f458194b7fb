package tr.com.aldato.alper.professionalflute.recorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Map;
import java.util.TreeMap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import tr.com.aldato.alper.professionalflute.AdManager;
import tr.com.aldato.alper.professionalflute.GameResources;

/** Lists the stored takes; the one chosen becomes the take that Play plays. */
public class ListSprite extends Sprite {
    private final Activity mActivity;

    public ListSprite(float pX, float pY, ITextureRegion pTextureRegion,
                      VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.mActivity = pActivity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            AdManager.onButtonClick(mActivity);
            SharedPreferences records = mActivity.getSharedPreferences(SaveSprite.RECORDS, Context.MODE_PRIVATE);
            final Map<String, ?> takes = new TreeMap<String, Object>(records.getAll());
            final String[] names = takes.keySet().toArray(new String[0]);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (names.length == 0) {
                        Toast.makeText(mActivity, "No saved records", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new AlertDialog.Builder(mActivity)
                            .setTitle("Records")
                            .setItems(names, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    GameResources.recordSprite.decode((String) takes.get(names[which]));
                                }
                            })
                            .show();
                }
            });
            return true;
        }
        return false;
    }
}
