package com.drarafen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start (README), not a test: starts the backend stand-in on this machine, then runs
 * the app in Robolectric from its launcher (the Application, then the launcher activity and each
 * activity it opens), prints what each screen shows and saves a PNG of it in target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Caps the walk so activities that keep opening each other stop after five screens.
     */
    private static final int MAX_SCREENS = 5;

    /** Before the app starts: the link service stand-in, whose address BreakerApp hands the Branch SDK. */
    @BeforeClass
    public static void linkService() throws IOException {
        System.setProperty("branch.api.url", branch.LinkServer.start(0).apiUrl());
        System.out.println("[start] link service stand-in: " + System.getProperty("branch.api.url"));
    }

    @Test
    public void start() throws Exception {
        String api = System.getProperty("api.base.url");
        if (api == null) {
            api = backend.ApiServer.start(Integer.getInteger("backend.port", 0), "stubs/backend/catalogue.json").baseUrl();
            System.setProperty("api.base.url", api);
        }
        System.out.println("[start] backend stand-in: " + api);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        // A device grants the manifest's INTERNET permission at install; Robolectric grants none.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/start");
        dir.mkdirs();
        for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
            ComponentName component = next.getComponent();
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Runs the work posted to the main looper during start-up, so the texts and image show
            // its results.
            shadowOf(Looper.getMainLooper()).idle();
            show(screen, activity, dir);
            // Intents that start the same activity class again are drained, so the next screen is
            // a different activity or there is none.
            do {
                next = shadowOf(activity).getNextStartedActivity();
            } while (next != null && type.getName().equals(next.getComponent().getClassName()));
        }
    }

    private static void show(int screen, Activity activity, File dir) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[start] screen " + screen + ": " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("    " + text);
        }
        // A decor view that has not been laid out reports size 0, and createBitmap rejects a zero
        // size, so 480 by 800 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the second screen of HomeActivity is saved as 2-HomeActivity.png, so the
        // files sort in walk order.
        File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    -> " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out of the printout.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
