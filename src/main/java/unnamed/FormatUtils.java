/*
 * Number and phone-number formatting. The two format methods truncate instead of rounding and use
 * the default locale's grouping, e.g. formatDouble(1234.5678, 2) gives "1,234.56" in an English
 * locale.
 */
package unnamed;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class FormatUtils {

    public static String formatDouble(double f, int maxFraction) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(maxFraction);
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        return numberFormat.format(f);
    }

    public static String formatFloat(float f, int maxFraction) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(maxFraction);
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        return numberFormat.format(f);
    }

    public static String maskPhoneNumber(String phoneNumber, String maskChar) {
        // Only 11-character strings are masked: characters at indices 3 to 6 are replaced by one
        // maskChar, e.g. "13812345678" with "****" gives "138****5678".
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) return phoneNumber;
        return phoneNumber.substring(0, 3) + maskChar + phoneNumber.substring(7);
    }
}
