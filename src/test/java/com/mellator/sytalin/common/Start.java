/*
 * Launches the app through AppFlows.launch and writes up the screen it lands on: the activity's
 * class, the added fragments with their children indented below them, and the texts of every shown
 * TextView found by walking the view tree. It then renders the decor view into a bitmap and saves
 * it as target/start/<activity simple name>.png. Native graphics mode makes draw produce real
 * pixels, and the qualifiers fix the screen size.
 */
package com.mellator.sytalin.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the app as Android would, under
 * Robolectric with the server replacement running, lets the launcher route, and prints the screen
 * it reached (activity, fragments, visible texts and buttons) and writes a PNG of it under target/start.
 */
@RunWith(ServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = AppFlows.launch();

        StringBuilder screen = new StringBuilder("Activity: " + activity.getClass().getName() + "\n");
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                describe(fragment, "  ", screen);
            }
        }
        View root = activity.getWindow().getDecorView();
        texts(root, screen);
        // The bitmap takes the decor view's laid-out size; for a full-screen window under these
        // qualifiers that is 360 by 640 dp at 2 pixels per dp, i.e. 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory of the test JVM.
        File png = new File("target/start/" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.append("Screenshot: ").append(png.getAbsolutePath());
        System.out.println(screen);
    }

    private static void describe(Fragment fragment, String indent, StringBuilder screen) {
        // Fragments that are listed but not added are skipped, along with their children.
        if (!fragment.isAdded()) return;
        // The indent grows by two spaces per level, so a child prints as "Fragment:    " followed
        // by its class name.
        screen.append("Fragment:").append(indent).append(fragment.getClass().getName()).append('\n');
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) describe(child, indent + "  ", screen);
    }

    private static void texts(View view, StringBuilder screen) {
        // isShown is false when the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Button extends TextView, so it is tested for here to label it; other TextView
            // subclasses are printed as Text.
            screen.append(view instanceof Button ? "Button: " : "Text: ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), screen);
        }
    }
}
