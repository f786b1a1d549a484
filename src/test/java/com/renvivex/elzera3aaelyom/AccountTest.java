/*
 * Drives the account and chat screens of AppActivity under Robolectric, using the static helpers
 * imported from Ui. Each test first reaches the login form by opening the chat destination. It
 * then signs up, logs in, sends chat messages, or leaves the activity while a request is still
 * pending. Checks read the current navigation destination, TextInputLayout errors, the latest
 * toast text, the SharedPreferences file named user, and the horizontal gravity of chat rows.
 */
package com.renvivex.elzera3aaelyom;

import static com.renvivex.elzera3aaelyom.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.renvivex.elzera3aaelyom.activites.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** The chat screen from the drawer; with no stored user it sends to the login screen. */
    private static AppActivity loginScreen(ActivityController<AppActivity> controller) {
        AppActivity app = controller.get();
        open(app, R.id.chatFragment);
        // Every test that comes through here depends on starting at the login form; this assertion
        // stops it early otherwise.
        assertEquals(R.id.loginFragment, destination(app));
        return app;
    }

    private static void logIn(AppActivity app, String email, String password) {
        type(app, R.id.et_email, email);
        type(app, R.id.et_password, password);
        click(app, R.id.btn_log_in);
    }

    private static void signUp(AppActivity app, String email) {
        fillSignUp(app, email);
        click(app, R.id.btn_register);
        // Either outcome ends the wait. On success the app moves to login and btn_register is no
        // longer found. On a refusal, done() in RegistrationFragment turns the button back on.
        waitFor(() -> app.findViewById(R.id.btn_register) == null || app.findViewById(R.id.btn_register).isEnabled());
    }

    private static void fillSignUp(AppActivity app, String email) {
        click(app, R.id.sign_up);
        assertEquals(R.id.registrationFragment, destination(app));
        // Same order as the fields list in RegistrationFragment, so values[i] goes into fields[i].
        int[] fields = {R.id.til_first_name, R.id.til_last_name, R.id.til_reg_email, R.id.til_phone, R.id.til_reg_password};
        // This password is the one signUpThenLogInOpensTheChat logs in with afterwards.
        String[] values = {"منى", "سالم", email, "01055555555", "pass123"};
        for (int i = 0; i < fields.length; i++) {
            ((TextInputLayout) app.findViewById(fields[i])).getEditText().setText(values[i]);
        }
    }

    @Test
    public void signUpThenLogInOpensTheChat() {
        AppActivity app = loginScreen(appController());
        // nanoTime makes the address new on each run, so the sign-up is not refused as a used
        // email the way signUpWithAUsedEmailIsRefused expects.
        String email = "mona" + System.nanoTime() + "@example.com";
        signUp(app, email);
        // A successful sign-up ends on the login form, which is where logIn types next.
        assertEquals(R.id.loginFragment, destination(app));

        logIn(app, email, "pass123");
        waitFor(() -> destination(app) == R.id.chatFragment);
        // Mode 0 is MODE_PRIVATE. The stored email and first name must equal the values sent at
        // sign-up.
        SharedPreferences user = app.getSharedPreferences("user", 0);
        assertEquals(email, user.getString("email", ""));
        assertEquals("منى", user.getString("first_name", ""));
    }

    @Test
    public void signUpWithAUsedEmailIsRefused() {
        AppActivity app = loginScreen(appController());
        signUp(app, "sara@example.com");
        // A refusal keeps the form open, and the toast shows the message from the answer body.
        assertEquals(R.id.registrationFragment, destination(app));
        assertEquals("البريد الإلكتروني مسجل من قبل", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpNeedsEveryField() {
        AppActivity app = loginScreen(appController());
        click(app, R.id.sign_up);
        ((TextInputLayout) app.findViewById(R.id.til_first_name)).getEditText().setText("منى");
        ((TextInputLayout) app.findViewById(R.id.til_phone)).getEditText().setText("  ");
        // Only first name and phone are set, and phone is all spaces, so after trimming it counts
        // as empty like the untouched fields.
        click(app, R.id.btn_register);
        // The filled field has no error, while the blank one and the untouched ones each show
        // their own.
        assertNull(((TextInputLayout) app.findViewById(R.id.til_first_name)).getError());
        assertEquals(app.getString(R.string.write_your_phone), ((TextInputLayout) app.findViewById(R.id.til_phone)).getError());
        assertEquals(app.getString(R.string.write_your_email), ((TextInputLayout) app.findViewById(R.id.til_reg_email)).getError());
        // register() would have made the bar VISIBLE, so INVISIBLE shows that no request was sent.
        assertEquals(View.INVISIBLE, app.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndAWrongPasswordIsRefused() {
        AppActivity app = loginScreen(appController());
        // An email of one space still gets the empty-email error, so the login form also treats
        // blank text as empty.
        logIn(app, " ", "");
        assertEquals(app.getString(R.string.write_your_email), ((TextInputLayout) app.findViewById(R.id.til_2)).getError());
        assertEquals(app.getString(R.string.write_your_password), ((TextInputLayout) app.findViewById(R.id.til_3)).getError());
        assertEquals(View.INVISIBLE, app.findViewById(R.id.progressBar).getVisibility());

        logIn(app, "sara@example.com", "wrong");
        // The button coming back on marks the end of the request, so the toast read next is the
        // refusal.
        waitFor(() -> app.findViewById(R.id.btn_log_in).isEnabled());
        assertEquals(app.getString(R.string.email_not), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.loginFragment, destination(app));
    }

    @Test
    public void chatShowsOwnMessagesRightAndSendsNewOnes() {
        AppActivity app = loginScreen(appController());
        logIn(app, "ahmed@example.com", "secret1");
        // The wait needs both the chat destination and a known message in the list, so the side()
        // lookups below find their rows.
        waitFor(() -> destination(app) == R.id.chatFragment && find(app.findViewById(R.id.rv_chat), "في شهر نوفمبر") != null);
        // The logged-in user's message is on the right, and another user's reply is on the left.
        assertEquals(Gravity.RIGHT, side(app, "السلام عليكم، متى موعد زراعة القمح؟"));
        assertEquals(Gravity.LEFT, side(app, "في شهر نوفمبر"));
        View chat = app.findViewById(R.id.rv_chat);
        // Sender name and text share one parent row, so each row shows who wrote it.
        assertEquals(find(chat, "سارة حسن").getParent(), find(chat, "في شهر نوفمبر").getParent());

        String message = "شكرا " + System.nanoTime();
        type(app, R.id.et_msg, message);
        click(app, R.id.btn_send);
        waitFor(() -> find(app.findViewById(R.id.rv_chat), message) != null);
        // After sending, the input is cleared and the new message shows as the user's own, on the
        // right.
        assertEquals("", text(app, R.id.et_msg));
        assertEquals(Gravity.RIGHT, side(app, message));
    }

    @Test
    public void leavingTheLoginOrTheSignUpBeforeTheAnswerIsSafe() {
        ActivityController<AppActivity> controller = appController();
        AppActivity app = loginScreen(controller);
        type(app, R.id.et_email, "ahmed@example.com");
        type(app, R.id.et_password, "secret1");
        // The press starts the request and the activity is left right away, without waiting for
        // the answer.
        app.findViewById(R.id.btn_log_in).performClick();
        leave(controller);

        ActivityController<AppActivity> signUp = appController();
        fillSignUp(loginScreen(signUp), "mona" + System.nanoTime() + "@example.com");
        // The registration answer then finds no activity, and its callbacks return before touching
        // resources or views.
        signUp.get().findViewById(R.id.btn_register).performClick();
        leave(signUp);
    }

    private static int side(AppActivity app, String message) {
        LinearLayout row = (LinearLayout) find(app.findViewById(R.id.rv_chat), message).getParent();
        // The mask keeps only the horizontal bits, so a row with RIGHT combined with
        // CENTER_VERTICAL still equals Gravity.RIGHT.
        return row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
