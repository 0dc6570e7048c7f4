/*
 * Acts as the system side of a Robolectric run. It creates activities from intents with real focus
 * tracking, starts the next screen an activity asked for, and draws windows to PNG files. It also
 * finds shown text and replays taps and grid gestures. launch is the single entry point that every
 * other starter goes through, so each screen it opens is in touch mode and reports its focused
 * view. next and follow consume the started-activity queue of the activity they are given, and
 * follow keeps running the main looper until that queue has an entry.
 */
package com.fenvivex.hurong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvivex.hurong.utils.ToolUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of a run: starts the screens the app asks for, as the system would, and takes
 * pictures of them.
 */
public final class Host {

    private Host() {
    }

    /**
     * Touch mode must be set before the activity is built, because focus is settled while the
     * first layout runs.
     */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // a finger drives a phone: its windows are in touch mode, where a layout gives no button the focus
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // shown and laid out.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Robolectric's Activity.getCurrentFocus() answers a value of its own: give it the window's focus, as Android does
        View decor = activity.getWindow().getDecorView();
        // The focus at launch is copied once, and the listener then keeps the shadow's value in
        // step with later focus moves.
        shadowOf(activity).setCurrentFocus(decor.findFocus());
        decor.getViewTreeObserver().addOnGlobalFocusChangeListener((was, now) -> shadowOf(activity).setCurrentFocus(now));
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> screenClass(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; the cast is unchecked, so a name that is not
        // an Activity fails only when it is launched.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Starts the next activity that the given one asked for, or returns null when it asked for none. */
    public static Activity next(Activity from) throws Exception {
        // This takes the entry out of the queue, so a second call returns the next request or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : launch(screenClass(intent), intent);
    }

    /** Runs the main looper until the activity starts another one, then starts that one. */
    public static Activity follow(final Activity from) throws Exception {
        // A one-slot array carries the result out of the lambda, which may only capture
        // effectively final locals.
        final Activity[] started = new Activity[1];
        // Each poll calls next, which consumes a pending intent and launches it in the same step.
        StandIn.idleUntil(from.getClass().getSimpleName() + " to start another screen", () -> (started[0] = next(from)) != null);
        return started[0];
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The window must be laid out, because Bitmap.createBitmap rejects a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Whether a shown TextView of the activity's window holds the text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The first shown TextView under root whose text contains the given text. */
    public static TextView find(View root, String text) {
        // An INVISIBLE or GONE view hides its whole subtree, so text inside it is never matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on a substring, so "XM2026080007" also finds a row titled "房产抵押借款
        // XM2026080007 转让".
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, so when several views match, the first in
            // layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the app's latest pop-up tip is showing and holds the text. */
    public static boolean tipShows(String text) {
        // Only the most recent popup is checked, so an older tip that is still open is not seen.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return tip != null && tip.isShowing() && find(tip.getContentView(), text) != null;
    }

    /** Taps the list row that holds the view, as a finger on it does. */
    public static void tap(View item) {
        // The walk climbs parents until it reaches a view with a listener; the view must sit under
        // one, or the climb runs off the root.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** Draws a gesture through the numbered points (1 to 9, in rows) of the 3x3 grid GestureContentView lays out. */
    public static void drawGesture(ViewGroup container, String points) {
        // Both sizes are converted with the app's own dipToPx so that they match the px values
        // GestureContentView computes.
        int block = ToolUtils.dipToPx(container.getContext(), 110);
        int base = ToolUtils.dipToPx(container.getContext(), 50);
        // Gives the centre of each of the three columns (or rows) on one axis; if dipToPx returns
        // 220 and 100, the centres are 160, 330 and 500.
        int[] centre = {(base + block) / 2, block + block / 2, (5 * block - base) / 2};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length(); i++) {
            // For each point, the digit minus one gives n: n % 3 is the column and n / 3 the row,
            // so '1' maps to (160,160) and '6' maps to (500,330) with those sizes.
            int n = points.charAt(i) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The first point is a DOWN and every later one a MOVE, each 50 ms after the one
            // before, all sharing one down time so they form one gesture.
            container.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, centre[n % 3], centre[n / 3], 0));
        }
        int last = points.charAt(points.length() - 1) - '1';
        // The UP is sent at the last point, so that point ends the gesture.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, centre[last % 3], centre[last / 3], 0));
    }
}
