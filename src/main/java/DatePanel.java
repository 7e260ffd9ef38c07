import java.awt.Button;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Date;

/**
 * Input row for one date: a label, then a nested panel with the day field, month and year choices
 * and the Calculate button.
 */
class DatePanel extends Panel {

  String title;
  Label label;
  TextField dayField;
  Choice dayChooser;
  Choice monthChooser;
  Choice yearChooser;

  Button calcButton;
  int min, max = 10000;


// A controller

DueDateCalculator controller; 

// Components

Panel bottomPanel = new Panel();

// Lists containing month and year choices

String[] years;
String[] months;

  /**
   * Choice positions follow the array order, and getDate relies on it: month index is the Date
   * month, and year index plus 95 is the Date year.
   */
  DatePanel(DueDateCalculator controller, String title, String[] months, 
            String[] years) {
    this.controller = controller;
    this.title = title;

// Save months and years

    this.months = months;  
    this.years = years;  

// Create and add label and text field

    label = new Label(this.title, Label.LEFT);
    add(label);
    dayField = new TextField("1", 5);
    dayField.setEditable(true);
    bottomPanel.add(dayField);

// Create and add choice boxes

    monthChooser = new Choice();
    for (int i = 0; i < this.months.length; i++) {
      monthChooser.addItem(this.months[i]);
    }
    bottomPanel.add(monthChooser);

    yearChooser = new Choice();
    for (int i = 0; i < this.years.length; i++) {
      yearChooser.addItem(this.years[i]);
    }
    bottomPanel.add(yearChooser);

//   Create, add button

    calcButton = new Button("Calculate");
    bottomPanel.add(calcButton);
    add(bottomPanel);

  } 

//   Number of days in each month

private static int[] mlength = { 31, 28, 31, 30, 31, 30, 
                                 31, 31, 30, 31, 30, 31 }; 
//  Build a date using the current settings of the
//   choice boxes and text field.

 Date getDate() {

    Date date = new Date();
    // Date years count from 1900, so 50 is 1950, outside the offered years. This date is returned
    // as the error marker whenever the day is rejected.
    date.setYear(50);          // Set invalid year to indicate problem

    int day;
    try {                      // Check for non-integer day
      day = Integer.valueOf(dayField.getText()).intValue(); 
    } catch (NumberFormatException e) {
      return date;
    }

    int month = monthChooser.getSelectedIndex();
    int year = yearChooser.getSelectedIndex() + 95;
    // Years are 1900-based, so year % 4 marks 96 and 100 (1996, 2000) as leap years. 29 February
    // passes only in those.
    if ((day >= 1 && day <= mlength[month]) || (year % 4 == 0 && month == 1 && 
day == 29))
    return new Date(year,month,day);  
 return date;

  }
} // End of DatePanel class
