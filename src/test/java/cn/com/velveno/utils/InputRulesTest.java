/*
 * Checks the plain helpers behind the login screens with JUnit alone, no Android runtime: the
 * phone pattern, both edges of the password length, and the form of the MD5 digest.
 */
package cn.com.velveno.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.velveno.utils.coder.MD5Coder;

import org.junit.Test;

/**
 * The phone and password rules that the login screens check before calling the backend.
 */
public class InputRulesTest {

    @Test
    public void phoneMustBeAnElevenDigitMainlandMobile() {
        assertTrue(RegexUtils.matchPhone("13812345678"));
        // Only the second digit differs from the valid number, so a leading 12 is refused.
        assertFalse(RegexUtils.matchPhone("12812345678"));
        assertFalse(RegexUtils.matchPhone("1381234567"));
        assertFalse(RegexUtils.matchPhone("1381234567a"));
        assertFalse(RegexUtils.matchPhone(null));
    }

    @Test
    public void passwordLengthIsSixToEighteen() {
        assertFalse(RegexUtils.matchPasswordLength("12345"));
        assertTrue(RegexUtils.matchPasswordLength("123456"));
        assertTrue(RegexUtils.matchPasswordLength("123456789012345678"));
        // 19 characters fail while 18 pass, so 18 is the inclusive upper bound and 6 the lower.
        assertFalse(RegexUtils.matchPasswordLength("1234567890123456789"));
    }

    @Test
    public void passwordIsSentAsLowerCaseHexMd5() {
        // The digest is 32 lowercase hex characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Coder.encryption("123456"));
    }
}
