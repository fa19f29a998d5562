package com.ralderio.cnyalsprotocols;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
