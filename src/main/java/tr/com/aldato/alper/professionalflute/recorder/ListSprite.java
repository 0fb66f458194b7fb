/*
 * On click this recorder button reads every entry of the SaveSprite.RECORDS preferences, names as
 * keys and encoded takes as values, and lists the names in a dialog; picking one hands its value
 * to the shared RecordSprite's decode, which stops any recording or playback and replaces the
 * take.
 */
package tr.com.aldato.alper.professionalflute.recorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Map;
import java.util.TreeMap;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import tr.com.aldato.alper.professionalflute.GameResources;

/** Lists the stored takes; the one chosen becomes the take that Play plays. */
public class ListSprite extends RecorderButton {
    public ListSprite(float pX, float pY, ITextureRegion pTextureRegion,
                      VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pActivity);
    }

    @Override
    protected void onClick() {
        // The TreeMap sorts the names, and the array built from its keys gives the dialog's item
        // order, so the tapped position picks the matching saved value.
        final Map<String, ?> takes = new TreeMap<String, Object>(
                mActivity.getSharedPreferences(SaveSprite.RECORDS, Context.MODE_PRIVATE).getAll());
        if (takes.isEmpty()) {
            toast("No saved records");
            return;
        }
        final String[] names = takes.keySet().toArray(new String[0]);
        // AlertDialog must be built on the UI thread, so the work is posted there; the map and
        // array are final so the handlers can use them.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
    }
}
