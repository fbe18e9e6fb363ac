package com.lanmezo.extras.debug;

import androidx.core.content.FileProvider;

import com.lanmezo.universal.Universal;

/**
 * Serves the debug files and, created at app start, applies the stored debug toggles.
 */
public class DebugProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        Universal.init(getContext());
        Debug.instance(getContext());
        return super.onCreate();
    }
}
