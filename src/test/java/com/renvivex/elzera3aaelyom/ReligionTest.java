/*
 * Robolectric tests of the religion screens. Each test starts the app through Ui (the launcher,
 * then its FAB), opens the deeinMainFragment drawer item and taps one of that screen's three
 * buttons. Taps go through Ui.click, which idles the main looper, so navigation and list binding
 * have run before the views are read. Only the prayer times need an extra wait for a network
 * answer.
 */
package com.renvivex.elzera3aaelyom;

import static com.renvivex.elzera3aaelyom.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.renvivex.elzera3aaelyom.activites.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReligionTest {
    /**
     * The two texts differ only in the order of their first two clauses and in their last word.
     * texts(...).contains compares whole strings, so neither text matches the other.
     */
    private static final String MORNING = "اللَّهُمَّ بِكَ أَصْبَحْنَا، وَبِكَ أَمْسَيْنَا، وَبِكَ نَحْيَا، وَبِكَ نَمُوتُ، وَإِلَيْكَ النُّشُورُ";
    private static final String EVENING = "اللَّهُمَّ بِكَ أَمْسَيْنَا، وَبِكَ أَصْبَحْنَا، وَبِكَ نَحْيَا، وَبِكَ نَمُوتُ، وَإِلَيْكَ الْمَصِيرُ";

    private static AppActivity religion(int button) {
        AppActivity app = startApp();
        open(app, R.id.deeinMainFragment);
        click(app, button);
        return app;
    }

    /**
     * Robolectric's shadow drawable keeps the resource id it was loaded from, so the icon on
     * screen can be compared as an R.drawable id.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachButtonOpensItsScreenAndMarksItSelected() {
        // Each row holds the button to tap, the expected destination, then the expected drawables
        // of the azkar, quran and prayer buttons. For example, tapping btn_quran expects
        // group_1487, group_1488 and group_1486, so only the quran icon differs from its untapped
        // one.
        int[][] cases = {
                {R.id.btn_azkar, R.id.azkaarFragment, R.drawable.group_1482, R.drawable.group_1489, R.drawable.group_1486},
                {R.id.btn_quran, R.id.quranKareimFragment, R.drawable.group_1487, R.drawable.group_1488, R.drawable.group_1486},
                {R.id.btn_prayertime, R.id.prayerTimingsFragment, R.drawable.group_1487, R.drawable.group_1489, R.drawable.group_1491},
        };
        AppActivity app = startApp();
        for (int[] c : cases) {
            open(app, R.id.deeinMainFragment);
            ImageView azkar = app.findViewById(R.id.btn_azkar);
            ImageView quran = app.findViewById(R.id.btn_quran);
            ImageView prayer = app.findViewById(R.id.btn_prayertime);
            click(app, c[0]);
            assertEquals(c[1], destination(app));
            assertEquals(Arrays.asList(c[2], c[3], c[4]), Arrays.asList(image(azkar), image(quran), image(prayer)));
        }
    }

    @Test
    public void azkarToggleMorningAndEveningAndShare() throws Exception {
        AppActivity app = religion(R.id.btn_azkar);
        assertTrue(texts(app.findViewById(R.id.rv_zekr)).contains(MORNING));
        click(app, R.id.togglebutton);
        assertTrue(texts(app.findViewById(R.id.rv_zekr)).contains(EVENING));
        assertFalse(texts(app.findViewById(R.id.rv_zekr)).contains(MORNING));
        click(app, R.id.togglebutton);
        assertTrue(texts(app.findViewById(R.id.rv_zekr)).contains(MORNING));

        // A device has a chooser for ACTION_CHOOSER.
        ComponentName chooser = new ComponentName("android", "ChooserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        // An implicit intent passed to startActivity only resolves to filters that have
        // CATEGORY_DEFAULT, so without this the chooser would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        // Ui.tap hits the first view in layout order that shows this text, so this shares the
        // first row. The last assertion expects that row's first text in EXTRA_TEXT.
        tap(app.findViewById(R.id.rv_zekr), "مشاركة");
        Intent chosen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chosen.getAction());
        Intent sent = chosen.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(texts(app.findViewById(R.id.rv_zekr)).get(0), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quranListsSurasAndShowsTheChosenOne() {
        AppActivity app = religion(R.id.btn_quran);
        ListView suras = app.findViewById(R.id.q_lv);
        // Position 1 is compared with its exact text, leading space included. The same string is
        // expected as the action bar title once the item is tapped.
        assertEquals(4, suras.getAdapter().getCount());
        assertEquals(" ســـورة الإخلاص", suras.getAdapter().getItem(1));

        shadowOf(suras).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.quranDetielsFragment, destination(app));
        assertEquals(" ســـورة الإخلاص", app.getSupportActionBar().getTitle().toString());
        String text = text(app, R.id.qd_tv);
        // The leading newline means a heading line comes before verse 1, and each verse ends with
        // its number written as ( n ).
        assertTrue(text, text.contains("\n" + "قُلْ هُوَ اللَّهُ أَحَدٌ( 1 )اللَّهُ الصَّمَدُ( 2 )"));
        assertTrue(text, text.endsWith("وَلَمْ يَكُن لَّهُ كُفُوًا أَحَدٌ( 4 )"));

        click(app, R.id.floatingActionButton);
        assertEquals(R.id.quranKareimFragment, destination(app));

        // Al-Fatiha's first verse is the basmala: no heading line before it.
        shadowOf((ListView) app.findViewById(R.id.q_lv)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(app, R.id.qd_tv).startsWith("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ( 1 )"));
    }

    @Test
    public void prayerTimesShowTodayAndEachTimePlusFifteenMinutes() {
        AppActivity app = religion(R.id.btn_prayertime);
        waitFor(() -> !text(app, R.id.p_tv_5).isEmpty());
        LocalDate today = LocalDate.now(ZoneId.of("Africa/Cairo"));
        // The date is built without zero padding, so month 3 is expected as 3 rather than 03.
        // Today is taken in Cairo's zone.
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(), text(app, R.id.tv_date));
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()), text(app, R.id.tv_day));

        // Parsing is case-insensitive, so a lowercase marker, as in 5:03 am, still parses with the
        // Locale.US pattern.
        DateTimeFormatter shown = new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("h:mm a").toFormatter(Locale.US);
        int[] times = {R.id.p_tv_1, R.id.p_tv_2, R.id.p_tv_3, R.id.p_tv_4, R.id.p_tv_5};
        int[] later = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5};
        // Starting at midnight and requiring each time to come after the one before checks that
        // the five times rise strictly.
        LocalTime previous = LocalTime.MIN;
        for (int i = 0; i < times.length; i++) {
            LocalTime time = LocalTime.parse(text(app, times[i]), shown);
            assertTrue(time.isAfter(previous));
            previous = time;
            // The expected text uses a 24-hour hour followed by a marker. So 12:50 PM plus 15
            // minutes is expected as 13:05 PM, and 11:50 PM as 00:05 AM.
            assertEquals(time.plusMinutes(15).format(DateTimeFormatter.ofPattern("HH:mm a", Locale.US)), text(app, later[i]));
        }
    }
}
