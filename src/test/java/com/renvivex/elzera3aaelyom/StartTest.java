package com.renvivex.elzera3aaelyom;

import static com.renvivex.elzera3aaelyom.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivex.elzera3aaelyom.activites.AppActivity;
import com.renvivex.elzera3aaelyom.activites.WeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsCairoFirst() {
        WeatherActivity weather = launcher();
        Spinner spinner = weather.findViewById(R.id.spinner);
        assertEquals("Cairo", spinner.getSelectedItem());
    }
}
