/*
 * Tests Result, which holds either a supplier's value or its failure, and ValueMatcher, which
 * picks the first matching case.
 */
package com.yr.corelib.util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ResultAndValueMatcherTest {
    @Test
    public void resultKeepsTheValueOrTheFailure() {
        List<String> seen = new ArrayList<>();
        Result.<String>from(() -> null).forEach(seen::add);
        Result<String> failed = Result.from(() -> {
            throw new IllegalStateException();
        });
        failed.forEach(seen::add);
        // The one entry is the null from the first Result: a null value still counts as a value,
        // while the failure passes nothing to forEach.
        assertEquals(1, seen.size());
        assertEquals("other", failed.getOrElse("other"));
        assertEquals("value", Result.from(() -> "value").getOrElse("other"));
    }

    @Test
    public void firstMatchingCaseWinsElseOtherwise() {
        // 1 skips the case for 2, so the first case for 1 gives "one"; the later case for 1 and
        // the throwing otherwise are never used.
        assertEquals("one", ValueMatcher.of(1).when(2, v -> "two").when(1, v -> "one").when(1, v -> "again")
                .otherwise(v -> { throw new AssertionError(); }));
        assertEquals("other", ValueMatcher.of(5).when(1, v -> "one").otherwise(v -> "other"));
    }
}
