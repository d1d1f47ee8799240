/*
 * Pins the FormatUtils conversions that the pages rely on. formatPrice groups thousands and writes
 * Persian digits. normalizeDigits and formatAmount turn Persian and Arabic-Indic digits back to
 * ASCII. formatDate picks one space-separated piece.
 */
package ir.braverix.driver;

import org.junit.Test;

import ir.braverix.driver.Utils.FormatUtils;

import static org.junit.Assert.assertEquals;

public class FormatUtilsTest {

    FormatUtils formatter = new FormatUtils();

    @Test
    public void pricesAreGroupedInPersianDigits() {
        // The sign is kept, Persian input is accepted, and text with a word in it only gets its
        // digits converted, with no grouping.
        assertEquals("۱,۵۰۰,۰۰۰", formatter.formatPrice("1500000"));
        assertEquals("-۲۰۰,۰۰۰", formatter.formatPrice("-200000"));
        assertEquals("۱,۲۵۰", formatter.formatPrice("۱۲۵۰"));
        assertEquals("۱۲ تن", formatter.formatPrice("12 تن"));
    }

    @Test
    public void persianAndArabicDigitsAreNormalized() {
        assertEquals("0912 345", formatter.normalizeDigits("۰۹۱۲ ٣٤٥"));
        // The unit word after the number is dropped and the commas stay.
        assertEquals("250,000", formatter.formatAmount("۲۵۰,۰۰۰ ریال"));
    }

    @Test
    public void datesGiveTheAskedPiece() {
        assertEquals("1403/05/01", formatter.formatDate("1403/05/01 10:30", 0));
        // Piece 1 is the time even with two spaces before it. A string with no time returns the
        // date for piece 1.
        assertEquals("10:30", formatter.formatDate("1403/05/01  10:30", 1));
        assertEquals("1403/05/01", formatter.formatDate("1403/05/01", 1));
    }
}
