/*
 * Pins down PhoneUtils.isMobile: eleven digits starting with 1 pass. Null, empty, ten or twelve
 * digits, another first digit, a trailing letter or a leading space fail.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhoneUtilsTest {
    @Test
    public void mobileIsElevenDigitsStartingWithOne() {
        assertTrue(PhoneUtils.isMobile("13900000000"));
        assertFalse(PhoneUtils.isMobile(null));
        assertFalse(PhoneUtils.isMobile(""));
        assertFalse(PhoneUtils.isMobile("1390000000"));
        assertFalse(PhoneUtils.isMobile("139000000000"));
        assertFalse(PhoneUtils.isMobile("23900000000"));
        assertFalse(PhoneUtils.isMobile("1390000000a"));
        assertFalse(PhoneUtils.isMobile(" 13900000000"));
    }
}
