package com.solnevik.webview;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int WEB_TAG;

        static {
            WEB_TAG = 2131361825;
        }

        private id() {
        }
    }
}
