package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welnelor.AppHost;
import com.welnelor.Dao.CompanyDao;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsFragTest {

    @Before
    public void resetBackend() {
        AppHost.backend().reset();
    }

    private static View open(HomeActivity home) {
        AppHost.tapDrawer(home, R.id.ll_contact_us);
        return home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static JSONArray sent() throws Exception {
        return AppHost.backend().data().getJSONArray("contact_details");
    }

    private static void assertQuestions(JSONArray expected, Spinner spinner) throws Exception {
        assertEquals(expected.length(), spinner.getAdapter().getCount());
        for (int i = 0; i < expected.length(); i++) assertEquals(expected.getString(i), spinner.getAdapter().getItem(i));
    }

    @Test
    public void aNewCustomerAsksTheCompanysQuestionWithoutLoggingIn() throws Exception {
        HomeActivity home = AppHost.followToHome(AppHost.launch());
        AppHost.waitFor(() -> new CompanyDao(home).getCompanyDetails() != null);
        AppHost.shownDialog().dismiss();
        View screen = open(home);
        JSONObject settings = AppHost.backend().data().getJSONObject("company").getJSONObject("company_setting");
        assertEquals(AppHost.backend().data().getJSONObject("company").getString("name"),
                ((TextView) screen.findViewById(R.id.tv_company_name)).getText().toString());
        Spinner questions = screen.findViewById(R.id.spinnerQuestions);
        assertQuestions(settings.getJSONArray("existing_customer_question"), questions);

        screen.findViewById(R.id.new_cust).performClick();
        assertQuestions(settings.getJSONArray("new_customer_question"), questions);
        questions.setSelection(1);
        AppHost.settle(100);
        ((EditText) screen.findViewById(R.id.etAnswer)).setText("Do you deliver on Saturdays?");
        ((EditText) screen.findViewById(R.id.etEmail)).setText("sam@new.example");
        ((EditText) screen.findViewById(R.id.etPhone)).setText("555-201-3344");
        screen.findViewById(R.id.btn_contact_submit).performClick();

        AppHost.waitFor(() -> AppHost.shownDialog() instanceof AlertDialog);
        JSONObject request = sent().getJSONObject(0);
        assertEquals(0, request.getInt("customer_id"));
        assertEquals(settings.getJSONArray("new_customer_question").getString(1), request.getString("category_name"));
        assertEquals("Do you deliver on Saturdays?", request.getString("message"));
        assertEquals("sam@new.example", request.getString("email"));
        assertEquals("555-201-3344", request.getString("phone_number"));
        assertFalse(request.getBoolean("existing_customer"));
        AlertDialog alert = (AlertDialog) AppHost.shownDialog();
        assertTrue(AppHost.visibleTexts(alert.getWindow().getDecorView())
                .contains("Thank you for contacting us. We will get back to you shortly."));

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(100);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFrag);
    }

    @Test
    public void anEmptyEmailOrAnswerOrABadPhoneIsRefused() throws Exception {
        HomeActivity home = AppHost.startLoggedIn();
        View screen = open(home);
        EditText email = screen.findViewById(R.id.etEmail);
        EditText phone = screen.findViewById(R.id.etPhone);
        EditText answer = screen.findViewById(R.id.etAnswer);
        assertEquals(AppHost.EMAIL, email.getText().toString());
        String storedPhone = phone.getText().toString();
        assertFalse(storedPhone.isEmpty());

        answer.setText("When is my next delivery?");
        email.setText("");
        screen.findViewById(R.id.btn_contact_submit).performClick();
        assertEquals(home.getString(R.string.email_required), ShadowToast.getTextOfLatestToast());

        email.setText(AppHost.EMAIL);
        answer.setText("");
        screen.findViewById(R.id.btn_contact_submit).performClick();
        assertEquals(home.getString(R.string.answer_required), ShadowToast.getTextOfLatestToast());

        answer.setText("When is my next delivery?");
        phone.setText("12");
        screen.findViewById(R.id.btn_contact_submit).performClick();
        assertEquals(home.getString(R.string.valid_phone_number_required), ShadowToast.getTextOfLatestToast());

        AppHost.settle(300);
        assertEquals(0, sent().length());
    }
}
