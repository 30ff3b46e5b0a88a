package com.aldator.statistics;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755113;

        private string() {
        }
    }
}
