package com.squareup.leakcanary.android.noop;

public final class R {}
