package com.velvetec.internal;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInConnectionListenerTest {
    @Test
    public void theClassStopsAtItsEmptiedStringTable() {
        // the 1,486-char table that its static initialiser loads is an emptied string
        assertThrows(ExceptionInInitializerError.class, () -> new SignInConnectionListener((java.util.Observer) null));
    }
}
