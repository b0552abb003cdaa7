/*
 * Turns a date or time mask pattern into editing segments, then converts between typed text and
 * date or time values for one edit field. setMask resolves a named or default pattern and calls
 * compileMask. compileMask uses addSegment to build a list of per-position MaskSegment entries,
 * with null for literal characters, plus a placeholder text; both are trimmed to the span from the
 * first field to the last. setInputValue parses input according to formatType, either at fixed
 * digit offsets or through parseDate and parseTime over the segments, sends buildDisplayText's
 * compact string to the EditField and returns formatText's rendering. When the duration name is
 * set, formatText instead builds a relative phrase through RelativeDate. setMask has to run before
 * setInputValue, because parsing and formatting read the mask, the segments and the trim bounds
 * that it sets.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.common.value.ValueHolder;
import fr.pcsoft.wdjava.core.platform.TextHelper;
import fr.pcsoft.wdjava.core.resources.messages.MessageFormatter;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.util.DateHelper;
import fr.pcsoft.wdjava.core.util.StringHelper;
import fr.pcsoft.wdjava.ui.champs.EditField;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each instance holds the compiled pattern and the last parsed value for one edit field, so its
 * calls depend on earlier calls rather than standing alone.
 */
public final class DateTimeMask implements MaskedValue
{
  /**
   * Holds the pattern in force after setMask has replaced any mask name. formatText walks it
   * character by character and parseDate inspects it. Setting the duration name leaves it as it
   * was.
   */
  private String mask = "";
  /**
   * Placeholder text grown by addSegment during compileMask, then cut to the span between the
   * first and last field. setMask hands the cut text to valueHolder as its mask text.
   */
  private StringBuffer outputBuffer = new StringBuffer("");
  /**
   * True for a date mask and false for a time mask. The constructor fills it from its withTime
   * parameter, and most token branches in compileMask and formatText test it first.
   */
  private boolean dateMode = true;
  /**
   * Together with dateMode, this public flag lets hour, minute, second, fraction and meridiem
   * tokens be recognised inside a date mask. The constructor leaves it false, so it has to be set
   * before setMask to change how a pattern compiles.
   */
  public boolean withTime = false;
  private final int kind;
  /**
   * After compileMask, holds one entry per placeholder position: null for a literal character,
   * otherwise the MaskSegment covering that position, repeated once per position it spans.
   * parseDate and parseTime walk it in order.
   */
  private ArrayList segments;
  /**
   * Index in segments where the first field starts, or -1 until addSegment sees one. compileMask
   * uses it as the left trim bound, and the parsers subtract it from each token's untrimmed
   * position.
   */
  private int firstSegmentIndex;
  /**
   * Same left bound, measured in outputBuffer characters rather than in segment entries.
   */
  private int firstCharIndex;
  /**
   * Exclusive right trim bound in segments. Every field moves it to just past its own end, so
   * literal characters after the last field are dropped.
   */
  private int lastSegmentIndex;
  private int lastCharIndex;
  private int depth;
  private int offset;
  private WDDate date;
  private WDHeure time;
  /**
   * Selects the layout read by setInputValue and written by buildDisplayText. 0 goes through the
   * compiled segments; 1 to 7 and 13 are date layouts; 9 to 12 are time layouts; 8 and 14 carry a
   * date plus a time, and 14 adds milliseconds.
   */
  public int formatType;
  /**
   * Set by setMask from where the meridiem marker sits in the pattern. While it is true, parseTime
   * and the hour branches of setInputValue fold hours into the 1 to 12 range.
   */
  private boolean use12Hour;
  /**
   * Set in setMask before compileMask runs. compileMask reads it to decide whether month-name
   * tokens become the length-0 types 2 and 3 or the numeric type 4. formatText also leaves month
   * digits out of the raw value when it is set.
   */
  private boolean compactForm;
  /**
   * Highest date segment type (0 to 9) seen by addSegment, or -1 when there is none; setMask
   * resets it.
   */
  private int dateSegmentMax;
  /**
   * Highest time segment type seen among 10 to 14 and 17, or -1; the meridiem type 16 is not
   * counted. buildDisplayText compares it with 12, 13 and 17 to find which trailing time parts the
   * mask has no field for.
   */
  private int timeSegmentMax;
  /**
   * Non-null only after setMask receives durationMaskName. It then sends formatText down the
   * relative-phrase path and carries the computed differences.
   */
  private RelativeDate relativeDate;
  private boolean usesDefaultMask;
  /**
   * Receives buildDisplayText's compact string through modifValeurInterne each time setInputValue
   * runs.
   */
  private EditField editField;
  /**
   * Holds the compiled placeholder (maskText) and the raw value. setInputValue stores the input
   * here for formatType 0, and formatText overwrites it with digit-only text. The duration path
   * sets the holder to null.
   */
  private ValueHolder valueHolder;
  /**
   * Names that setMask accepts in place of a literal pattern and replaces with a resolved one, or
   * with relative mode.
   */
  public static final String dateMaskName;
  public static final String dateTimeMaskName;
  public static final String timeMaskName;
  public static final String durationMaskName;
  /**
   * Pattern fragments and markers looked up by index throughout the class, built once by the
   * static initializer. Indices 34 and 8 are the meridiem markers: setInputValue assigns 34 to
   * hours below 12 and 8 to hours from 12 up.
   */
  public static final String[] literals;

  /**
   * Starts with no pattern and no value. The mask and the segments stay empty until setMask
   * compiles a pattern.
   */
  public DateTimeMask(EditField champ, boolean withTime)
  {
    kind = 0;
    segments = new ArrayList();
    firstSegmentIndex = -1;
    firstCharIndex = -1;
    lastSegmentIndex = -1;
    lastCharIndex = -1;
    depth = 0;
    offset = 0;
    date = null;
    time = null;
    formatType = 1;
    use12Hour = false;
    compactForm = false;
    dateSegmentMax = -1;
    timeSegmentMax = -1;
    relativeDate = null;
    usesDefaultMask = false;
    // The parameter named withTime selects date mode versus time mode here; the withTime field is
    // not touched.
    dateMode = withTime;
    editField = champ;
    // Default layouts: 1 reads and writes a date as year, month and day digits, and 10 reads and
    // writes a time as hour, minute and second digits.
    if (dateMode)
      formatType = 1;
    else
      formatType = 10;
    valueHolder = new ValueHolder();
  }

  /**
   * Builds the compact value string handed to the edit field, taking the field order and
   * separators from formatType. With replaceLeadingZero true, time parts that the mask has no
   * segment for are written as fixed literals instead of the stored values, judged by
   * timeSegmentMax. With a maximum of 10 or 11 (hours only), both minutes and seconds are
   * replaced.
   */
  private String buildDisplayText(boolean replaceLeadingZero)
  {
    int n = timeSegmentMax;
    // A relative-date mask always writes the stored time parts unchanged.
    if (relativeDate != null) replaceLeadingZero = false;
    StringBuffer scratch = new StringBuffer("");
    // Returns early, with nothing rendered, when the value that the current mode needs was never
    // parsed.
    if (dateMode && date == null) return "";
    if (!dateMode && time == null) return "";
    String hourValue = "";
    // Converts the stored 12-hour reading back to 24-hour form. With marker literals[8], an hour
    // below 12 gains 12, so hour text "03" becomes "15". With literals[34], an hour of 12 becomes
    // literals[1]. Any parse error keeps the raw hour text.
    if (time != null)
      {
        hourValue = time.getHourText();
        try
        {
          if (time.getAmPm().equals(literals[8]))
            {
              int hh = Integer.parseInt(time.getHourText());
              if (hh < 12) hourValue = "" + (hh + 12);
            }
          else if (time.getAmPm().equals(literals[34]) && Integer.parseInt(time.getHourText()) == 12)
            hourValue = literals[1];
        } catch (Exception e) {}
      }
    // Every case joins the parts without separators except 3 and 13, which use dashes, and 12,
    // which uses colons. Case 0 copies the raw value kept in valueHolder.
    switch (formatType)
    {
      case 0:
        scratch.append(valueHolder.value);
        break;
      case 1:
        scratch.append(date.getYearText());scratch.append(date.getMonthText());scratch.append(date.getDayText());
        break;
      case 2:
        // The two-digit year is characters 2 to 3 of the year text, so the year text must have at
        // least four characters.
        scratch.append(date.getYearText().substring(2, 4));scratch.append(date.getMonthText());scratch.append(date.getDayText());
        break;
      case 3:
        scratch.append(date.getYearText());scratch.append('-');scratch.append(date.getMonthText());scratch.append('-');
        scratch.append(date.getDayText());
        break;
      case 4:
        scratch.append(date.getDayText());scratch.append(date.getMonthText());scratch.append(date.getYearText());
        break;
      case 5:
        scratch.append(date.getDayText());scratch.append(date.getMonthText());scratch.append(date.getYearText().substring(2, 4));
        break;
      case 6:
        scratch.append(date.getMonthText());scratch.append(date.getDayText());scratch.append(date.getYearText());
        break;
      case 7:
        scratch.append(date.getMonthText());scratch.append(date.getDayText());scratch.append(date.getYearText().substring(2, 4));
        break;
      case 8:
      case 14:
        scratch.append(date.getYearText());scratch.append(date.getMonthText());scratch.append(date.getDayText());
        // A date-and-time layout with no parsed time writes literals[80] in place of the whole
        // time part.
        if (time == null)
        {
          scratch.append(literals[80]);
          break;
        }
        scratch.append(hourValue);
        if (n < 12 && replaceLeadingZero) scratch.append(literals[1]);else scratch.append(time.getMinuteText());
        if (n < 13 && replaceLeadingZero) scratch.append(literals[1]);else scratch.append(time.getSecondText());
        // Only layout 14 appends milliseconds. They are replaced by literals[44] when the mask has
        // no three-digit fraction segment (type 17).
        if (formatType == 14)
        {
          if (n < 17 && replaceLeadingZero) scratch.append(literals[44]);else scratch.append(time.getMillisecondText());
        }
        break;
      case 9:
        scratch.append(hourValue);
        if (n < 12 && replaceLeadingZero) scratch.append(literals[1]);else scratch.append(time.getMinuteText());
        break;
      case 10:
        scratch.append(hourValue);
        if (n < 12 && replaceLeadingZero) scratch.append(literals[1]);else scratch.append(time.getMinuteText());
        if (n < 13 && replaceLeadingZero) scratch.append(literals[1]);else scratch.append(time.getSecondText());
        break;
      case 11:
        scratch.append(hourValue);
        if (n < 12 && replaceLeadingZero) scratch.append(literals[1]);else scratch.append(time.getMinuteText());
        if (n < 13 && replaceLeadingZero) scratch.append(literals[1]);else scratch.append(time.getSecondText());
        // Layout 11 keeps hundredths, which are the first two of the three millisecond characters.
        if (n < 14 && replaceLeadingZero) scratch.append(literals[1]);else scratch.append(time.getMillisecondText().substring(0, 2));
        break;
      case 12:
        scratch.append(hourValue);scratch.append(':');
        if (n < 12 && replaceLeadingZero) scratch.append(literals[1]);else scratch.append(time.getMinuteText());
        scratch.append(':');
        if (n < 13 && replaceLeadingZero) scratch.append(literals[1]);else scratch.append(time.getSecondText());
        break;
      case 13:
        scratch.append(date.getDayText());scratch.append('-');scratch.append(date.getMonthText());scratch.append('-');
        scratch.append(date.getYearText());
        break;
    }
    return scratch.toString();
  }

  // Decodes an obfuscated literal with a rotating five-value XOR key.
  private static String xorChars(char[] chars)
  {
    int length = chars.length;
    for (int ix = 0; length > ix; ix++)
    {
      char current = chars[ix];
      int key;
      // The key is chosen by index modulo 5, so positions 0, 5, 10 and so on share one key. The
      // array is rewritten in place.
      switch (ix % 5)
      {
        case 0:
          key = 92;
          break;
        case 1:
          key = 22;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 87;
          break;
        default:
          key = 50;
          break;
      }
      chars[ix] = (char) (current ^ key);
    }
    // Interning makes equal results share a single String instance.
    return new String(chars).intern();
  }

  /**
   * Records one mask token. A null token is a literal character: it adds one null entry and copies
   * the character into the placeholder. A MaskSegment adds its own entries and placeholder and
   * widens the first and last bounds.
   */
  private void addSegment(MaskSegment token, char mark)
  {
    // This first pass only tracks the highest date type (0 to 9) and the highest time type (10 to
    // 14 and 17); type 16 updates neither maximum.
    if (token != null) switch (token.type)
      {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
          dateSegmentMax = Math.max(dateSegmentMax, token.type);
          break;
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
          timeSegmentMax = Math.max(timeSegmentMax, token.type);
          break;
        case 17:
          timeSegmentMax = Math.max(timeSegmentMax, token.type);
          break;
      }
    if (token == null)
      {
        segments.add(null);
        // The reserved characters listed here take a separate branch; both branches put the
        // character itself into the placeholder.
        if (mark == '#' || mark == '\'' || mark == '*' || mark == '?' || mark == 'A' || mark == 'H' || mark == 'L' || mark == 'U')
          outputBuffer.append("").append(mark);
        else
          outputBuffer.append(mark);

        return;
      }
    int num;
    // Types 2, 3, 6 and 7 match no case below, so they add no entries, no placeholder text and no
    // bound change.
    switch (token.type)
    {
      // A four-digit year adds four entries that share one token, plus placeholder literals[77].
      // position records the untrimmed start index so the parsers can slice input later.
      case 0:
        if (firstSegmentIndex == -1)
        {
          firstSegmentIndex = segments.size();
          firstCharIndex = outputBuffer.length();
        }
        // Right bounds point just past this token, so after the last field they mark the end of
        // the span that is kept.
        lastSegmentIndex = segments.size() + token.length;
        lastCharIndex = outputBuffer.length() + token.length;
        token.position = segments.size();
        segments.add(token);
        segments.add(token);
        segments.add(token);
        segments.add(token);
        outputBuffer.append(literals[77]);
        break;
      // Numeric and fraction fields add exactly token.length entries. compileMask creates them
      // with length 2, except type 17, which has length 3 and so spans three entries.
      case 1:
      case 4:
      case 8:
      case 10:
      case 12:
      case 13:
      case 14:
      case 17:
        if (firstSegmentIndex == -1)
        {
          firstSegmentIndex = segments.size();
          firstCharIndex = outputBuffer.length();
        }
        lastSegmentIndex = segments.size() + token.length;
        lastCharIndex = outputBuffer.length() + token.length;
        token.position = segments.size();
        for (num = 0; num < token.length; num++)
        {
          segments.add(token);
          outputBuffer.append("");
        }
        break;
      // Single-character day, month and hour (types 9, 5 and 11) still reserve two entries and
      // placeholder literals[79], so a one-digit or two-digit value fits.
      case 5:
      case 9:
      case 11:
        if (firstSegmentIndex == -1)
        {
          firstSegmentIndex = segments.size();
          firstCharIndex = outputBuffer.length();
        }
        lastSegmentIndex = segments.size() + token.length;
        lastCharIndex = outputBuffer.length() + token.length;
        token.position = segments.size();
        segments.add(token);
        segments.add(token);
        outputBuffer.append(literals[79]);
        break;
      // The meridiem marker adds two entries with placeholder literals[78].
      case 16:
        if (firstSegmentIndex == -1)
        {
          firstSegmentIndex = segments.size();
          firstCharIndex = outputBuffer.length();
        }
        lastSegmentIndex = segments.size() + token.length;
        lastCharIndex = outputBuffer.length() + token.length;
        token.position = segments.size();
        segments.add(token);
        segments.add(token);
        outputBuffer.append(literals[78]);
        break;
    }
  }

  /**
   * Scans the pattern once, left to right. At each letter it tests candidate tokens with
   * indexOf(token, i) == i, which holds only when the token starts exactly at the cursor. A match
   * creates a MaskSegment and moves the cursor to the token's last character, so the next() at the
   * bottom steps past it; for a four-letter year token the cursor moves by 3 and next() by 1.
   * Characters that match nothing become literal entries.
   */
  private String compileMask(String maskPattern)
  {
    MaskSegment token;
    StringCharacterIterator scanner = new StringCharacterIterator(maskPattern);
    char lead = scanner.first();
    while (scanner.getIndex() < scanner.getEndIndex())
    {
      switch (lead)
      {
        // In time mode, 'A' can only start the meridiem token. In date mode it may start a
        // four-digit year (literals[11]), a two-digit year (literals[28]) or, when withTime is
        // set, the meridiem token.
        case 'A':
          if (!dateMode)
          {
            if (maskPattern.indexOf(literals[34], scanner.getIndex()) == scanner.getIndex())
            {
              token = new MaskSegment(this, 16, 2);
              addSegment(token, lead);
              scanner.setIndex(scanner.getIndex() + 1);
            }
            else
            {
              addSegment(null, 'A');
            }
          }
          else if (maskPattern.indexOf(literals[11], scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 0, 4);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 3);
          }
          else if (maskPattern.indexOf(literals[28], scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 1, 2);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 1);
          }
          else if (withTime && maskPattern.indexOf(literals[34], scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 16, 2);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 1);
          }
          else
          {
            addSegment(null, 'A');
          }
          break;
        // Fraction tokens need time support. literals[30] gives a three-digit field (type 17) and
        // is tried before literals[17], which gives a two-digit one (type 14).
        case 'C':
          if (dateMode && !withTime)
          {
            addSegment(null, lead);
          }
          else if (maskPattern.indexOf(literals[30], scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 17, 3);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 2);
          }
          else if (maskPattern.indexOf(literals[17], scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 14, 2);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 1);
          }
          else
          {
            addSegment(null, lead);
          }
          break;
        // Seconds (type 13, two digits) are recognised only in a time mask or in a date mask with
        // withTime.
        case 'S':
          if ((dateMode && !withTime) || maskPattern.indexOf(literals[31], scanner.getIndex()) != scanner.getIndex())
          {
            addSegment(null, lead);
          }
          else
          {
            token = new MaskSegment(this, 13, 2);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 1);
          }
          break;
        // Year tokens exist only in date mode: literals[12] gives four digits and literals[23]
        // gives two.
        case 'Y':
          if (dateMode && maskPattern.indexOf(literals[12], scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 0, 4);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 3);
          }
          else if (dateMode && maskPattern.indexOf(literals[23], scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 1, 2);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 1);
          }
          else
          {
            addSegment(null, 'Y');
          }
          break;
        case 'M':
        case 'm':
          // Date mode tries four-character month tokens before three-character ones, then
          // literals[35] for a two-digit month, then literals[26] as minutes when withTime is set.
          // The last test makes a single-character month (type 5) that consumes only the current
          // letter.
          if (dateMode)
          {
            if (maskPattern.indexOf(literals[9], scanner.getIndex()) == scanner.getIndex()
              || maskPattern.indexOf(literals[25], scanner.getIndex()) == scanner.getIndex()
              || maskPattern.indexOf(literals[41], scanner.getIndex()) == scanner.getIndex())
            {
              // With compactForm, a month name becomes a length-0 type 2 token with no placeholder
              // entries. Otherwise it is read as a two-digit numeric month (type 4).
              if (compactForm) token = new MaskSegment(this, 2, 0);else token = new MaskSegment(this, 4, 2);

              addSegment(token, lead);
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskPattern.indexOf(literals[7], scanner.getIndex()) == scanner.getIndex()
              || maskPattern.indexOf(literals[19], scanner.getIndex()) == scanner.getIndex()
              || maskPattern.indexOf(literals[38], scanner.getIndex()) == scanner.getIndex())
            {
              if (compactForm) token = new MaskSegment(this, 3, 0);else token = new MaskSegment(this, 4, 2);

              addSegment(token, lead);
              scanner.setIndex(scanner.getIndex() + 2);
            }
            else if (maskPattern.indexOf(literals[35], scanner.getIndex()) == scanner.getIndex())
            {
              token = new MaskSegment(this, 4, 2);
              addSegment(token, lead);
              scanner.setIndex(scanner.getIndex() + 1);
            }
            else if (maskPattern.indexOf(literals[26], scanner.getIndex()) == scanner.getIndex() && withTime)
            {
              token = new MaskSegment(this, 12, 2);
              addSegment(token, lead);
              scanner.setIndex(scanner.getIndex() + 1);
            }
            else if (maskPattern.indexOf("", scanner.getIndex()) == scanner.getIndex())
            {
              token = new MaskSegment(this, 5, 2);
              addSegment(token, lead);
            }
            else
            {
              addSegment(null, lead);
            }
          }
          else if (maskPattern.indexOf(literals[35], scanner.getIndex()) == scanner.getIndex()
            || maskPattern.indexOf(literals[26], scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 12, 2);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 1);
          }
          else
          {
            addSegment(null, lead);
          }
          break;
        case 'D':
        case 'd':
          // Day tokens exist only in date mode. Four-character names give type 6 and
          // three-character names give type 7, both length 0, so there is nothing to type.
          // literals[4] gives a two-digit day, and the fallback gives a single-digit day (type 9).
          if (dateMode)
          {
            if (maskPattern.indexOf(literals[13], scanner.getIndex()) == scanner.getIndex()
              || maskPattern.indexOf(literals[14], scanner.getIndex()) == scanner.getIndex()
              || maskPattern.indexOf(literals[42], scanner.getIndex()) == scanner.getIndex())
            {
              token = new MaskSegment(this, 6, 0);
              addSegment(token, lead);
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskPattern.indexOf(literals[20], scanner.getIndex()) == scanner.getIndex()
              || maskPattern.indexOf(literals[10], scanner.getIndex()) == scanner.getIndex()
              || maskPattern.indexOf(literals[39], scanner.getIndex()) == scanner.getIndex())
            {
              token = new MaskSegment(this, 7, 0);
              addSegment(token, lead);
              scanner.setIndex(scanner.getIndex() + 2);
            }
            else if (maskPattern.indexOf(literals[4], scanner.getIndex()) == scanner.getIndex())
            {
              token = new MaskSegment(this, 8, 2);
              addSegment(token, lead);
              scanner.setIndex(scanner.getIndex() + 1);
            }
            else if (maskPattern.indexOf("", scanner.getIndex()) == scanner.getIndex())
            {
              token = new MaskSegment(this, 9, 2);
              addSegment(token, lead);
            }
            else
            {
              addSegment(null, lead);
            }
          }
          else
          {
            addSegment(null, lead);
          }
          break;
        // Without literals[18] at the cursor, a lone H becomes a single-digit hour (type 11) and
        // the cursor does not advance. Otherwise a two-digit hour (type 10) consumes two
        // characters.
        case 'H':
          if (dateMode && !withTime)
          {
            addSegment(null, 'H');
          }
          else if (maskPattern.indexOf(literals[18], scanner.getIndex()) != scanner.getIndex())
          {
            token = new MaskSegment(this, 11, 2);
            addSegment(token, lead);
          }
          else
          {
            token = new MaskSegment(this, 10, 2);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 1);
          }
          break;
        // Mirrors the D/d branch with its own token literals and is likewise ignored outside date
        // mode.
        case 'J':
        case 'j':
          if (!dateMode)
          {
            addSegment(null, lead);
          }
          else if (maskPattern.indexOf(literals[27], scanner.getIndex()) == scanner.getIndex()
            || maskPattern.indexOf(literals[5], scanner.getIndex()) == scanner.getIndex()
            || maskPattern.indexOf(literals[37], scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 6, 0);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 3);
          }
          else if (maskPattern.indexOf(literals[32], scanner.getIndex()) == scanner.getIndex()
            || maskPattern.indexOf(literals[6], scanner.getIndex()) == scanner.getIndex()
            || maskPattern.indexOf(literals[40], scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 7, 0);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 2);
          }
          else if (maskPattern.indexOf(literals[15], scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 8, 2);
            addSegment(token, lead);
            scanner.setIndex(scanner.getIndex() + 1);
          }
          else if (maskPattern.indexOf("", scanner.getIndex()) == scanner.getIndex())
          {
            token = new MaskSegment(this, 9, 2);
            addSegment(token, lead);
          }
          else
          {
            addSegment(null, lead);
          }
          break;
        default:
          addSegment(null, lead);
      }
      lead = scanner.next();
    }
    // A pattern with no field leaves both bounds at -1. Setting them to zero makes the trim below
    // produce empty segments and an empty placeholder.
    if (firstSegmentIndex == -1)
    {
      firstSegmentIndex = 0;
      firstCharIndex = 0;
    }
    if (lastSegmentIndex == -1)
    {
      lastSegmentIndex = 0;
      lastCharIndex = 0;
    }
    // Cuts the leading and trailing literals. For example, two literal characters followed by one
    // two-digit field give firstSegmentIndex 2 and lastSegmentIndex 4, so entries 2 and 3 survive.
    // Token positions stay untrimmed, which is why the parsers subtract firstSegmentIndex.
    segments = new ArrayList(segments.subList(firstSegmentIndex, lastSegmentIndex));
    outputBuffer = new StringBuffer(outputBuffer.toString().substring(firstCharIndex, lastCharIndex));
    return outputBuffer.toString();
  }

  /**
   * Renders the current value for display. With relativeDate set, it builds a phrase for the
   * distance between the value and a newly constructed WDDateHeure. Otherwise it walks the mask
   * again: each recognised token writes its text to output and, for numeric fields, its digits to
   * scratch, which becomes valueHolder's raw value. Token recognition here mirrors compileMask, so
   * the two must change together.
   */
  private String formatText()
  {
    String resultString;
    if (relativeDate != null)
    {
      RelativeDate relative = relativeDate;
      // Joins the date string and time string that the modes allow. secondDate is reused across
      // calls through setValeur rather than rebuilt each time.
      String dateText = new StringBuilder().append(dateMode && date != null ? date.getString() : "")
        .append(withTime && time != null ? time.getString() : "").toString();
      if (relative.secondDate == null)
        relative.secondDate = new WDDateHeure(dateText);
      else
        relative.secondDate.setValeur(dateText);
      // If the joined text is not a valid date-time, it is returned unchanged.
      if (!relative.secondDate.isValid()) return dateText;
      if (relative.firstDate == null)
        relative.firstDate = new WDDateHeure();
      else
        relative.firstDate.setValeur(new WDDateHeure());
      // firstAfterSecond chooses between the two label families below. years and days start as raw
      // differences of the year numbers and of the day-of-year, and each label branch refines
      // them.
      relative.firstAfterSecond = relative.firstDate.compare(relative.secondDate) > 0.0;
      relative.years = Math.abs(relative.firstDate.year - relative.secondDate.year);
      int targetDayOfYear = relative.secondDate.getDayOfYear();
      int currentDayOfYear = relative.firstDate.getDayOfYear();
      relative.days = Math.abs(targetDayOfYear - currentDayOfYear);
      // The same day-of-year and year, with joined text of at most eight characters, returns label
      // 23 at once.
      if (relative.days == 0 && relative.years == 0 && dateText.length() <= 8) return RelativeDate.getFormatMasque(23);
      // Months are counted on one scale of month + 12 × year. Month 2 of year Y+1 against month 11
      // of year Y gives (14 + 12Y) − (11 + 12Y) = 3.
      relative.months = Math.abs(relative.firstDate.month + relative.firstDate.year * 12
        - (relative.secondDate.month + relative.secondDate.year * 12));
      int targetDayOfWeek = relative.secondDate.getDayOfWeek();
      int currentDayOfWeek = relative.firstDate.getDayOfWeek();
      // Each day-of-year is moved back to the start of its week unless its day-of-week is 1, and
      // the gap is then divided by 7. Day 20 with day-of-week 3 becomes 18, day 34 with
      // day-of-week 1 stays 34, and |18 − 34| / 7 = 2 weeks.
      relative.weeks = Math.abs((targetDayOfWeek != 1 ? targetDayOfYear - targetDayOfWeek + 1 : targetDayOfYear)
        - (currentDayOfWeek != 1 ? currentDayOfYear - currentDayOfWeek + 1 : currentDayOfYear)) / 7;
      relative.duration = DateHelper.difference(relative.secondDate, relative.firstDate);
      // Seconds, minutes and hours are whole, truncated counts of the same duration: 7,500,000 ms
      // gives 7500 s, 125 min and 2 h.
      relative.seconds = Math.abs(relative.duration.getDuree()) / 1000L;
      relative.minutes = relative.seconds / 60L;
      relative.hours = relative.minutes / 60L;
      // The tests run in this order and the first true one wins, so a day-of-year gap of one beats
      // every time test, even for values only seconds apart across midnight. Each bucket has two
      // labels: the lower index (0 to 10) when firstDate is later, and the upper one (12 to 22)
      // otherwise. Index 11 is the zero-second case.
      String label = RelativeDate.getFormatMasque(relative.days == 1 ? relative.firstAfterSecond ? 7 : 15
        : relative.seconds == 0L ? 11
        : relative.seconds < 60L ? relative.firstAfterSecond ? 10 : 12
        : relative.minutes < 60L ? relative.firstAfterSecond ? 9 : 13
        : relative.hours < 24L ? relative.firstAfterSecond ? 8 : 14
        : relative.days > 1 && relative.weeks == 0 ? relative.firstAfterSecond ? 6 : 16
        : relative.weeks == 1 ? relative.firstAfterSecond ? 5 : 17
        : relative.weeks > 1 && relative.months == 0 ? relative.firstAfterSecond ? 4 : 18
        : relative.months == 1 ? relative.firstAfterSecond ? 3 : 19
        : relative.months > 1 && relative.years == 0 ? relative.firstAfterSecond ? 2 : 20
        : relative.years == 1 ? relative.firstAfterSecond ? 1 : 21 : relative.firstAfterSecond ? 0 : 22);
      // An empty label leaves the joined value text as the result.
      if (TextHelper.isEmpty(label)) return dateText;
      // Replace the unit tags of the label and decide whether the largest unit is plural.
      boolean plural;
      if (label.indexOf(RelativeDate.yearTag) >= 0 || label.indexOf(RelativeDate.otherYearTag) >= 0)
      {
        label = StringHelper.replace(StringHelper.replace(label, RelativeDate.yearTag, RelativeDate.keys[1]), RelativeDate.otherYearTag,
          RelativeDate.keys[1]);
        // When months are shown as well, years and months are recomputed as whole years plus
        // leftover months. One year is taken off when the anniversary has not yet been reached,
        // and reset clears the earlier raw counts first.
        if (label.indexOf(RelativeDate.monthTag) >= 0)
        {
          label = StringHelper.replace(label, RelativeDate.monthTag, RelativeDate.keys[4]);
          int yearCount = relative.years;
          relative.reset();
          int dayCount;
          if (yearCount != 0)
          {
            if (relative.firstAfterSecond)
            {
              if ((relative.secondDate.month != relative.firstDate.month || relative.secondDate.day > relative.firstDate.day)
                && relative.secondDate.month >= relative.firstDate.month)
              {
                // For example, yearCount 2, secondDate month 10 day 5 and firstDate month 3 day 20
                // give years 1 and months |1 − 3| + (12 − 10 + 1) = 5.
                relative.years = yearCount - 1;
                if (relative.years == 0)
                {
                  // With no full year left, the gap is reported as weeks and days from
                  // computeDayDifference.
                  dayCount = relative.computeDayDifference();
                }
                else
                {
                  int remainingMonths = 12 - relative.secondDate.month + 1;
                  relative.months = Math.abs(1 - relative.firstDate.month) + remainingMonths;
                  dayCount = 0;
                }
              }
              else
              {
                relative.years = yearCount;
                relative.months = Math.abs(relative.secondDate.month - relative.firstDate.month);
                dayCount = 0;
              }
            }
            else if (relative.secondDate.month == relative.firstDate.month && relative.secondDate.day >= relative.firstDate.day
              || relative.secondDate.month > relative.firstDate.month)
            {
              relative.years = yearCount;
              relative.months = Math.abs(relative.secondDate.month - relative.firstDate.month);
              dayCount = 0;
            }
            else
            {
              // For example, yearCount 3, firstDate month 11 and secondDate month 2 reach this
              // branch and give years 2 and months |11 − 12| + 2 = 3.
              relative.years = yearCount - 1;
              if (relative.years == 0)
              {
                dayCount = relative.computeDayDifference();
              }
              else
              {
                relative.months = Math.abs(relative.firstDate.month - 12) + relative.secondDate.month;
                dayCount = 0;
              }
            }
          }
          else
          {
            relative.years = 0;
            dayCount = relative.computeDayDifference();
          }
          // Leftover days are split into weeks and days, so 17 gives 2 weeks and 3 days.
          if (relative.years == 0)
          {
            relative.weeks = dayCount / 7;
            relative.days = dayCount - relative.weeks * 7;
          }
        }
        plural = relative.years >= 2;
      }
      else if (label.indexOf(RelativeDate.monthTag) >= 0)
      {
        label = StringHelper.replace(label, RelativeDate.monthTag, RelativeDate.keys[4]);
        // When weeks appear under a month label, the remaining gap is recomputed with
        // computeDayDifference and split the same way.
        if (label.indexOf(RelativeDate.weekTag) >= 0)
        {
          label = StringHelper.replace(label, RelativeDate.weekTag, RelativeDate.keys[5]);
          relative.reset();
          int dayCount = relative.computeDayDifference();
          relative.weeks = dayCount / 7;
          relative.days = dayCount - relative.weeks * 7;
        }
        plural = relative.months >= 2;
      }
      else if (label.indexOf(RelativeDate.weekTag) >= 0)
      {
        label = StringHelper.replace(label, RelativeDate.weekTag, RelativeDate.keys[5]);
        // Splits the earlier day-of-year gap, so 10 days become 1 week and 3 days.
        if (label.indexOf(RelativeDate.dayTag) >= 0 || label.indexOf(RelativeDate.otherDayTag) >= 0)
        {
          label = StringHelper.replace(StringHelper.replace(label, RelativeDate.dayTag, RelativeDate.keys[3]), RelativeDate.otherDayTag,
            RelativeDate.keys[3]);
          int dayCount = relative.days;
          relative.reset();
          relative.weeks = dayCount / 7;
          relative.days = dayCount - relative.weeks * 7;
        }
        plural = relative.weeks >= 2;
      }
      else if (label.indexOf(RelativeDate.dayTag) < 0 && label.indexOf(RelativeDate.otherDayTag) < 0)
      {
        // Labels without day tags fall to hour, minute or second precision, checked in that order.
        if (label.indexOf(RelativeDate.hourTag) >= 0)
        {
          label = StringHelper.replace(label, RelativeDate.hourTag, RelativeDate.keys[6]);
          if (label.indexOf(RelativeDate.minuteTag) >= 0)
            label = StringHelper.replace(label, RelativeDate.minuteTag, RelativeDate.keys[7]);
          relative.reset();
          // Whole days of the duration are folded into hours, so 1 day and 3 hours gives 27.
          relative.hours = Math.abs(relative.duration.getHours()) + Math.abs(relative.duration.getDays()) * 24;
          relative.minutes = Math.abs(relative.duration.getMinutes());
          plural = relative.hours >= 2L;
        }
        else if (label.indexOf(RelativeDate.minuteTag) >= 0)
        {
          label = StringHelper.replace(label, RelativeDate.minuteTag, RelativeDate.keys[7]);
          if (label.indexOf(RelativeDate.secondTag) >= 0)
            label = StringHelper.replace(label, RelativeDate.secondTag, RelativeDate.keys[2]);
          // initFromDuration reloads the counts from the duration for minute and second labels.
          relative.initFromDuration();
          plural = relative.minutes >= 2L;
        }
        else
        {
          if (label.indexOf(RelativeDate.secondTag) >= 0)
            label = StringHelper.replace(label, RelativeDate.secondTag, RelativeDate.keys[2]);
          relative.initFromDuration();
          plural = relative.seconds >= 2L;
        }
      }
      else
      {
        // Day labels keep the day-of-year gap and add the hour part of the duration.
        label = StringHelper.replace(StringHelper.replace(label, RelativeDate.dayTag, RelativeDate.keys[3]), RelativeDate.otherDayTag,
          RelativeDate.keys[3]);
        if (label.indexOf(RelativeDate.hourTag) >= 0)
          label = StringHelper.replace(label, RelativeDate.hourTag, RelativeDate.keys[6]);
        int dayCount = relative.days;
        relative.reset();
        relative.days = dayCount;
        relative.hours = Math.abs(relative.duration.getHours());
        plural = relative.days >= 2;
      }
      relative.plural = plural;
      // keys[8] is replaced according to plural only when its first occurrence is past index 0.
      // The label is then formatted with an empty argument array.
      return MessageFormatter.format(label.indexOf(RelativeDate.keys[8]) > 0
        ? StringHelper.replace(label, RelativeDate.keys[8], relative.plural ? "" : "") : label,
        new String[]{});
    }
    // Without a parsed value, the raw value is cleared before returning.
    if (dateMode && date == null)
    {
      if (valueHolder != null) valueHolder.setValue("");
      return "";
    }
    if (!dateMode && time == null)
    {
      if (valueHolder != null) valueHolder.setValue("");
      return "";
    }
    // output is the displayed text, and scratch collects numeric digits only. Day names add
    // nothing to scratch, and month names add their digits only outside compactForm.
    StringBuffer output = new StringBuffer();
    StringBuffer scratch = new StringBuffer();
    String maskLiteral = mask;
    // Upper-cased copy used for the case-insensitive fallbacks. Each name token is tried first in
    // its exact capitalised form, then in its upper-case form, then against maskUpper, which
    // prints the name as returned.
    String maskUpper = maskLiteral.toUpperCase();
    StringCharacterIterator scanner = new StringCharacterIterator(maskLiteral);
    char lead = scanner.first();
    while (scanner.getIndex() < scanner.getEndIndex())
    {
      switch (lead)
      {
        case 'Y':
          if (dateMode && maskLiteral.indexOf(literals[12], scanner.getIndex()) == scanner.getIndex())
          {
            output.append(date.getYearText());
            scanner.setIndex(scanner.getIndex() + 3);
          }
          else if (dateMode && maskLiteral.indexOf(literals[23], scanner.getIndex()) == scanner.getIndex())
          {
            output.append(date.getYearText().substring(2, 4));
            scratch.append(date.getYearText().substring(2, 4));
            scanner.setIndex(scanner.getIndex() + 1);
          }
          else
          {
            output.append('Y');
          }
          break;
        case 'M':
        case 'm':
          if (dateMode)
          {
            if (maskLiteral.indexOf(literals[25], scanner.getIndex()) == scanner.getIndex())
            {
              output.append(StringHelper.capitalize(DateHelper.getMonthName(date.month)));
              if (!compactForm) scratch.append(date.getMonthText());
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskLiteral.indexOf(literals[33], scanner.getIndex()) == scanner.getIndex())
            {
              output.append(DateHelper.getMonthName(date.month).toUpperCase());
              if (!compactForm) scratch.append(date.getMonthText());
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskUpper.indexOf(literals[9], scanner.getIndex()) == scanner.getIndex())
            {
              output.append(DateHelper.getMonthName(date.month));
              if (!compactForm) scratch.append(date.getMonthText());
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskLiteral.indexOf(literals[19], scanner.getIndex()) == scanner.getIndex())
            {
              resultString = StringHelper.capitalize(DateHelper.getShortMonthName(date.month));
              // Drops a trailing period from the abbreviated name, but only when the first '.' is
              // also the last character.
              if (resultString.indexOf('.') == resultString.length() - 1) resultString = resultString.substring(0, resultString.length() - 1);

              output.append(resultString);
              if (!compactForm) scratch.append(date.getMonthText());
              scanner.setIndex(scanner.getIndex() + 2);
            }
            else if (maskLiteral.indexOf(literals[24], scanner.getIndex()) == scanner.getIndex())
            {
              resultString = DateHelper.getShortMonthName(date.month).toUpperCase();
              if (resultString.indexOf('.') == resultString.length() - 1) resultString = resultString.substring(0, resultString.length() - 1);

              output.append(resultString);
              if (!compactForm) scratch.append(date.getMonthText());
              scanner.setIndex(scanner.getIndex() + 2);
            }
            else if (maskUpper.indexOf(literals[7], scanner.getIndex()) == scanner.getIndex())
            {
              resultString = DateHelper.getShortMonthName(date.month);
              if (resultString.indexOf('.') == resultString.length() - 1) resultString = resultString.substring(0, resultString.length() - 1);

              output.append(resultString);
              if (!compactForm) scratch.append(date.getMonthText());
              scanner.setIndex(scanner.getIndex() + 2);
            }
            else if (maskLiteral.indexOf(literals[35], scanner.getIndex()) == scanner.getIndex())
            {
              output.append(date.getMonthText());
              scratch.append(date.getMonthText());
              scanner.setIndex(scanner.getIndex() + 1);
            }
            else if (maskLiteral.indexOf(literals[26], scanner.getIndex()) == scanner.getIndex() && withTime)
            {
              if (time == null)
              {
                output.append('_');
                output.append('_');
              }
              else
              {
                output.append(time.getMinuteText());
                scratch.append(time.getMinuteText());
              }
              scanner.setIndex(scanner.getIndex() + 1);
            }
            else if (maskLiteral.indexOf("", scanner.getIndex()) == scanner.getIndex())
            {
              if (Integer.parseInt(date.getMonthText()) < 10)
                output.append(date.getMonthText().charAt(1));
              else
                output.append(date.getMonthText());

              scratch.append(date.getMonthText());
            }
            else
            {
              output.append(lead);
            }
          }
          else if (maskUpper.indexOf(literals[35], scanner.getIndex()) == scanner.getIndex())
          {
            output.append(time.getMinuteText());
            scratch.append(time.getMinuteText());
            scanner.setIndex(scanner.getIndex() + 1);
          }
          else
          {
            output.append(lead);
          }
          break;
        case 'D':
        case 'd':
          if (dateMode)
          {
            // Day names add nothing to scratch, so the raw value stays purely numeric.
            if (maskLiteral.indexOf(literals[14], scanner.getIndex()) == scanner.getIndex())
            {
              resultString = StringHelper.capitalize(date.getDayName());
              output.append(resultString);
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskLiteral.indexOf(literals[29], scanner.getIndex()) == scanner.getIndex())
            {
              resultString = date.getDayName().toUpperCase();
              output.append(resultString);
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskUpper.indexOf(literals[13], scanner.getIndex()) == scanner.getIndex())
            {
              resultString = date.getDayName();
              output.append(resultString);
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskLiteral.indexOf(literals[10], scanner.getIndex()) == scanner.getIndex())
            {
              resultString = StringHelper.capitalize(date.getShortDayName());
              output.append(resultString);
              scanner.setIndex(scanner.getIndex() + 2);
            }
            else if (maskLiteral.indexOf(literals[22], scanner.getIndex()) == scanner.getIndex())
            {
              resultString = date.getShortDayName().toUpperCase();
              output.append(resultString);
              scanner.setIndex(scanner.getIndex() + 2);
            }
            else if (maskUpper.indexOf(literals[20], scanner.getIndex()) == scanner.getIndex())
            {
              resultString = date.getShortDayName();
              output.append(resultString);
              scanner.setIndex(scanner.getIndex() + 2);
            }
            else if (maskLiteral.indexOf(literals[4], scanner.getIndex()) == scanner.getIndex())
            {
              output.append(date.getDayText());
              scratch.append(date.getDayText());
              scanner.setIndex(scanner.getIndex() + 1);
            }
            else if (maskLiteral.indexOf("", scanner.getIndex()) == scanner.getIndex())
            {
              if (Integer.parseInt(date.getDayText()) < 10)
                output.append(date.getDayText().charAt(1));
              else
                output.append(date.getDayText());

              scratch.append(date.getDayText());
            }
            else
            {
              output.append(lead);
            }
          }
          else
          {
            output.append(lead);
          }
          break;
        case 'J':
        case 'j':
          if (dateMode)
          {
            String dayText;
            if (maskLiteral.indexOf(literals[5], scanner.getIndex()) == scanner.getIndex())
            {
              dayText = StringHelper.capitalize(date.getDayName());
              output.append(dayText);
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskLiteral.indexOf(literals[21], scanner.getIndex()) == scanner.getIndex())
            {
              dayText = date.getDayName().toUpperCase();
              output.append(dayText);
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskUpper.indexOf(literals[27], scanner.getIndex()) == scanner.getIndex())
            {
              dayText = date.getDayName();
              output.append(dayText);
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskLiteral.indexOf(literals[6], scanner.getIndex()) == scanner.getIndex())
            {
              dayText = StringHelper.capitalize(date.getShortDayName());
              if (dayText.indexOf('.') == dayText.length() - 1) dayText = dayText.substring(0, dayText.length() - 1);

              output.append(dayText);
              scanner.setIndex(scanner.getIndex() + 2);
            }
            else if (maskLiteral.indexOf(literals[16], scanner.getIndex()) == scanner.getIndex())
            {
              dayText = date.getShortDayName().toUpperCase();
              if (dayText.indexOf('.') == dayText.length() - 1) dayText = dayText.substring(0, dayText.length() - 1);

              output.append(dayText);
              scanner.setIndex(scanner.getIndex() + 2);
            }
            else if (maskUpper.indexOf(literals[32], scanner.getIndex()) == scanner.getIndex())
            {
              dayText = date.getShortDayName();
              if (dayText.indexOf('.') == dayText.length() - 1) dayText = dayText.substring(0, dayText.length() - 1);

              output.append(dayText);
              scanner.setIndex(scanner.getIndex() + 2);
            }
            else if (maskLiteral.indexOf(literals[15], scanner.getIndex()) == scanner.getIndex())
            {
              output.append(date.getDayText());
              scratch.append(date.getDayText());
              scanner.setIndex(scanner.getIndex() + 1);
            }
            else if (maskLiteral.indexOf("", scanner.getIndex()) == scanner.getIndex())
            {
              if (Integer.parseInt(date.getDayText()) < 10)
                output.append(date.getDayText().charAt(1));
              else
                output.append(date.getDayText());

              scratch.append(date.getDayText());
            }
            else
            {
              output.append(lead);
            }
          }
          else
          {
            output.append(lead);
          }
          break;
        // With literals[18] at the cursor, the full two-character hour is printed. Otherwise a
        // single H drops a leading zero, so "09" shows "9". With withTime set and no time parsed,
        // underscores fill the space.
        case 'H':
          if (dateMode && !withTime)
          {
            output.append('H');
          }
          else if (maskLiteral.indexOf(literals[18], scanner.getIndex()) == scanner.getIndex())
          {
            if (withTime && time == null)
            {
              output.append('_');
              output.append('_');
            }
            else
            {
              output.append(time.getHourText());
              scratch.append(time.getHourText());
            }
            scanner.setIndex(scanner.getIndex() + 1);
          }
          else
          {
            if (withTime && time == null)
              output.append('_');
            else
            {
              if (Integer.parseInt(time.getHourText()) < 10)
                output.append(time.getHourText().charAt(1));
              else
                output.append(time.getHourText());

              scratch.append(time.getHourText());
            }
          }
          break;
        // This branch serves both year and meridiem tokens. When the meridiem token is not at the
        // cursor, or the mask is date-only, time mode prints a literal 'A' and pushes literals[34]
        // into scratch, while date mode looks for year tokens.
        case 'A':
          if ((dateMode && !withTime) || maskLiteral.indexOf(literals[34], scanner.getIndex()) != scanner.getIndex())
          {
            if (!dateMode)
            {
              output.append('A');
              scratch.append(literals[34]);
            }
            else if (maskLiteral.indexOf(literals[11], scanner.getIndex()) == scanner.getIndex())
            {
              output.append(date.getYearText());
              scratch.append(date.getYearText());
              scanner.setIndex(scanner.getIndex() + 3);
            }
            else if (maskLiteral.indexOf(literals[28], scanner.getIndex()) != scanner.getIndex())
            {
              output.append('A');
            }
            else
            {
              output.append(date.getYearText().substring(2, 4));
              scratch.append(date.getYearText().substring(2, 4));
              scanner.setIndex(scanner.getIndex() + 1);
            }
          }
          else
          {
            // literals[34] is echoed when the time carries it, and any other marker value is shown
            // as literals[8]. The extra step consumes the two-character token.
            if (time.getAmPm().equals(literals[34]))
            {
              output.append(literals[34]);
              scratch.append(literals[34]);
            }
            else if (time.getAmPm().equals(literals[8]))
            {
              output.append(literals[8]);
              scratch.append(literals[8]);
            }
            else
            {
              output.append(literals[8]);
              scratch.append(literals[8]);
            }
            scanner.setIndex(scanner.getIndex() + 1);
          }
          break;
        // Seconds are allowed in time mode or in a date mask with withTime.
        case 'S':
          if ((!dateMode || withTime) && maskLiteral.indexOf(literals[31], scanner.getIndex()) == scanner.getIndex())
          {
            if (withTime && time == null) {
              output.append('_');
              output.append('_');
            }
            else
            {
              output.append(time.getSecondText());
              scratch.append(time.getSecondText());
            }
            scanner.setIndex(scanner.getIndex() + 1);
          }
          else
          {
            output.append('S');
          }
          break;
        case 'C':
          // The three-digit fraction is tried before the two-digit one. The two-digit form shows
          // the first two millisecond characters.
          if ((!dateMode || withTime) && maskLiteral.indexOf(literals[30], scanner.getIndex()) == scanner.getIndex())
          {
            if (withTime && time == null) {
              output.append('_');
              output.append('_');
              output.append('_');
            }
            else
            {
              output.append(time.getMillisecondText());
              scratch.append(time.getMillisecondText());
            }
            scanner.setIndex(scanner.getIndex() + 2);
          }
          else if ((!dateMode || withTime) && maskLiteral.indexOf(literals[17], scanner.getIndex()) == scanner.getIndex())
          {
            if (withTime && time == null) {
              output.append('_');
              output.append('_');
            }
            else
            {
              output.append(time.getMillisecondText().substring(0, 2));
              scratch.append(time.getMillisecondText().substring(0, 2));
            }
            scanner.setIndex(scanner.getIndex() + 1);
          }
          else
          {
            output.append('C');
          }
          break;
        default:
          output.append(lead);
      }
      lead = scanner.next();
    }
    // The raw digits replace valueHolder's value, overwriting what setInputValue stored for
    // formatType 0.
    if (valueHolder != null) valueHolder.setValue(scratch.toString());

    return output.toString();
  }

  /**
   * Reads a date back from text laid out like the trimmed placeholder: each segment's slice starts
   * at its untrimmed position minus firstSegmentIndex, and underscores mark positions not yet
   * filled. Any exception, such as a slice running past the end of short text, gives null.
   */
  private WDDate parseDate(String inputText)
  {
    String yearText = "";
    try
    {
      String dayText = "";
      String monthText = "";
      Iterator iter = segments.iterator();
      while (iter.hasNext())
      {
        MaskSegment segment = (MaskSegment)iter.next();
        if (segment != null)
        {
          // Slices the characters this token covers, so inputText must be at least as long as the
          // trimmed layout.
          String tValue = inputText.substring(segment.position - firstSegmentIndex, segment.position - firstSegmentIndex + segment.length);
          switch (segment.type)
          {
            case 0:
              // A four-digit year is taken whole when complete, or from its first three characters
              // when only the last position is unfilled; otherwise it stays unset.
              if (tValue.indexOf('_') == -1)
                yearText = tValue;
              else if (tValue.indexOf('_') == 3)
                yearText = tValue.substring(0, 3) + "";

              // Together with the next() after the switch, this skips the three remaining entries
              // of the four-entry year, so the year is read once.
              iter.next();iter.next();
              break;
            case 1:
              // A complete two-digit year is prefixed with literals[2]; a partial one is ignored.
              if (tValue.indexOf('_') == -1)
                yearText = literals[2] + tValue;
              break;
            case 4:
            case 5:
              // Complete month text is used as is. With only the second position unfilled, the
              // first character alone is kept, so "7_" gives "7".
              if (tValue.indexOf('_') == -1)
              {
                monthText = tValue;
              }
              else if (tValue.charAt(0) != '_')
              {
                monthText = "" + tValue.charAt(0);
              }
              break;
            case 8:
            case 9:
              if (tValue.indexOf('_') == -1)
              {
                dayText = tValue;
              }
              else if (tValue.charAt(0) != '_')
              {
                dayText = "" + tValue.charAt(0);
              }
              break;
            // Other segment types are passed over entry by entry, without the extra next().
            default:
              continue;
          }
          // every handled segment spans at least two list entries
          iter.next();
        }
      }
      // A missing day either rejects the input or defaults the day to literals[3], depending on
      // the check against the mask.
      if (dayText.equals(""))
      {
        if (mask.indexOf("") != -1)
          return null;
        dayText = literals[3];
      }
      // A missing month and year come from a default WDDate. The three parts are joined and parsed
      // by the WDDate constructor.
      String month = monthText.equals("") ? new WDDate().getMonthText() : monthText;
      String year = yearText.equals("") ? new WDDate().getYearText() : yearText;
      return new WDDate(year + month + dayText);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Reads a time back from text laid out like the trimmed placeholder, collecting hour, minute,
   * second and fraction texts and then building a WDHeure. Unlike parseDate, it does not skip
   * repeated entries, so each multi-entry segment is sliced once per entry with the same result.
   * Returns null on short input, a missing hour or any exception.
   */
  private WDHeure parseTime(String inputText)
  {
    String hourText = "";
    String minuteText = "";
    String otherYearTag = "";
    String hundredthText = "";
    try
    {
      String hundredths = "";
      String ampmText = "";
      String tValue;
      // Text shorter than the number of segment entries cannot hold every field.
      if (inputText.length() < segments.size()) return null;
      Iterator iter = segments.iterator();
      while (iter.hasNext())
      {
        MaskSegment segment = (MaskSegment)iter.next();
        if (segment != null)
        {
          tValue = inputText.substring(segment.position - firstSegmentIndex, segment.position - firstSegmentIndex + segment.length);
          switch (segment.type)
          {
            case 10:
            case 11:
              if (tValue.indexOf('_') == -1)
                hourText = tValue;
              else if (tValue.charAt(0) != '_') hourText = "" + tValue.charAt(0);

              try
              {
                // In 12-hour mode, an hour of 0 becomes literals[47] and hours above 12 lose 12,
                // so 15 becomes "3". A non-numeric hour is cleared, which later makes the result
                // null.
                if (use12Hour && !hourText.equals(""))
                {
                  int hh = Integer.parseInt(hourText);
                  if (hh == 0)
                    hourText = literals[47];
                  else if (hh > 12)
                  {
                    hh -= 12;
                    hourText = "" + hh;
                  }
                }
              } catch (Exception e)
              {
                hourText = "";
              }
              break;
            case 12:
              if (tValue.indexOf('_') == -1)
                minuteText = tValue;
              else if (tValue.charAt(0) != '_') minuteText = "" + tValue.charAt(0);

              break;
            case 13:
              // The type-13 field, built from 'S', goes into otherYearTag, which later serves as
              // the seconds text of the WDHeure.
              if (tValue.indexOf('_') == -1)
                otherYearTag = tValue;
              else if (tValue.charAt(0) != '_') otherYearTag = "" + tValue.charAt(0);

              break;
            case 14:
              if (tValue.indexOf('_') == -1)
                hundredthText = tValue;
              else if (tValue.charAt(0) != '_') hundredthText = "" + tValue.charAt(0);

              break;
            case 16:
              // Meridiem text is kept only when it exactly equals one of the two markers.
              ampmText = tValue.equals(literals[34]) ? literals[34] : tValue.equals(literals[8]) ? literals[8] : "";

              break;
            case 17:
              // The three-digit fraction takes the complete text, or literals[1] followed by the
              // first character when only that was typed, or otherwise the first two characters.
              if (tValue.indexOf('_') == -1)
              {
                hundredths = tValue;
              }
              else if (tValue.charAt(0) != '_')
              {
                hundredths = new StringBuilder().append(literals[1]).append(tValue.charAt(0)).toString();
              }
              else if (tValue.charAt(1) != '_')
              {
                hundredths = new StringBuilder("").append(tValue.charAt(0)).append(tValue.charAt(1)).toString();
              }
              break;
          }
        }
      }
      // The hour is mandatory; minute, second and hundredths default to literals[1].
      if (hourText.equals("")) return null;
      if (minuteText.equals(""))
      {
        minuteText = literals[1];
      }
      if (otherYearTag.equals(""))
      {
        otherYearTag = literals[1];
      }
      if (hundredthText.equals(""))
      {
        hundredthText = literals[1];
      }
      WDHeure tempHour = new WDHeure(hourText + minuteText + otherYearTag);
      tempHour.setAmPm(ampmText);
      // A three-digit fraction sets milliseconds directly. Otherwise hundredths are scaled by 10,
      // so "45" gives 450.
      if (!hundredths.equals(""))
        tempHour.setMillisecond(Integer.parseInt(hundredths));
      else
        tempHour.setMillisecond(Integer.parseInt(hundredthText) * 10);

      return tempHour;
    }
    catch (Exception e) {}
    return null;
  }

  /**
   * Returns only the leading run of digits and stops at the first non-digit, so "12/05" gives
   * "12". Digit-only layouts therefore treat separated input as too short.
   */
  private static String extractDigits(String input)
  {
    StringBuffer digits = new StringBuffer("");
    for (int ind = 0; ind < input.length(); ind++)
    {
      char ch = input.charAt(ind);
      if (!Character.isDigit(ch))
        break;
      digits.append(ch);
    }
    return digits.toString();
  }

  /**
   * Converts the string to a char array. For a one-character string only, it XORs that character
   * with 50 on top of xorChars's index-0 key 92, a combined 110; longer strings pass through
   * unchanged.
   */
  private static char[] stringToChars(String str)
  {
    char[] output = str.toCharArray();
    if (output.length == 1) output[0] ^= 50;
    return output;
  }

  /**
   * Parses inputValue into a date and/or time according to formatType, clearing both first so
   * unparsable input leaves no stale value. It then pushes buildDisplayText(true) to the edit
   * field and returns formatText's display text. Digit layouts read the leading digit run at fixed
   * offsets, while layouts 3, 12 and 13 read fixed character positions around separators.
   */
  public final String setInputValue(String inputValue)
  {
    String digits;
    time = null;
    date = null;
    switch (formatType)
    {
      case 0:
        // Layout 0 parses masked text through the compiled segments. The value is stored first
        // because the parsers read it back from valueHolder.
        if (dateMode)
        {
          valueHolder.setValue(inputValue);
          date = parseDate(valueHolder.value);
        }
        else
        {
          valueHolder.setValue(inputValue);
          time = parseTime(valueHolder.value);
        }
        break;
      case 1:
        // Needs eight leading digits: year at 0 to 3, month at 4 to 5, day at 6 to 7.
        digits = extractDigits(inputValue);
        if (digits.length() < 8)
        {
          date = null;
        }
        else
        {
          date = new WDDate();
          date.setYear(Integer.parseInt(digits.substring(0, 4)));
          date.setMonth(Integer.parseInt(digits.substring(4, 6)));
          date.setDay(Integer.parseInt(digits.substring(6, 8)));
        }
        break;
      case 2:
        digits = extractDigits(inputValue);
        if (digits.length() < 6)
        {
          date = null;
        }
        else
        {
          date = new WDDate();
          // The two-digit year is placed in the 2000 to 2099 range.
          date.setYear(2000 + Integer.parseInt(digits.substring(0, 2)));
          date.setMonth(Integer.parseInt(digits.substring(2, 4)));
          date.setDay(Integer.parseInt(digits.substring(4, 6)));
        }
        break;
      case 3:
        // Reads year, month and day at offsets 0, 5 and 8 and skips the separator characters; a
        // non-numeric part gives no date.
        if (inputValue.length() < 10)
        {
          date = null;
        }
        else
        {
          date = new WDDate();
          try
          {
            date.setYear(Integer.parseInt(inputValue.substring(0, 4)));
            date.setMonth(Integer.parseInt(inputValue.substring(5, 7)));
            date.setDay(Integer.parseInt(inputValue.substring(8, 10)));
          }
          catch (Exception e)
          {
            date = null;
          }
        }
        break;
      case 4:
        digits = extractDigits(inputValue);
        // Day comes first, and month and year are applied only when enough digits exist. "0703"
        // sets day 7 and month 3 and keeps whatever year the new WDDate starts with.
        if (digits.length() < 2)
        {
          date = null;
        }
        else
        {
          date = new WDDate();
          date.setDay(Integer.parseInt(digits.substring(0, 2)));
          if (digits.length() >= 4)
          {
            date.setMonth(Integer.parseInt(digits.substring(2, 4)));
            if (digits.length() >= 8)
            {
              date.setYear(Integer.parseInt(digits.substring(4, 8)));
            }
          }
        }
        break;
      case 5:
        digits = extractDigits(inputValue);
        if (digits.length() < 2)
        {
          date = null;
        }
        else
        {
          date = new WDDate();
          date.setDay(Integer.parseInt(digits.substring(0, 2)));
          if (digits.length() >= 4)
          {
            date.setMonth(Integer.parseInt(digits.substring(2, 4)));
            if (digits.length() >= 6)
            {
              date.setYear(2000 + Integer.parseInt(digits.substring(4, 6)));
            }
          }
        }
        break;
      case 6:
        // Month then day, with an optional four-digit year.
        digits = extractDigits(inputValue);
        if (digits.length() < 4)
        {
          date = null;
        }
        else
        {
          date = new WDDate();
          date.setMonth(Integer.parseInt(digits.substring(0, 2)));
          date.setDay(Integer.parseInt(digits.substring(2, 4)));
          if (digits.length() >= 8)
          {
            date.setYear(Integer.parseInt(digits.substring(4, 8)));
          }
        }
        break;
      case 7:
        digits = extractDigits(inputValue);
        if (digits.length() < 4)
        {
          date = null;
        }
        else
        {
          date = new WDDate();
          date.setMonth(Integer.parseInt(digits.substring(0, 2)));
          date.setDay(Integer.parseInt(digits.substring(2, 4)));
          if (digits.length() >= 6)
          {
            date.setYear(2000 + Integer.parseInt(digits.substring(4, 6)));
          }
        }
        break;
      case 8:
      case 14:
        // The time part starts at digit 8. Missing minutes and seconds become 0, and only layout
        // 14 reads milliseconds, from digits 14 to 16.
        digits = extractDigits(inputValue);
        if (digits.length() < 8)
        {
          date = null;
        }
        else
        {
          date = new WDDate();
          date.setYear(Integer.parseInt(digits.substring(0, 4)));
          date.setMonth(Integer.parseInt(digits.substring(4, 6)));
          date.setDay(Integer.parseInt(digits.substring(6, 8)));
        }
        if (digits.length() < 10)
        {
          time = null;
        }
        else
        {
          time = new WDHeure();
          // 12-hour folding: 0 becomes 12 with literals[34], 12 stays 12 with literals[8], hours
          // above 12 drop 12 with literals[8] (15 gives 3), and the rest keep literals[34]. The
          // same mapping repeats in each time layout.
          if (use12Hour)
          {
            int hour = Integer.parseInt(digits.substring(8, 10));
            if (hour == 0)
            {
              time.setHour(12);
              time.setAmPm(literals[34]); }
            else if (hour == 12)
            {
              time.setHour(12);
              time.setAmPm(literals[8]); }
            else if (hour > 12)
            {
              time.setHour(hour - 12);
              time.setAmPm(literals[8]); }
            else {
              time.setHour(hour);
              time.setAmPm(literals[34]); }

          }
          else {
            time.setHour(Integer.parseInt(digits.substring(8, 10)));
          }
          if (digits.length() >= 12)
          {
            time.setMinute(Integer.parseInt(digits.substring(10, 12)));
            if (digits.length() >= 14)
            {
              time.setSecond(Integer.parseInt(digits.substring(12, 14)));
              if (formatType == 14)
              {
                if (digits.length() >= 17)
                {
                  time.setMillisecond(Integer.parseInt(digits.substring(14, 17)));
                }
                else
                {
                  time.setMillisecond(0);
                }
              }
            }
            else
            {
              time.setSecond(0);
            }
          }
          else
          {
            time.setMinute(0);
            time.setSecond(0);
          }
        }
        break;
      case 9:
        // Hour with an optional minute; seconds and milliseconds are set to zero.
        digits = extractDigits(inputValue);
        if (digits.length() < 2)
        {
          time = null;
        }
        else
        {
          time = new WDHeure();
          if (use12Hour)
          {
            int hour = Integer.parseInt(digits.substring(0, 2));
            if (hour == 0)
            {
              time.setHour(12);
              time.setAmPm(literals[34]); }
            else if (hour == 12)
            {
              time.setHour(12);
              time.setAmPm(literals[8]); }
            else if (hour > 12)
            {
              time.setHour(hour - 12);
              time.setAmPm(literals[8]); }
            else {
              time.setHour(hour);
              time.setAmPm(literals[34]); }

          }
          else {
            time.setHour(Integer.parseInt(digits.substring(0, 2)));
          }
          if (digits.length() >= 4)
            time.setMinute(Integer.parseInt(digits.substring(2, 4))); else {
            time.setMinute(0);
          }
          time.setSecond(0);
          time.setMillisecond(0);
        }
        break;
      case 10:
        // Hour, minute and second digits, each one optional after the hour.
        digits = extractDigits(inputValue);
        if (digits.length() < 2)
        {
          time = null;
        }
        else
        {
          time = new WDHeure();
          if (use12Hour)
          {
            int hour = Integer.parseInt(digits.substring(0, 2));
            if (hour == 0)
            {
              time.setHour(12);
              time.setAmPm(literals[34]); }
            else if (hour == 12)
            {
              time.setHour(12);
              time.setAmPm(literals[8]); }
            else if (hour > 12)
            {
              time.setHour(hour - 12);
              time.setAmPm(literals[8]); }
            else {
              time.setHour(hour);
              time.setAmPm(literals[34]); }

          }
          else {
            time.setHour(Integer.parseInt(digits.substring(0, 2)));
          }
          if (digits.length() >= 4)
          {
            time.setMinute(Integer.parseInt(digits.substring(2, 4)));
            if (digits.length() >= 6)
            {
              time.setSecond(Integer.parseInt(digits.substring(4, 6)));
            }
            else
            {
              time.setSecond(0);
            }
          }
          else
          {
            time.setMinute(0);
            time.setSecond(0);
          }
          time.setMillisecond(0);
        }
        break;
      case 11:
        // With eight digits, digits 6 to 7 are passed to setMillisecond as hundredths text.
        digits = extractDigits(inputValue);
        if (digits.length() < 2)
        {
          time = null;
        }
        else
        {
          time = new WDHeure();
          if (use12Hour)
          {
            int hour = Integer.parseInt(digits.substring(0, 2));
            if (hour == 0)
            {
              time.setHour(12);
              time.setAmPm(literals[34]); }
            else if (hour == 12)
            {
              time.setHour(12);
              time.setAmPm(literals[8]); }
            else if (hour > 12)
            {
              time.setHour(hour - 12);
              time.setAmPm(literals[8]); }
            else {
              time.setHour(hour);
              time.setAmPm(literals[34]); }

          }
          else {
            time.setHour(Integer.parseInt(digits.substring(0, 2)));
          }

          if (digits.length() >= 4)
          {
            time.setMinute(Integer.parseInt(digits.substring(2, 4)));
            if (digits.length() >= 6)
            {
              time.setSecond(Integer.parseInt(digits.substring(4, 6)));
              if (digits.length() >= 8)
              {
                time.setMillisecond(Integer.parseInt(digits.substring(6, 8) + ""));
              }
              else
              {
                time.setMillisecond(0);
              }
            }
            else
            {
              time.setSecond(0);
              time.setMillisecond(0);
            }
          }
          else
          {
            time.setMinute(0);
            time.setSecond(0);
            time.setMillisecond(0);
          }
        }
        break;
      case 12:
        // Colon-separated layout with hour at 0 to 1, minute at 3 to 4 and second at 6 to 7; any
        // parse error clears the time.
        if (inputValue.length() < 2)
        {
          time = null;
        }
        else
        {
          try
          {
            time = new WDHeure();
            if (use12Hour)
            {
              int hour = Integer.parseInt(inputValue.substring(0, 2));
              if (hour == 0)
              {
                time.setHour(12);
                time.setAmPm(literals[34]); }
              else if (hour == 12)
              {
                time.setHour(12);
                time.setAmPm(literals[8]); }
              else if (hour > 12)
              {
                time.setHour(hour - 12);
                time.setAmPm(literals[8]); }
              else {
                time.setHour(hour);
                time.setAmPm(literals[34]); }

            }
            else {
              time.setHour(Integer.parseInt(inputValue.substring(0, 2)));
            }
            if (inputValue.length() >= 5)
            {
              time.setMinute(Integer.parseInt(inputValue.substring(3, 5)));
              if (inputValue.length() >= 8)
              {
                time.setSecond(Integer.parseInt(inputValue.substring(6, 8)));
              }
              else
              {
                time.setSecond(0);
              }
            }
            else
            {
              time.setMinute(0);
              time.setSecond(0);
            }
            time.setMillisecond(0);
          }
          catch (Exception e)
          {
            time = null;
          }
        }
        break;
      case 13:
        // Dash-separated, day-first layout with day at 0 to 1, month at 3 to 4 and year at 6 to 9.
        if (inputValue.length() < 2)
        {
          date = null;
        }
        else
        {
          date = new WDDate();
          try
          {
            date.setDay(Integer.parseInt(inputValue.substring(0, 2)));
            if (inputValue.length() >= 5)
            {
              date.setMonth(Integer.parseInt(inputValue.substring(3, 5)));
              if (inputValue.length() >= 10)
              {
                date.setYear(Integer.parseInt(inputValue.substring(6, 10)));
              }
            }
          }
          catch (Exception e)
          {
            date = null;
          }
        }
        break;
    }
    // buildDisplayText has to run after parsing, because it reads date and time, and before
    // formatText, which then replaces valueHolder's raw value.
    editField.modifValeurInterne(buildDisplayText(true));
    return formatText();
  }

  /**
   * Clears the segment list and drops the references to the pattern, buffers, values, edit field
   * and holder contents.
   */
  @Override
  public final void release()
  {
    mask = null;
    outputBuffer = null;
    if (segments != null)
    {
      segments.clear();
      segments = null;
    }
    date = null;
    time = null;
    editField = null;
    if (valueHolder != null)
    {
      valueHolder.maskText = null;
      valueHolder.value = null;
      valueHolder = null;
    }
  }

  /**
   * Returns the resolved pattern rather than any name that was passed to setMask.
   */
  @Override
  public final String getMask()
  {
    return mask;
  }

  /**
   * Replaces pattern names with concrete patterns, compiles the result and records the 12-hour
   * flag. literals[45] picks the project's default date, time or combined format from dateMode and
   * withTime. The date and time names pick one project format and set usesDefaultMask, while the
   * duration name switches to relative output and returns before any compiling.
   */
  @Override
  public final void setMask(String pattern)
  {
    // Discards the segments and placeholder of an earlier pattern, so compileMask appends to empty
    // containers.
    if (!outputBuffer.equals(""))
    {
      outputBuffer = new StringBuffer();
      segments.clear();
    }
    // Bounds and type maxima are reset so that addSegment's first-field detection works again.
    dateSegmentMax = -1;
    timeSegmentMax = -1;
    firstSegmentIndex = firstCharIndex = lastSegmentIndex = lastCharIndex = -1;
    if (pattern.equals(literals[45]))
    {
      if (!withTime)
      {
        if (dateMode)
          pattern = WDProjet.getInstance().getFormatMasqueDate();
        else
          pattern = WDProjet.getInstance().getFormatMasqueHeure();
      }
      else
      {
        pattern = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
      }
    }
    else if (pattern.equals(dateMaskName))
    {
      pattern = WDProjet.getInstance().getFormatMasqueDate();
      usesDefaultMask = true;
    }
    else if (pattern.equals(timeMaskName))
    {
      pattern = WDProjet.getInstance().getFormatMasqueHeure();
      usesDefaultMask = true;
    }
    else if (pattern.equals(dateTimeMaskName))
    {
      // In the combined pattern, the time part's literals[35] is rewritten to literals[26].
      // compileMask reads literals[35] as a numeric month in date mode and literals[26] as minutes
      // when withTime is set.
      pattern = WDProjet.getInstance().getFormatMasqueDate() + " " + StringHelper.replace(WDProjet.getInstance().getFormatMasqueHeure(), literals[35], literals[26]);
    }
    else if (pattern.equals(durationMaskName))
    {
      // The holder is dropped and the mask stays as it was; formatText then takes the relativeDate
      // path.
      valueHolder = null;
      relativeDate = new RelativeDate();
      return;
    }
    mask = pattern;
    // Has to come before compileMask, which reads compactForm when it builds month tokens.
    compactForm = (mask.matches(literals[81]) || mask.matches(literals[46]));
    String displayMask = compileMask(pattern);
    // Stores the trimmed placeholder as the holder's mask text.
    valueHolder.setMaskText(displayMask);
    // 12-hour mode unless the marker is directly followed by 'M' two characters later
    int amPmIndex = mask.indexOf(literals[34]);
    // A marker in the last two characters also selects 12-hour mode, without reading past the end;
    // a mask with no marker stays in 24-hour mode.
    use12Hour = amPmIndex != -1 && (amPmIndex == mask.length() - 2 || mask.charAt(amPmIndex + 2) != 'M');
  }

  /**
   * Returns the resolved pattern, the same value as getMask.
   */
  @Override
  public final String toString()
  {
    return mask;
  }

  /**
   * Runs once when the class loads and builds the four mask names and the literal table through
   * stringToChars and xorChars. Every lookup by index elsewhere depends on the order of this
   * array.
   */
  static
  {
    dateMaskName = xorChars(stringToChars(""));
    dateTimeMaskName = xorChars(stringToChars(""));
    timeMaskName = xorChars(stringToChars(""));
    durationMaskName = xorChars(stringToChars(""));
    literals = new String[] {
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars("")),
      xorChars(stringToChars(""))
    };
  }
}
