/*
 * Converts between Latin digits and Persian or Arabic digits by position in two ten-character
 * tables, and builds price, amount and date text on top of that.
 */
package ir.braverix.driver.Utils;

import java.util.Locale;

/**
 * Digit and number formatting for the screens: Persian digits for display, Latin digits for
 * what is sent.
 */
public class FormatUtils {

    private static final String PERSIAN = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC = "٠١٢٣٤٥٦٧٨٩";

    /** Turns 0-9 into Persian digits; other characters stay. */
    public String localizeDigits(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
            if (chars[i] >= '0' && chars[i] <= '9')
                chars[i] = PERSIAN.charAt(chars[i] - '0');
        return new String(chars);
    }

    /** Turns Persian and Arabic digits into 0-9; other characters stay. */
    public String normalizeDigits(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // A character is in at most one table, so the other indexOf is -1 and max keeps the
            // real index, or -1 for a non-digit.
            int digit = Math.max(PERSIAN.indexOf(chars[i]), ARABIC.indexOf(chars[i]));
            if (digit >= 0)
                chars[i] = (char) ('0' + digit);
        }
        return new String(chars);
    }

    /** Groups a whole amount by thousands in Persian digits, e.g. "1500000" gives "۱,۵۰۰,۰۰۰". Text that is no whole number is only localized. */
    public String formatPrice(String amount) {
        try {
            // Locale.US keeps the grouping mark a comma and the digits Latin whatever the device
            // locale. For example, "۱۲۰۰" normalizes to 1200, formats as "1,200", then localizes.
            // Empty, decimal or out-of-range text throws and goes to the catch.
            return localizeDigits(String.format(Locale.US, "%,d", Long.parseLong(normalizeDigits(amount).replace(",", "").trim())));
        } catch (NumberFormatException e) {
            return localizeDigits(amount);
        }
    }

    /** Typed amount with its digits normalized and commas kept; anything else is dropped. */
    public String formatAmount(String amount) {
        return normalizeDigits(amount).replaceAll("[^0-9,]", "");
    }

    /** The part-th space-separated piece of a date such as "1403/05/01 10:30", or the whole text when it has fewer pieces. */
    public String formatDate(String date, int part) {
        String[] parts = date.trim().split("\\s+");
        // part must not be negative; text with no whitespace is one piece, so part 1 returns it
        // whole.
        return part < parts.length ? parts[part] : date;
    }
}
