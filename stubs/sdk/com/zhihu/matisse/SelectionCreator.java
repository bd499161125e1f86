// Stand-in for the Matisse image picker library (not served): builds Android's image pick intent
// and starts it for a result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.util.Set;

public final class SelectionCreator {

    private final Activity activity;
    private final Intent intent;
    // Kept as Matisse keeps it; the system picker draws its own thumbnails.
    private com.zhihu.matisse.engine.ImageEngine imageEngine;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
        }
        intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types);
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        return this;
    }

    public SelectionCreator imageEngine(com.zhihu.matisse.engine.ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
