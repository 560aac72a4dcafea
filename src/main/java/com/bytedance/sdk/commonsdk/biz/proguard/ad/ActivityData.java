/*
 * Holds one activity entry as four strings: type, text, command and picture. Equality and hashing
 * cover all four fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import java.util.Objects;

public class ActivityData {
    public String type;
    public String text;
    public String command;
    public String pic;

    /**
     * These static accessors take the instance as an argument, so passing null throws
     * NullPointerException.
     */
    public static String getType(ActivityData activityData) {
        return activityData.type;
    }

    public static String getCommand(ActivityData activityData) {
        return activityData.command;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The exact class match means a subclass instance never equals an ActivityData.
        // Objects.equals treats two null fields as equal.
        if (ActivityData.class != obj.getClass()) return false;
        ActivityData activityData = (ActivityData) obj;
        return Objects.equals(text, activityData.text) && Objects.equals(command, activityData.command) && Objects.equals(type, activityData.type) && Objects.equals(pic, activityData.pic);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal entries always hash alike.
        return Objects.hash(text, command, type, pic);
    }
}
