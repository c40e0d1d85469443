/*
 * Opens the results and fees screens from the Student Zone cards of the first student (card 0) and
 * waits for the server's data to appear. Regular exams and FA/SA exams are kept apart in two
 * lists. A tapped exam shows its totals, percentage and subject marks, and the test checks the
 * not-found page and the red colour for low marks. textOf gathers the text of one row, and row
 * finds the list child showing a text after screenText has laid out the screen.
 * onlyMarksBelowTheMinimumAreRed swaps in changed data with withData and checks that rebinding a
 * row clears its red.
 */
package com.pelsator.thecambridge;

import static com.pelsator.thecambridge.StudentZoneTest.card;
import static com.pelsator.thecambridge.StudentZoneTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.thecambridge.activitys.ExamListActivty;
import com.pelsator.thecambridge.activitys.ExamListActivtyFASA;
import com.pelsator.thecambridge.activitys.FeesActivity;
import com.pelsator.thecambridge.activitys.ResultMain;
import com.pelsator.thecambridge.activitys.ResultMainFASA;

import org.junit.Test;

/**
 * From Aarav's (row 0) Student Zone cards: exams and their results over https://results.example,
 * FA/SA results, fees.
 */
public class ResultsTest extends ServerTest {

    /** The texts inside a view. */
    static String textOf(View view) {
        // Unlike screenText, this helper does no layout and ignores both visibility and WebViews.
        // It walks the views depth first and adds a newline after each TextView.
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** The row of the list that shows the text. */
    static View row(Activity screen, RecyclerView list, String text) {
        // screenText is called only for its layout pass, which gives the list its child views; its
        // text is thrown away.
        screenText(screen);
        // Only attached children are searched, so a row that falls outside the 1920-pixel-high
        // layout is never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void examResults() {
        ExamListActivty exams = card(0, R.id.img_result, ExamListActivty.class);
        // day comes from StudentZoneTest and builds a date in the given pattern from a number of
        // days.
        waitForText(exams, "First Term Exam", day(30, "dd-MM-yyyy"), "Unit Test 2");
        // FA exams belong to the FA/SA list and must not appear in this one.
        assertFalse(screenText(exams).contains("FA 1"));
        RecyclerView list = (RecyclerView) exams.findViewById(R.id.rv_exam_list);

        row(exams, list, "First Term Exam").performClick();
        ResultMain result = started(exams, ResultMain.class);
        // 199 marks out of 300 gives 199 / 300 = 66.33 percent, shown together with grade B2.
        waitForText(result, "Term 1", "Aarav Patel", "5/A", "300", "199", "B2", "66.33", "Mathematics", "91", "English", "78");
        RecyclerView subjects = (RecyclerView) result.findViewById(R.id.rv_exam_subject_list);
        TextView science = (TextView) row(result, subjects, "Science").findViewById(R.id.tv_melvel);
        assertEquals("30", science.getText().toString());
        // A Science mark of 30 is shown in the red #E53935.
        assertEquals(Color.parseColor("#E53935"), science.getCurrentTextColor());

        row(exams, list, "Unit Test 2").performClick();
        // The variable is final because the lambda below reads it.
        final ResultMain none = started(exams, ResultMain.class);
        waitUntil("the not-found page", () -> none.findViewById(R.id.layout_not_found).getVisibility() == View.VISIBLE);
        // When no result is found, the not-found layout replaces the result scroll, which is
        // hidden.
        assertEquals(View.GONE, none.findViewById(R.id.tv_resut_scrll).getVisibility());
    }

    @Test
    public void onlyMarksBelowTheMinimumAreRed() throws Exception {
        // String.replace in withData changes every occurrence. Each "ObtainedTh": 78 paired with
        // "MinTh": 35 becomes 35 against 35, so English sits exactly at the minimum.
        withData(() -> {
            ExamListActivty exams = card(0, R.id.img_result, ExamListActivty.class);
            waitForText(exams, "First Term Exam");
            row(exams, (RecyclerView) exams.findViewById(R.id.rv_exam_list), "First Term Exam").performClick();
            ResultMain result = started(exams, ResultMain.class);
            waitForText(result, "Mathematics", "English", "Science");
            RecyclerView subjects = (RecyclerView) result.findViewById(R.id.rv_exam_subject_list);
            // The Mathematics mark of 91 supplies the colour that counts as plain.
            int plain = ((TextView) row(result, subjects, "Mathematics").findViewById(R.id.tv_melvel)).getCurrentTextColor();
            assertNotEquals(Color.parseColor("#E53935"), plain);
            TextView english = (TextView) row(result, subjects, "English").findViewById(R.id.tv_melvel);
            assertEquals("35", english.getText().toString()); // equal to the minimum: a pass
            assertEquals(plain, english.getCurrentTextColor());
            // the red Science row reused for Mathematics loses the red
            TextView science = (TextView) row(result, subjects, "Science").findViewById(R.id.tv_melvel);
            ((RecyclerView.Adapter) subjects.getAdapter()).onBindViewHolder(subjects.getChildViewHolder(row(result, subjects, "Science")), 0);
            // Binding the Science holder to position 0 shows Mathematics' 91. Its colour must then
            // be set back, not left at the red from the earlier bind.
            assertEquals("91", science.getText().toString());
            assertEquals(plain, science.getCurrentTextColor());
        }, "\"ObtainedTh\": 78, \"MinTh\": 35", "\"ObtainedTh\": 35, \"MinTh\": 35");
    }

    @Test
    public void faSaResults() {
        ExamListActivtyFASA exams = card(0, R.id.img_resultfasa, ExamListActivtyFASA.class);
        // Card 0 passes the student id 101 as the Studentid extra.
        assertEquals("101", exams.getIntent().getStringExtra("Studentid"));
        waitForText(exams, "FA 1", day(45, "dd-MM-yyyy"));
        // Regular exams must not appear in this list.
        assertFalse(screenText(exams).contains("First Term Exam"));

        row(exams, (RecyclerView) exams.findViewById(R.id.rv_exam_list), "FA 1").performClick();
        ResultMainFASA result = started(exams, ResultMainFASA.class);
        // 41 marks out of 50 gives 41 / 50 = 82.0 percent, with grade A2.
        waitForText(result, "Formative Assessment", "Aarav Patel", "50", "41", "A2", "82.0", "Mathematics", "22", "English", "19");
    }

    @Test
    public void fees() {
        FeesActivity fees = card(0, R.id.img_fees, FeesActivity.class);
        // The two shown receipts add up to the paid total: 12000 + 8000 = 20000, out of 30000.
        waitForText(fees, "R-1001", "12000", day(60, "dd-MM-yyyy"), "R-1042", "8000",
                "Total Fee: 30000", "Total Paid Fee: 20000");
        String shown = screenText(fees);
        // Receipt R-1003 and its amount must stay hidden. On failure the whole screen text becomes
        // the message.
        assertTrue(shown, !shown.contains("R-1003") && !shown.contains("15000"));
    }
}
