/*
 * Runs a shell command that writes 300000 characters to its output and 300000 to its error, first
 * with the third argument false and then true. With true, each stream's full text must come back
 * in its own field.
 */
package com.brivivia.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ShellUtilsTest {
    /** 300000 "o" on the output and 300000 "e" on the error, more than a pipe holds. */
    private static final String LOUD = "head -c 300000 /dev/zero | tr '\\000' o; head -c 300000 /dev/zero | tr '\\000' e >&2";

    /**
     * The timeout turns a run that stalls into a failure instead of a hang.
     */
    @Test(timeout = 60000)
    public void aCommandWritingMoreThanAPipeHoldsEndsWithAllItsText() {
        ShellUtils.CommandResult quiet = ShellUtils.runCommand(LOUD, false, false);
        assertEquals(0, quiet.exitCode);
        // With the third argument false no text is kept, though the command still exits with 0.
        assertNull(quiet.successMsg);
        assertNull(quiet.errorMsg);

        ShellUtils.CommandResult result = ShellUtils.runCommand(LOUD, false, true);
        assertEquals(0, result.exitCode);
        assertEquals(300000, result.successMsg.length());
        assertEquals(300000, result.errorMsg.length());
        // The error text starts with "e", so it holds the error stream and not the output.
        assertEquals("e", result.errorMsg.substring(0, 1));
    }
}
