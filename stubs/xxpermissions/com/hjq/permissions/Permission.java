// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here): permission names and groups.
package com.hjq.permissions;

/**
 * Only five permissions and two groups are defined here, far fewer than XXPermissions offers.
 */
public final class Permission {
    private Permission() {
    }

    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";

    public static final class Group {
        private Group() {
        }

        public static final String[] STORAGE = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        public static final String[] CALENDAR = new String[]{READ_CALENDAR, WRITE_CALENDAR};
    }
}
