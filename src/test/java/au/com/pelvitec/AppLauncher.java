package au.com.pelvitec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.sport1.SportApplication;

/**
 * The start command (README): starts the web API replacement, then the app under Robolectric from its manifest, launches the
 * launcher Activity and follows every Activity the app starts, clicking the views named in -Dclicks (ids, in order, each on
 * the screen that shows it). Prints where it landed with the texts on screen and saves a PNG screenshot.
 * -Ddeeplink=URL is given to the launcher as the intent's data. The Application is the app's own SportApplication. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-port-xhdpi", application = SportApplication.class)
public class AppLauncher {

    private static final long SETTLE_MILLIS = 4000;

    @Test
    public void start() throws Exception {
        AppHarness.startServer();
        AppHarness.startProviders();
        System.out.println("[start] application " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String deepLink = System.getProperty("deeplink", "");
        if (!deepLink.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        }
        List<String> clicks = new ArrayList<>();
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (!id.trim().isEmpty()) clicks.add(id.trim());
        }
        List<Activity> open = new ArrayList<>();
        open.add(launch(intent.setClassName("com.mediafoundry.SevenTennis", SplashScreenActivity.class.getName())));
        while (true) {
            Activity current = open.get(open.size() - 1);
            Intent next = settle();
            if (next == null && !clicks.isEmpty()) {
                View view = find(current, clicks.get(0));
                if (view != null) {
                    System.out.println("[start] click " + clicks.remove(0) + " on " + current.getClass().getSimpleName());
                    view.performClick();
                    next = settle();
                }
            }
            // back on the screen below one that closed itself
            open.removeIf(Activity::isFinishing);
            if (next != null) {
                open.add(launch(next));
            } else if (open.isEmpty() || open.get(open.size() - 1) == current) {
                break;
            }
        }
        report(open.get(open.size() - 1));
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[start] open " + type.getSimpleName() + (intent.getData() != null ? " " + intent.getData() : ""));
        return AppHarness.launch(type, intent).get();
    }

    /** Turns the looper until the app starts an Activity of its own, or until it has been quiet for a while. */
    private static Intent settle() {
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        Intent[] next = new Intent[1];
        try {
            AppHarness.waitFor("the app", SETTLE_MILLIS + 1000, () -> {
                Intent started;
                while ((started = AppHarness.nextStartedActivity()) != null) {
                    if (started.getComponent() != null
                            && started.getComponent().getClassName().startsWith("au.com.pelvitec")) {
                        next[0] = started;
                    }
                }
                return next[0] != null || System.currentTimeMillis() > end;
            });
        } catch (AssertionError quiet) {
            return null;
        }
        return next[0];
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    private static void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[start] landed on " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("[start]   " + text);
        }
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot", "target/start.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + png);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
