package com.lanmezo.universal.scenario.steps;

import androidx.annotation.Nullable;

public final class FetchReferenceStep {

    private FetchReferenceStep() {
    }

    /** Only a true result lets the step go on. */
    public static boolean checkResult(@Nullable Boolean result) {
        return Boolean.TRUE.equals(result);
    }
}
