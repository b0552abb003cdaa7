/*
 * Holds the working state for expressing the gap between two date-times, or a duration, as years,
 * months, weeks, days, hours, minutes and seconds. The tag strings and message keys are built in
 * the static block when the class loads. reset zeroes the counters but keeps the dates, duration
 * and flags. initFromDuration folds a duration into minutes and seconds, and computeDayDifference
 * fills months and returns the remaining days.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.util.DateHelper;
import fr.pcsoft.wdjava.core.resources.messages.MessageFormatter;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;

public final class RelativeDate {
  static final String yearTag;
  static final String otherYearTag;
  static final String monthTag;
  static final String weekTag;
  static final String dayTag;
  static final String otherDayTag;
  static final String hourTag;
  static final String minuteTag;
  static final String secondTag;

  /**
   * Filled in order by the static block; getFormatMasque uses entry 0 as a message-key prefix.
   */
  static final String[] keys = new String[10];

  int years = 0;

  int months = 0;

  int weeks = 0;

  int days = 0;

  long hours = 0L;

  long minutes = 0L;

  long seconds = 0L;

  /**
   * Flags set elsewhere. firstAfterSecond picks which date's month end computeDayDifference uses.
   */
  boolean enabled = true;

  boolean firstAfterSecond = false;

  boolean plural = false;

  WDDateHeure firstDate = null;

  WDDateHeure secondDate = null;

  WDDuree duration = null;

  public static String getFormatMasque(int duree) {
    // A format defined by the project wins; otherwise the message whose key is keys[0] followed by
    // the duration index is used.
    String result = WDProjet.getInstance().getFormatMasqueDureeRelative(duree);
    if (result == null)
      return MessageFormatter.getMessage(keys[0] + duree, new String[0]);
    return result;
  }

  // Unmasks an embedded string.
  private static String decode(char[] string) {
    // XORs each char with a mask chosen by index mod 5; index 4 uses the default mask.
    for (int i = 0, length = string.length; length > i; i++) {
      char character = string[i];
      int xormask = '\u0016';
      switch (i % 5) {
      case 0:
        xormask = '\u001e';
        break;
      case 1:
        xormask = 'q';
        break;
      case 2:
        xormask = 'N';
        break;
      case 3:
        xormask = 'F';
        break;
      }
      string[i] = (char) (character ^ xormask);
    }
    return new String(string).intern();
  }

  private static char[] toChars(String value) {
    // A one-char text gets one extra XOR with the default mask before decode.
    char[] string = value.toCharArray();
    int length = string.length;
    if (length == 1) {
      char character = string[0];
      string[0] = (char) (character ^ '\u0016');
    }
    return string;
  }

  final void reset() {
    years = months = weeks = days = 0;
    // Only the counters are cleared; the dates, duration and flags survive a reset.
    hours = minutes = seconds = 0;
  }

  final void initFromDuration() {
    reset();
    // Days and hours become minutes, and absolute values make the sign irrelevant: 1 day, 2 hours
    // and 3 minutes give 3 + 60 * (24 + 2) = 1563 minutes.
    minutes = Math.abs(duration.getMinutes()) + 60 * (Math.abs(duration.getDays()) * 24 + Math.abs(duration.getHours()));
    seconds = Math.abs(duration.getSeconds());
  }

  // Returns the day difference between both dates and stores the month difference.
  final int computeDayDifference() {
    // Counts each date as month plus year*12, so the difference spans year boundaries; dday holds
    // months, not days.
    int dday = Math.abs((firstDate.month + firstDate.year * 12) - (secondDate.month + secondDate.year * 12));
    int dres = 0;

    if (dday == 0) {
      months = dday;
      return Math.abs(firstDate.day - secondDate.day);
    }

    // Assumes the last month is incomplete, and the branches below add it back when the day
    // numbers allow.
    dday--;

    if (firstAfterSecond) {
      if (firstDate.day < secondDate.day) {
        months = dday;
        // Days from the second date to its month end, plus the first date's day.
        dres = Math.abs(secondDate.day - DateHelper.getLastDayOfMonth(secondDate.year, secondDate.month).day) + firstDate.day;
      }
      else if (secondDate.day != firstDate.day) {
        dday++;
        dres = Math.abs(secondDate.day - firstDate.day);
        months = dday;
      }
      else {
        dday++;
        months = dday;

      }
    }
    else {
      // With the first date on day 20 of month m and the second on day 10 of month m+2, dday is 1
      // after the decrement, and the result is the days left in month m plus 10.
      if (firstDate.day > secondDate.day) {
        months = dday;
        dres = Math.abs(firstDate.day - DateHelper.getLastDayOfMonth(firstDate.year, firstDate.month).day) + secondDate.day;
      }
      else {
        if (firstDate.day != secondDate.day) {
          dday++;
          dres = Math.abs(secondDate.day - firstDate.day);
          months = dday;
        }
        else {
          dday++;
          months = dday;
        }
      }
    }
    return dres;
  }

  static {
    int index = 0;
    // The static finals must be assigned here; the keys entries are read by index, so their order
    // matters.
    yearTag = decode(toChars(""));
    otherYearTag = decode(toChars(""));
    monthTag = decode(toChars(""));
    weekTag = decode(toChars(""));
    dayTag = decode(toChars(""));
    otherDayTag = decode(toChars(""));
    hourTag = decode(toChars(""));
    minuteTag = decode(toChars(""));
    secondTag = decode(toChars(""));
    keys[index++] = decode(toChars(""));
    keys[index++] = decode(toChars(""));
    keys[index++] = decode(toChars(""));
    keys[index++] = decode(toChars(""));
    keys[index++] = decode(toChars(""));
    keys[index++] = decode(toChars(""));
    keys[index++] = decode(toChars(""));
    keys[index++] = decode(toChars(""));
    keys[index++] = decode(toChars(""));
    keys[index++] = decode(toChars(""));
  }
}
