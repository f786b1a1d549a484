/*
 * Opens project categories from the main list of AppActivity under Robolectric. It checks the
 * entries each category lists, the company search box, and the details view. openProject waits for
 * the named row, taps it, checks that the projects screen opened, and waits for that screen's
 * adapter, so each test reads a filled list.
 */
package com.renvivex.elzera3aaelyom;

import static com.renvivex.elzera3aaelyom.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivex.elzera3aaelyom.activites.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    private AppActivity openProject(String name) {
        AppActivity app = startApp();
        waitFor(() -> find(app.findViewById(R.id.main_rv), name) != null);
        tap(app.findViewById(R.id.main_rv), name);
        assertEquals(R.id.projectsFragment, destination(app));
        waitFor(() -> ((RecyclerView) app.findViewById(R.id.project_rv)).getAdapter() != null);
        return app;
    }

    @Test
    public void projectListsOnlyItsCategoryAndAnEntryShowsItsDetails() {
        AppActivity app = openProject("تربية الدواجن");
        // An ordinary category hides the search box; the companies directory shows it, as the next
        // test checks.
        assertEquals(View.GONE, app.findViewById(R.id.et_search).getVisibility());
        assertEquals(Arrays.asList("تجهيز عنبر الدواجن", "تغذية الدواجن"), texts(app.findViewById(R.id.project_rv)));

        tap(app.findViewById(R.id.project_rv), "تغذية الدواجن");
        assertEquals(R.id.detailsFragment, destination(app));
        assertEquals("تغذية الدواجن", text(app, R.id.news_detiles_item_title));
        assertEquals("تقدم علائق البادي ثم النامي ثم الناهي حسب عمر الطيور.", text(app, R.id.news_detiles_item_detiles));
    }

    @Test
    public void companiesAreSearchedByNameAndShowTheirContactLines() {
        AppActivity app = openProject("دليل الشركات");
        assertEquals(View.VISIBLE, app.findViewById(R.id.et_search).getVisibility());
        // Three companies are listed before filtering. The first search word matches two names,
        // and the second narrows them to one.
        assertEquals(3, texts(app.findViewById(R.id.project_rv)).size());

        type(app, R.id.et_search, "شركة");
        waitFor(() -> texts(app.findViewById(R.id.project_rv)).size() == 2);
        type(app, R.id.et_search, "الدلتا");
        waitFor(() -> texts(app.findViewById(R.id.project_rv)).equals(Arrays.asList("شركة الدلتا للبذور")));

        tap(app.findViewById(R.id.project_rv), "شركة الدلتا للبذور");
        assertEquals("شركة الدلتا للبذور", text(app, R.id.news_detiles_item_title));
        String lines = text(app, R.id.news_detiles_item_detiles);
        // Each contact line is a label, two spaces, then the value, followed by a newline. Only
        // the first two and the last two lines are checked.
        assertTrue(lines, lines.startsWith("phone  0403334444\nmobile  01022222222\n"));
        assertTrue(lines, lines.endsWith("hint  تقاوي معتمدة\nactivity  إنتاج التقاوي\n"));
    }

    @Test
    public void searchingOrLeavingBeforeTheCompaniesArriveIsSafe() {
        ActivityController<AppActivity> controller = appController();
        AppActivity app = controller.get();
        waitFor(() -> find(app.findViewById(R.id.main_rv), "دليل الشركات") != null);
        press(app.findViewById(R.id.main_rv), "دليل الشركات");
        now(app);
        // Unlike openProject, nothing waits for the project list's adapter here, so the search box
        // is typed into before any companies may have arrived.
        type(app, R.id.et_search, "شركة");
        leave(controller);
    }
}
