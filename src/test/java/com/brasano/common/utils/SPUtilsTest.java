/*
 * Checks SPUtils' generic get and put once Utils.init has given it the application. A missing key
 * returns the very default object passed in. A stored object comes back as an instance whose field
 * matches, and a Long default is returned for an absent key.
 */
package com.brasano.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Values kept in the "cache" preferences: basic types as text, anything else as JSON. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    static class Saved {
        String name = "";
    }

    @Test
    public void anObjectComesBackFromJsonAndAMissingKeyGivesItsDefault() {
        Utils.init(RuntimeEnvironment.getApplication());
        Saved fallback = new Saved();
        // assertSame, not equals: for a missing key the default itself must be returned,
        // untouched.
        assertSame(fallback, SPUtils.get("saved", fallback));

        Saved saved = new Saved();
        saved.name = "card";
        SPUtils.put("saved", saved);
        assertEquals("card", SPUtils.get("saved", fallback).name);
        assertEquals(7L, (long) SPUtils.get("missing", 7L));
    }
}
