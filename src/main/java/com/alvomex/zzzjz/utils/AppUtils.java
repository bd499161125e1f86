/*
 * Helpers for permissions and images: getGrantedPermissions and hasRevoked compare what is granted
 * now with a set saved earlier, and downloadImage saves a network image to the gallery on its own
 * thread.
 */
package com.alvomex.zzzjz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.alvomex.app.log.Logger;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class AppUtils {

    /**
     * The permissions of the manifest that are granted now.
     */
    public static ArrayList<String> getGrantedPermissions(Context context) {
        // Stays empty if the package cannot be read or the manifest requests nothing.
        ArrayList<String> granted = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // Each manifest entry is checked on its own, so the list holds only the
                    // permissions granted at this moment.
                    if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        granted.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e.toString());
        }
        return granted;
    }

    /**
     * True when a permission granted before (saved) is no longer granted (now).
     */
    public static boolean hasRevoked(ArrayList<String> now, ArrayList<String> saved) {
        // A null saved list leaves nothing to compare and gives false. For example, saved [CAMERA,
        // READ_PHONE_STATE] with now [CAMERA] gives true.
        return saved != null && !now.containsAll(saved);
    }

    /**
     * Fetches the image in the background and saves it to the gallery under the given name.
     */
    public static void downloadImage(final String url, final String name, final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because it does network work. Any failure is only
                // logged, and the caller is not told.
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, null);
                } catch (Exception e) {
                    Logger.e("download failed: " + e);
                }
            }
        }).start();
    }
}
