/*
 * Lists the app's screens as an enum, each with a numeric id and a bit set made from the flag
 * constants above. The flag queries each test one bit. findById maps an id back to a constant, and
 * getPrevScreen steps one id down through it.
 */
package com.elrinia.free.pojos;

public class Screen {

    public static final int NO_FLAGS = 0x0;
    public static final int HAS_ADS = 0x1;
    public static final int HAS_TITLE_BAR = 0x2;
    public static final int CLEAR_STACK_ON_ADD = 0x4;
    public static final int KEEP_SCREEN_ON = 0x8;

    public enum ScreenName {
        NONE(0, Screen.NO_FLAGS),
        SPLASH(1, Screen.NO_FLAGS),
        INSTRUCTIONS(2, Screen.NO_FLAGS),
        MATCHES(3, Screen.HAS_TITLE_BAR),
        SIGNUP(4, Screen.HAS_TITLE_BAR),
        WEBVIEW(5, Screen.KEEP_SCREEN_ON);

        private String title;
        private int id;
        private int flags;

        ScreenName(int id, int flags) {
            this.id = id;
            this.flags = flags;
        }

        ScreenName(int id, int flags, String title) {
            this.id = id;
            this.flags = flags;
            this.title = title;
        }

        public int getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Each query masks a single bit, so MATCHES (flags 0x2) answers true only to hasTitleBar.
         * Flags combine with |, e.g. HAS_ADS | KEEP_SCREEN_ON = 0x9.
         */
        public boolean hasAds() {
            return (this.flags & Screen.HAS_ADS) == Screen.HAS_ADS;
        }

        public boolean hasTitleBar() {
            return (this.flags & Screen.HAS_TITLE_BAR) == Screen.HAS_TITLE_BAR;
        }

        public boolean clearStackOnAdd() {
            return (this.flags & Screen.CLEAR_STACK_ON_ADD) == Screen.CLEAR_STACK_ON_ADD;
        }

        public boolean keepScreenOn() {
            return (this.flags & Screen.KEEP_SCREEN_ON) == Screen.KEEP_SCREEN_ON;
        }

        /**
         * SPLASH (1) gives NONE (0). NONE asks for -1, which matches nothing and so also yields
         * NONE.
         */
        public ScreenName getPrevScreen() {
            return ScreenName.findById(this.getId() - 1);
        }

        /**
         * This is a linear scan over values(), and an unknown id falls back to NONE rather than
         * null.
         */
        public static ScreenName findById(int id) {
            for (ScreenName screenName : values()) {
                if (screenName.getId() == id) return screenName;
            }
            return ScreenName.NONE;
        }

    }
}
