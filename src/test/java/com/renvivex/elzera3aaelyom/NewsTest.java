/*
 * Runs the news screens of AppActivity under Robolectric. It covers the main news screen with its
 * sponsor list and titles, the titles list, the details view, and the form that posts news with a
 * picked image. Tests wait for rows to appear in the RecyclerViews, compare their texts in order,
 * and check that leaving a screen before its request finishes does not fail. The send test covers
 * both refused incomplete input and a full post that later appears among the titles.
 */
package com.renvivex.elzera3aaelyom;

import static com.renvivex.elzera3aaelyom.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivex.elzera3aaelyom.activites.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Test
    public void newsShowsSponsorsAndTitlesAndOpensDetails() {
        AppActivity app = startApp();
        open(app, R.id.newsMainFragment);
        waitFor(() -> ((RecyclerView) app.findViewById(R.id.rv_sponsers)).getAdapter() != null
                && find(app.findViewById(R.id.news_t_rv), "معرض للآلات الزراعية") != null);
        // The wait above makes sure the sponsor adapter is set before its item count, expected to
        // be two, is read.
        assertEquals(2, ((RecyclerView) app.findViewById(R.id.rv_sponsers)).getAdapter().getItemCount());
        // The first three texts are the first item's, in view order, ending with the details entry
        // that is tapped next.
        assertEquals(Arrays.asList("بدء موسم حصاد القمح", "الحصاد يبدأ في الدلتا", "التفاصيل"),
                texts(app.findViewById(R.id.news_t_rv)).subList(0, 3));

        tap(app.findViewById(R.id.news_t_rv), "التفاصيل");
        assertEquals("بدء موسم حصاد القمح", text(app, R.id.news_detiles_item_title));
        assertEquals("بدأ المزارعون في محافظات الدلتا حصاد محصول القمح لهذا الموسم.", text(app, R.id.news_detiles_item_detiles));

        click(app, R.id.floatingActionButton);
        // The floating button leaves the details view, so its title view is no longer found.
        assertNull(app.findViewById(R.id.news_detiles_item_title));
        waitFor(() -> find(app.findViewById(R.id.fragment_m), "بدء موسم حصاد القمح") != null);
    }

    @Test
    public void newsTitlesSplitTheDayAndTime() {
        AppActivity app = startApp();
        open(app, R.id.newsTitlesFragment);
        waitFor(() -> find(app.findViewById(R.id.news_t_rv), "بدء موسم حصاد القمح") != null);
        // The third and fourth texts are the day and the time taken from news_date at its space,
        // each joined with its label. Spacing and order are compared exactly.
        assertEquals(Arrays.asList("بدء موسم حصاد القمح", "الحصاد يبدأ في الدلتا", " الأحد يـوم ", "09:30الوقـت "),
                texts(app.findViewById(R.id.news_t_rv)).subList(0, 4));
    }

    @Test
    public void leavingTheNewsScreensBeforeTheirAnswersArriveIsSafe() {
        // Each screen is selected and left at once, so its request is still pending when the
        // activity goes away.
        for (int screen : new int[] {R.id.newsMainFragment, R.id.newsTitlesFragment}) {
            ActivityController<AppActivity> controller = appController();
            select(controller.get(), screen);
            leave(controller);
        }
        ActivityController<AppActivity> controller = appController();
        AppActivity app = controller.get();
        select(app, R.id.sendDataFragment);
        type(app, R.id.editText_cus_news, "نص الخبر");
        // Only the news text is filled before sending, and the activity is left right after the
        // press.
        app.findViewById(R.id.botton_cus_send).performClick();
        leave(controller);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendNewsPostsFilledNewsOnlyAndPreviewsThePickedImage() throws Exception {
        AppActivity app = startApp();
        open(app, R.id.sendDataFragment);
        String title = "خبر " + System.nanoTime();
        type(app, R.id.editText_cus_title, title);
        type(app, R.id.editText_cus_hint, "نبذة");
        click(app, R.id.botton_cus_send);
        // Title and hint alone are refused. The toast reports empty data, and the title text
        // stays, showing the form was not reset.
        assertEquals("Emptey Data ", ShadowToast.getTextOfLatestToast());
        assertEquals(title, text(app, R.id.editText_cus_title));

        ImageView preview = app.findViewById(R.id.img_cus);
        preview.performClick();
        // An 8 by 8 PNG is written to a file and returned as the picker's result. A preview bitmap
        // 8 pixels wide shows the file was decoded into the ImageView.
        BufferedImage picked = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        File file = new File("target/picked.png");
        ImageIO.write(picked, "png", file);
        // Pressing the preview started an activity to pick the image. Its intent is taken here so
        // the result can be sent back to it.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        shadowOf(app).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
        assertEquals(8, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        type(app, R.id.editText_cus_news, "نص الخبر");
        click(app, R.id.botton_cus_send);
        // A successful post clears all three fields. The title going empty ends the wait, and the
        // other two are checked next.
        waitFor(() -> text(app, R.id.editText_cus_title).isEmpty());
        assertEquals(Arrays.asList("", ""), Arrays.asList(text(app, R.id.editText_cus_hint), text(app, R.id.editText_cus_news)));

        open(app, R.id.newsTitlesFragment);
        // The title contains nanoTime, so finding it in the list shows this run's post came back
        // from the server.
        waitFor(() -> find(app.findViewById(R.id.news_t_rv), title) != null);
    }
}
