/*
 * Checks how getErrorCodeMsg builds a message from an ad error code and its detail.
 */
package com.lanrelor.reunion.apiadapter.xiaomi.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdErrorCodeTest {

    @Test
    public void firstEntryWhoseDetailStartsWithTheGivenOneWins() {
        assertEquals(AdErrorCode.ERR_6000.getMessage(), AdErrorCode.getErrorCodeMsg(-300, "6000"));
        // The match is on a prefix: 1004 picks ERR_100401, the first entry whose detail starts
        // with it.
        assertEquals(AdErrorCode.ERR_100401.getMessage(), AdErrorCode.getErrorCodeMsg(-300, "1004"));
        assertEquals(AdErrorCode.ERR_1.getMessage(), AdErrorCode.getErrorCodeMsg(-300, null));
        assertEquals(AdErrorCode.ERR_400_AD_CLOSED.getMessage(), AdErrorCode.getErrorCodeMsg(-400, "null"));
    }

    @Test
    public void noMatchGivesTheRawCodes() {
        // Without a match, the raw code and detail come back as code(detail).
        assertEquals("-300(999)", AdErrorCode.getErrorCodeMsg(-300, "999"));
    }
}
