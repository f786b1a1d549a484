package com.renvivex.elzera3aaelyom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.renvivex.elzera3aaelyom.activites.AppActivity;
import com.renvivex.elzera3aaelyom.activites.WeatherActivity;
import com.renvivex.elzera3aaelyom.rest.Retrofitclass;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;

/** Drives the app as a user does, through its own start, and waits for the stand-ins' answers. */
final class Ui {
    private Ui() {
    }

    /** Idles the main looper until the condition holds; answers arrive on it from the network threads. */
    static void waitFor(Supplier<Boolean> condition) {
        // 15 seconds in all. The condition is checked right after each idle, so one that already
        // holds returns without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.get()) {
                return;
            }
            // The deadline is checked only after the condition, so the last idle still gets its
            // chance.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    static WeatherActivity launcher() {
        return Robolectric.buildActivity(WeatherActivity.class).setup().get();
    }

    static AppActivity startApp() {
        return appController().get();
    }

    /** The launcher, then its FAB, which opens the main screen. */
    static ActivityController<AppActivity> appController() {
        WeatherActivity weather = launcher();
        weather.findViewById(R.id.fab_w).performClick();
        Intent next = shadowOf(weather).getNextStartedActivity();
        return Robolectric.buildActivity(AppActivity.class, next).setup();
    }

    /** Taps a drawer item. */
    static void open(AppActivity app, int item) {
        select(app, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a drawer item and builds its screen at once, so its requests are still unanswered. */
    static void select(AppActivity app, int item) {
        NavigationView drawer = app.findViewById(R.id.nav_view);
        // Flags of 0 run the item's selection as a tap on it would.
        drawer.getMenu().performIdentifierAction(item, 0);
        now(app);
    }

    /** Runs the pending navigation without idling the main looper, where the answers arrive. */
    static void now(AppActivity app) {
        ((NavHostFragment) app.getSupportFragmentManager().findFragmentById(R.id.nav_host))
                .getChildFragmentManager().executePendingTransactions();
    }

    /** Destroys the app, as when the user leaves it, then lets every answer that is on its way arrive. */
    static void leave(ActivityController<AppActivity> app) {
        app.pause().stop().destroy();
        // Assumes Retrofit's call factory is an OkHttpClient. Its dispatcher counts the calls
        // still running.
        OkHttpClient client = (OkHttpClient) Retrofitclass.getConnection().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // Delivers the callbacks the last finished calls posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int destination(AppActivity app) {
        return Navigation.findNavController(app, R.id.nav_host).getCurrentDestination().getId();
    }

    /** Taps the shown text, as the nearest view that takes taps. */
    static void tap(View root, String text) {
        press(root, text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text without idling the main looper. */
    static void press(View root, String text) {
        View view = find(root, text);
        // Climbs to the nearest ancestor with a click listener. An absent text or a chain without
        // any listener ends in an exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View root, String text) {
        // Only the whole text matches. Children are searched in order, and the first match wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // Idling runs whatever the click posted, such as navigation, before the caller checks.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of every shown TextView under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible hides its whole subtree, even children marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
