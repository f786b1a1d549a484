/*
 * Robolectric tests of the app's start, each beginning at the launcher through Ui. The weather
 * screen shows the forecast of the city picked in its spinner, and changing the pick reloads it.
 * Its FAB leads to the main screen, whose drawer opens the religion and job-details screens.
 * Network answers are awaited with Ui.waitFor, which idles the main looper until the expected text
 * shows.
 */
package com.renvivex.elzera3aaelyom;

import static com.renvivex.elzera3aaelyom.Ui.*;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.android.volley.NetworkDispatcher;

import com.renvivex.elzera3aaelyom.activites.AppActivity;
import com.renvivex.elzera3aaelyom.activites.WeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsTheForecastOfTheChosenCity() {
        WeatherActivity weather = launcher();
        Spinner spinner = weather.findViewById(R.id.spinner);
        assertEquals("Cairo", spinner.getSelectedItem());
        waitFor(() -> text(weather, R.id.textView_degree_max).equals("24.3"));
        assertEquals("18.6", text(weather, R.id.textView_degree_avg));
        assertEquals("13.2", text(weather, R.id.textView_degree_min));
        // Counted before the selections below; an equal count at the end shows that changing the
        // city started no new Volley NetworkDispatcher threads.
        long dispatchers = volleyDispatchers();

        spinner.setSelection(6);
        waitFor(() -> text(weather, R.id.textView_degree_max).equals("21.4"));
        assertEquals(Arrays.asList("16.2", "11.3"),
                Arrays.asList(text(weather, R.id.textView_degree_avg), text(weather, R.id.textView_degree_min)));

        spinner.setSelection(23);
        waitFor(() -> text(weather, R.id.textView_degree_max).equals("21.5"));
        assertEquals("Port Said", spinner.getSelectedItem());
        assertEquals(dispatchers, volleyDispatchers());
    }

    private static long volleyDispatchers() {
        // NetworkDispatcher extends Thread, so live dispatchers can be found among the JVM's
        // threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void fabOpensTheProjectsAndTheDrawerOpensItsScreens() {
        AppActivity app = startApp();
        assertEquals(R.id.mainFragment, destination(app));
        // find returns null until a row with this text is laid out under main_rv.
        waitFor(() -> find(app.findViewById(R.id.main_rv), "دليل الشركات") != null);

        open(app, R.id.deeinMainFragment);
        assertEquals(R.id.deeinMainFragment, destination(app));
        assertEquals("الدين", app.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void jobDetailsShowTheFirstJob() {
        AppActivity app = startApp();
        open(app, R.id.jobDetailsFragment);
        waitFor(() -> text(app, R.id.tv_jobName).equals("مهندس زراعي"));
        assertEquals("6000", text(app, R.id.tv_salary));
        assertEquals("بكالوريوس زراعة وخبرة سنتين", text(app, R.id.tv_jobRequirment));
        assertEquals("متابعة المزارع والإشراف على الري والتسميد.", text(app, R.id.tv_jobDetiles));
    }
}
