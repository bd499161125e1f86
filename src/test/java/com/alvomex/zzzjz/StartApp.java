package com.alvomex.zzzjz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.server.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does (README: mvn -B test -Dtest=StartApp): the server stand-in on the address
 * the app is set to, then the launcher activity; prints each screen with its texts and, with Robolectric's
 * native graphics (-Drobolectric.graphicsMode=NATIVE, x86-64 only), writes a PNG of it under target/screens.
 * On the privacy dialog it agrees and follows the app to the next screen. Then it opens the screens named in
 * -Dscreens (simple class names of the manifest's activities, comma-separated), e.g. AlbumActivity.
 * With -Dmake=1 it first makes a photo from the size page: the first spec, the camera (played here, as the device's
 * camera app), 确定 on the confirm page, and prints the editor it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static int shown;

    @Test
    public void start() throws Exception {
        ApiServerStandIn.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(launch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[dialog] " + texts(dialog.getWindow().getDecorView()));
            save(dialog.getWindow().getDecorView(), "dialog");
            System.out.println("-> tap 同意");
            dialog.findViewById(R.id.btn_confirm).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            Activity sizePage = show(next);
            if (System.getProperty("make") != null) {
                make(sizePage);
            }
        }
        PackageInfo app = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES);
        for (String name : System.getProperty("screens", "").split(",")) {
            for (ActivityInfo activity : app.activities) {
                if (!name.isEmpty() && activity.name.endsWith("." + name)) {
                    show(new Intent().setClassName(app.packageName, activity.name));
                }
            }
        }
    }

    private void make(Activity sizePage) throws Exception {
        System.out.println("-> tap the first spec");
        row((RecyclerView) ((ViewGroup) sizePage.findViewById(R.id.page_body)).getChildAt(0), 0).performClick();
        Activity camera = show(shadowOf(sizePage).getNextStartedActivity());
        System.out.println("-> the camera app takes a picture");
        takePicture(camera);
        Activity confirm = show(shadowOf(camera).getNextStartedActivity());
        System.out.println("-> tap 确定");
        confirm.findViewById(R.id.confirm_ok).performClick();
        Activity editor = show(answered(confirm));
        System.out.println("-> tap the photo");
        row((RecyclerView) editor.findViewById(R.id.mRecyclePhoto), 0).performClick();
        Activity preview = show(answered(editor));
        System.out.println("-> tap 冲印");
        preview.findViewById(R.id.preview_button_print).performClick();
        show(shadowOf(preview).getNextStartedActivity());
    }

    /** The page that one opens once the server has answered it (up to 5 s). */
    private static Intent answered(Activity page) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(page).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(page).getNextStartedActivity();
    }

    /** The row at that position of the list, once the list is laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /**
     * The device's camera app, played by the host: it answers the camera page's capture request by writing a picture
     * it makes (a figure before a plain light background) into the file the request gives, then returns RESULT_OK.
     */
    public static void takePicture(Activity camera) throws Exception {
        Intent capture = shadowOf(camera).getNextStartedActivity();
        BufferedImage picture = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        Graphics g = picture.getGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 600, 800);
        g.setColor(new Color(0x5A4030));
        g.fillOval(200, 150, 200, 260);
        g.fillRect(120, 450, 360, 350);
        try (OutputStream out = camera.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(picture, "jpg", out);
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 40; i++) { // the server's answers arrive on the main thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("[screen] " + type.getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
        save(activity.getWindow().getDecorView(), type.getSimpleName());
        return activity;
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : "[" + text + "] ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static void save(View view, String name) {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        try {
            if (view.getWidth() == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 1080, 1920);
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + (++shown) + "-" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file);
        } catch (Throwable e) {
            System.out.println("   no picture: " + e);
        }
    }
}
