/*
 * Tests the due-date calculator end to end by filling its date row, firing Calculate and reading
 * the output text. setUp builds and inits a fresh calculator before each test, so no test sees
 * another's input.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the calculator as main joins it: init, then the date row set and Calculate pressed. AWT
 * refuses to build the applet headless, so these run under an X display (xvfb-run).
 */
public class DueDateCalculatorTest {

  private DueDateCalculator calc;

  @Before
  public void setUp() {
    calc = new DueDateCalculator();
    calc.init();
  }

  /** Sets the date row and sends Calculate's action event, which reaches handleEvent as a click does. */
  private String calculate(String day, String month, String year) {
    DatePanel panel = calc.LMPPanel;
    panel.dayField.setText(day);
    panel.monthChooser.select(month);
    panel.yearChooser.select(year);
    // dispatchEvent handles the event on this thread before returning, so outputArea already holds
    // the result when it is read.
    panel.calcButton.dispatchEvent(
        new ActionEvent(panel.calcButton, ActionEvent.ACTION_PERFORMED, "Calculate"));
    return calc.outputArea.getText();
  }

  @Test
  public void calculateShowsTheDueDateFortyWeeksOn() {
    // 1 January 1996 plus 280 days, across leap-year February, lands on 7 October.
    assertEquals("The predicted due date (EDC) was: Mon Oct 07, 1996.\n",
        calculate("1", "January", "1996"));
    assertEquals("The predicted due date (EDC) was: Tue Sep 05, 2000.\n",
        calculate("30", "November", "1999"));
  }

  @Test
  public void calculateRejectsADayThatDoesNotExist() {
    assertEquals("Invalid date. Try again", calculate("x", "January", "1996"));
    // 1995 is not a leap year, so its 29 February is rejected, while 1996's is accepted.
    assertEquals("Invalid date. Try again", calculate("29", "February", "1995"));
    assertEquals("The predicted due date (EDC) was: Thu Dec 05, 1996.\n",
        calculate("29", "February", "1996"));
  }

  @Test
  public void gestationalAgeCountsDaysUpToTodayAndWeeksReadTheTables() {
    Date now = new Date();
    assertEquals(0,
        calc.calcGestationalAge(new Date(now.getYear(), now.getMonth(), now.getDate() + 1)));
    // The Date constructor rolls a negative day back across months, giving exactly 100 days before
    // today.
    Date lmp = new Date(now.getYear(), now.getMonth(), now.getDate() - 100);
    String output = calculate(Integer.toString(lmp.getDate()), calc.months[lmp.getMonth()],
        Integer.toString(lmp.getYear() + 1900));
    // 100 days truncates to 14 whole weeks.
    assertTrue(output, output.contains("Estimated gestational age: 100 days (14 weeks)\n"));

    // 280 / 7 is week 40, the last week the tables cover.
    assertEquals("3250", calc.weightForWeek(280 / 7));
    assertEquals("50", calc.lengthForWeek(280 / 7));
    assertEquals("Full term.\nProminent chest, breasts protrude.\n"
        + "Fingernails extend beyond finger tips.", calc.commentsForWeek(280 / 7));
    // Week 41 lies past the tables, so each lookup returns an empty string.
    assertEquals("", calc.weightForWeek(41));
    assertEquals("", calc.lengthForWeek(41));
    assertEquals("", calc.commentsForWeek(41));
  }
}
