import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.util.Date;

/**
 * Applet that reads the first day of the last period and writes the due date, gestational age and
 * weekly size and development notes to a text area.
 */
public class DueDateCalculator extends Applet {

  Frame window;
  DatePanel LMPPanel;
  TextArea outputArea;
  String[] days = new String[31];
  // One year choice for each year from 1995 to this one, and never fewer than ten.
  String[] years = new String[Math.max(10, new Date().getYear() - 94)];
  String[] months = new String[12];



  /**
   * years[0] must stay "1995", because DatePanel.getDate turns choice index i into Date year 95 +
   * i. Month names must stay in calendar order, since their index is used as the Date month.
   */
  public void init() { 

// Fill in the month and year strings

    years[0] = "1995"; years[1] = "1996"; years[2] = "1997"; 
    years[3] = "1998"; years[4] = "1999"; years[5] = "2000"; 
    years[6] = "2001"; years[7] = "2002"; years[8] = "2003"; 
    years[9] = "2004"; 
    for (int i = 10; i < years.length; i++) years[i] = Integer.toString(1995 + i);
    months[0] = "January"  ; months[1] = "February" ; months[2] = "March"; 
    months[3] = "April"    ; months[4] = "May"      ; months[5] = "June"; 
    months[6] = "July"     ; months[7] = "August"   ; months[8] = "September"; 
    months[9] = "October"  ; months[10] = "November"; months[11] = "December";

// Create panels and text area

    LMPPanel = new DatePanel(this, "First day of Last Period: ",
                                   months, years);
    outputArea = new TextArea();
    outputArea.setEditable(false);

// Set the layout and add the elements

    setLayout(new BorderLayout(10,10));

    add("North",LMPPanel);
    add("Center",outputArea);
    add("South",new Label("Disclaimer - This program is a Java demonstration only and not a reliable clinical tool.",Label.CENTER));

  } // end of init()

  // This method is called when the browser is ready to 
  // display the applet. 

  public void start() {
     
     // This runs only when a browser starts the applet; main never calls start.
     resize(550,400);

  }


// Handle button events.


 public boolean handleEvent(Event e) {
    // Any Button target triggers a recalculation. Returning true marks the event handled; false
    // lets default handling run.
    if (e.target instanceof Button) {
      newOutputText();
      return true;
    }
    else return false;
  }


//    Set up output text

  public void newOutputText() {

    int gestationalAge, weeks;
    String weight, length;

// Determine due date from LMP

    Date now = new Date();
    Date LMP = LMPPanel.getDate();
 
// If year is 1950, flag as an error

    if (LMP.getYear() == 50) {
      outputArea.setText("Invalid date. Try again");
      return;
    }

    Date EDC = calcDueDate(LMP);
    String EDCString =  EDC.toString();

// Clean up the truncated date string
    String EDCSubstring = EDCString.substring(0,10);
    // Keeps the first 10 characters of Date.toString, such as "Wed Oct 04", then appends the
    // year, which follows the last space whatever the length of the time zone name.
    EDCSubstring +=", ";
    EDCSubstring += EDCString.substring(EDCString.lastIndexOf(' ') + 1);
    EDCSubstring +=".\n";

// Display    

    outputArea.setText("The predicted due date (EDC) ");
    // A due date already past is reported with "was" instead of "is".
    if (now.before(EDC)) outputArea.appendText("is: ");
  else outputArea.appendText("was: ");
    outputArea.appendText(EDCSubstring);

// Display gestational age

    gestationalAge = calcGestationalAge(LMP);

// If gestational age is in the normal range for pregnancy,
// display it and check for matching corresponding comment
// weight and length. 

    if (gestationalAge >= 21 && gestationalAge <= 294+14) {

// Display approximate current gestational age

      weeks = gestationalAge / 7;
      // The bounds 21..308 days (294 is 42 weeks, plus 14) keep weeks within 3..44. For example,
      // 308 / 7 = 44, which is inside every weekly table below.
      outputArea.appendText("Estimated gestational age: ");
      outputArea.appendText(Integer.toString(gestationalAge) + " days (");
      outputArea.appendText(Integer.toString(weeks) + " weeks)\n\n");

// Display approximate current weight and length if available
 
      weight = weightForWeek(weeks);
      // The empty table entries are "" literals, which Java interns, so this identity test matches
      // them.
      if (weight != "")
        outputArea.appendText("Current weight: " + weight + " grams\n");   

      length = lengthForWeek(weeks);
      if (length != "")
        outputArea.appendText("Current length: "+ length + " centimeters\n\n");   

// Display approximate current features 

      outputArea.appendText(commentsForWeek(weeks));
    }
        
} // End of newOutputText()

    //   Number of days in each month

   private static int [] mlength={31,28,31,30,31,30,31,31,30,31,30,31};

//  Calculate due date from first day of last period
//    assuming 40 week menstrual pregnancy

  Date calcDueDate (Date date) {

    // Pull out the day, month, and year fields

    int day = date.getDate();
    // Month is 0-based and year counts from 1900, matching the Date(year, month, day) constructor
    // used below. The 280 days added next are 40 weeks.
    int month = date.getMonth();
    int year = date.getYear();

    // Add 40 weeks

    day += 280;

    // Correct for month overflow and year overflow

    int lastDayOfMonth = mlength[month];
    if (month == 1 && (year % 4) == 0)   // Check for leap year
      lastDayOfMonth = 29;               // Add a day in February

    // Subtracts whole month lengths until the day fits the current month. For example, Jan 1 1996
    // gives day 281; removing Jan 31, Feb 29 and Mar through Sep leaves 7, giving Oct 7 1996.
    while (day > lastDayOfMonth) {
      day -= lastDayOfMonth;             // Correct day for overflow
      // Past December the month wraps to 0 and the year advances, so the leap check below sees the
      // new year.
      if (++month == 12) {               // Correct month for overflow
        month = 0;
        year += 1;                       // Correct year for overflow
      }
      // Get length of next month
      lastDayOfMonth = mlength[month];
      if (month == 1 && (year % 4) == 0)  // Check for leap year
        lastDayOfMonth = 29;               // Add a day in February
    }
    // Build the due date
    return new Date(year, month, day); 
  }

//  Calculate gestational age in days from the
//    first day of last period up to today

  int calcGestationalAge (Date date) {

    int day_count = 0, day, month, year;
    int today, thismonth, thisyear;
    Date now = new Date();

    // Pull out the day, month, and year fields of first day of last period

    day = date.getDate();
    month = date.getMonth();
    year = date.getYear();

    // Pull out the day, month, and year fields of today

    today = now.getDate();
    thismonth = now.getMonth();
    thisyear = now.getYear(); 

// If LMP in future, days of gestation is zero.

    if (date.after(now)) return 0;

// Add days of pregnancy until first day of last period equals current date.
// Correct for month overflow and year overflow

    while (year < thisyear || month < thismonth || day < today)  {
      // The after() check guarantees the walk starts on or before today. Each pass moves one
      // calendar day, and the loop stops once day, month and year all reach today's. An LMP of
      // today gives 0.
      day_count++;
      day++;
      // Day overflow resets to 1 unless it is 29 February in a leap year. For example, day 29,
      // month 1, year 96 stays, while day 30 rolls over to 1 March.
      if (day > mlength[month] && (month != 1 || 
         day != 29 || year % 4 != 0)) {
      day = 1;             // Correct day for overflow
      if (++month == 12) {               // Correct month for overflow
        month = 0;
        year += 1;                       // Correct year for overflow
      }
    }
  }
    return day_count;
  }


/*******************************
******   WEEKLY COMMENTS   *****
*******************************/

  //  Comments on specific weeks of pregnancy
  // starting at week 0

  static private String [] dComment = {
    "",           // 0
    "",           // 1
    "",           // 2
    "Ovulation usually occurs by now.",                        // 3
    "Implantation in the wall of the uterus.\n" +
    "Primitive placental circulation established.",            // 4
    "First missed menstral period.\n" +
    "Brain begins to form.",                                   // 5
    "Heart begins to beat.\n" + 
    "Arm and leg buds present.",                               // 6
    "Eyes developing.",                                        // 7
    "Mouth and nose forming.\n" +
    "Arms bent at elbow.",                                     // 8
    "Eyelids beginning.\n" +
    "Trunk elongating and straightening.",                     // 9
    "Fingers distinct.\n" +
    "Beginnings of all essential external and internal " +
    "structures are present.",                                 // 10
    "Eyes closing or closed.\n" +
    "Head more rounded.\n" +
    "External genitalia still not distinguished as male or female.\n" +
    "Intestines in umbilical cord.",                           // 11
    "Facehas human profile.\n" +
    "Intestine in abdomen.\n" +
    "Early fingernail development.",                           // 12
    "",                                                        // 13
    "Sex distinguishable externally.\n" +
    "Well-defined neck.",                                      // 14
    "",                                                        // 15
    "Head erect.\n" + 
    "Lower limbs well developed.",                             // 16
    "",                                                        // 17
    "Ears stand out from head.",                               // 18
    "",                                                        // 19
    "Vernix caseosa present.\n" +
    "Early noenail development.",                              // 20
    "",                                                        // 21
    "Head and body hair (lanugo) visible.",                    // 22
    "",                                                        // 23
    "Skin wrinked and red.",                                   // 24
    "",                                                        // 25
    "Fingernails present.\n" +
    "Lean Body.",                                              // 26
    "",                                                        // 27
    "Eyes partially open.\n" +
    "Eyelashes present.",                                      // 28
    "",                                                        // 29
    "Eyes open.\n" +
    "Skin slightly wrinked.",                                  // 30
    "",                                                        // 31
    "Toenails present.\n" +
    "Body filling out.\n" +
    "Testis descending in males.",                             // 32
    "",                                                        // 33
    "Fingernails reach finger tips.\n" +
    "Skin pink and smooth.",                                   // 34
    "",                                                        // 35
    "",                                                        // 36
    "",                                                        // 37
    "Body usually plump.\n" +
    "Lanugo hairs almost absent.\n" +
    "Toenails reach toe tips.\n" +
    "Flexed limbs, firm grasp.",                               // 38
    "",                                                        // 39
    "Full term.\n" +                                           // 40
    "Prominent chest, breasts protrude.\n" +
    "Fingernails extend beyond finger tips.",
    "",                                                        // 41
    "Overdue",                                                 // 42
    "Overdue",                                                 // 43
    "Overdue",                                                 // 44
    "",                                                        // 45
    ""                                                         // 46
  };

/**
 * The index is the week and must lie in 0..46; newOutputText passes only 3..44.
 */
public String commentsForWeek(int week)  {
  return dComment[week];
  }

/***************
******   WEIGHT   *****
***************/

//  Approximate gram weight of fetus for weeks 0 to 45

  static private String [] dWeight = {
    "",           //  0
    "",           //  1
    "",           //  2
    "",           //  3
    "",           //  4
    "",           //  5
    "",           //  6
    "0.5",        //  7
    "1",          //  8
    "2",          //  9
    "5",          //  10
    "10",         //  11
    "20",         //  12
    "35",         //  13
    "60",         //  14
    "85",         //  15
    "120",        //  16
    "160",        //  17
    "220",        //  18
    "270",        //  19
    "330",        //  20
    "395",        //  21
    "460",        //  22
    "540",        //  23
    "650",        //  24
    "740",        //  25
    "850",        //  26
    "960",        //  27
    "1100",       //  28
    "1240",       //  29
    "1420",       //  30
    "1560",       //  31
    "1750",       //  32
    "1900",       //  33
    "2080",       //  34
    "2260",       //  35
    "2420",       //  36
    "2640",       //  37
    "2900",       //  38
    "3050",       //  39
    "3250",       //  40
    "",           //  41
    "",           //  42
    "",           //  43
    "",           //  44
    ""            //  45
  };


/**
 * Valid weeks are 0..45. An entry of "" means no figure, and the caller then omits the weight
 * line.
 */
public String weightForWeek(int week) {
  return dWeight[week];
  }


/**************
******   LENGTH   ****
**************/

//  Approximate length in cm of fetus for weeks 0 to 45

   static private String [] dLength = {
   "",        // 0
   "",        // 1
   "",        // 2
   "",        // 3
   "",        // 4
   "",        // 5
   "",        // 6
   "2",        // 7
   "4",       // 8
   "5",       // 9
   "6",       // 10
   "7",       // 11
   "9",       // 12
   "10",      // 13
   "12",      // 14
   "14",      // 15
   "16",      // 16
   "18",      // 17
   "20",      // 18
   "22",      // 19
   "25",      // 20
   "26",      // 21
   "28",      // 22     
   "29",      // 23
   "30",      // 24
   "31",      // 25
   "32",      // 26
   "33",      // 27
   "35",      // 28
   "36",      // 29
   "38",      // 30
   "39",      // 31
   "40",      // 32
   "41",      // 33
   "42",      // 34
   "43",      // 35
   "45",      // 36
   "46",      // 37
   "48",      // 38
   "49",      // 39
   "50",      // 40 
   "",       // 41
   "",       // 42
   "",       // 43
   "",       // 44
   ""        // 45 
  };

  /**
   * Valid weeks are 0..45. An entry of "" means no figure, and the caller then omits the length
   * line.
   */
  public String lengthForWeek(int week)  {
    return dLength[week];
  }

/**
 * Runs the applet in its own frame. init is called directly but start is not, so pack sets the
 * size from the components.
 */
public static void main(String args[]) {
    Frame calcWin = new Frame("Due Date Calculator");
    DueDateCalculator calc = new DueDateCalculator();
    calc.init();
    calcWin.add("Center",calc);
    calcWin.pack();
    calcWin.show();
  }

  } // END of class DueDateCalculator
