package com.elvolor;

/**
 * Build configuration.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
