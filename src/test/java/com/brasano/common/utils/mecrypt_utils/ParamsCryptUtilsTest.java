/*
 * Pins down ParamsCryptUtils.buildSign. Maps holding the same pairs in a different insertion
 * order, one of them also holding a SIGN entry, must give the same signature. Changing a single
 * value must change it.
 */
package com.brasano.common.utils.mecrypt_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamsCryptUtilsTest {

    @Test
    public void signIsOrderIndependentSkipsItsOwnKeyAndChangesWithAValue() {
        // LinkedHashMap keeps insertion order, so a and b iterate differently and only sorting
        // inside buildSign can make their signatures agree.
        Map<String, String> a = new LinkedHashMap<>();
        a.put("type", "1");
        a.put("phone", "13800000000");
        a.put("token", "abc");
        Map<String, String> b = new LinkedHashMap<>();
        b.put("token", "abc");
        // This entry must be left out of the signature, or b's result would differ from a's.
        b.put("SIGN", "old");
        b.put("phone", "13800000000");
        b.put("type", "1");

        // md5("phone=13800000000&token=abc&type=1" + "secret"), lowercase hex
        assertEquals("54d89cbb34a8ec2e1864c3ba1c389221", ParamsCryptUtils.buildSign(a, "secret"));
        assertEquals(ParamsCryptUtils.buildSign(a, "secret"), ParamsCryptUtils.buildSign(b, "secret"));

        // A copy that differs only in type, 1 against 2.
        Map<String, String> c = new HashMap<>(a);
        c.put("type", "2");
        assertNotEquals(ParamsCryptUtils.buildSign(a, "secret"), ParamsCryptUtils.buildSign(c, "secret"));
    }
}
