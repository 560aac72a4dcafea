/*
 * Holds a flat set of named int constants and nothing else. Most names spell out their own digits,
 * such as CODE_ONE_SIX_ZERO for 160, and a few carry role-like names such as MAX_CACHE_ENTRIES or
 * THREAD_POOL_SIZE. No methods or state are involved, so users simply reference the fields by
 * name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2;

/**
 * Fields of an interface are implicitly public static final, so each int here is a compile-time
 * constant that the Java compiler copies into every class using it. Changing a value means
 * recompiling those classes.
 */
public interface CodeConstants {
    int CODE_ONE_SIX_ZERO = 160;

    int CODE_ONE_NINE_EIGHT = 198;

    int CODE_ONE_FOUR_NINE = 149;

    int CODE_ONE_EIGHT_EIGHT = 188;

    /**
     * FLAG_ONE and CODE_ONE both hold 1, so the two names are interchangeable by value.
     */
    int FLAG_ONE = 1;

    int CODE_NINE_SIX = 96;

    int CODE_FOUR = 4;

    int CODE_NINE = 9;

    int CODE_ONE = 1;

    int CODE_EIGHT_NINE = 89;

    int MAX_CACHE_ENTRIES = 200;

    int THREAD_POOL_SIZE = 14;

    int CODE_ONE_EIGHT_SEVEN = 187;

    int CODE_ONE_FIVE_NINE = 159;

    int CODE_ONE_SIX_NINE = 169;

    int CODE_TWENTY_TWO = 22;

    int CODE_FIVE_FIVE = 55;

    /**
     * MAX_MEMORY_CACHE holds 10, the same value as CODE_TEN.
     */
    int MAX_MEMORY_CACHE = 10;

    int CODE_ONE_EIGHT_THREE = 183;

    int CODE_TEN = 10;

    int CODE_ONE_NINE_TWO = 192;

    int CODE_EIGHT_SEVEN = 87;

    int CODE_ONE_SIX_SEVEN = 167;

    int CODE_ONE_SIX_SIX = 166;

    int CODE_ONE_NINE_THREE = 193;

    int CODE_ONE_EIGHT_FOUR = 184;

    int CODE_TWENTY_FOUR = 24;

    int CODE_ONE_EIGHT_TWO = 182;

    int FLAG_THIRTY_TWO = 32;

    int CODE_SIXTEEN = 16;

    int CODE_FIVE_SIX = 56;

    int CODE_FIVE_FOUR = 54;

    int CONNECT_TIMEOUT = 23;

    int CODE_ONE_FOUR_EIGHT = 148;

    int CODE_ONE_FIVE_FOUR = 154;

    int CODE_ONE_EIGHT_ZERO = 180;

    int CODE_FIVE_SEVEN = 57;

    int CODE_THREE = 3;

    int CODE_ONE_SEVEN_SEVEN = 177;

    int CODE_ELEVEN = 11;

    int CODE_ONE_SIX_TWO = 162;

    int CODE_FIVE_EIGHT = 58;

    int CODE_TWENTY_FIVE = 25;

    int CODE_ONE_EIGHT_ONE = 181;

    int CODE_ONE_FIVE_EIGHT = 158;

    int FLAG_ONE_FIVE_ONE = 151;

    int CODE_ONE_FIVE_THREE = 153;

    int CODE_ONE_SEVEN_SIX = 176;

    int CODE_ONE_SIX_ONE = 161;

    int CODE_ONE_TWO_SIX = 126;

    int CODE_ONE_EIGHT_FIVE = 185;

    int CODE_TWENTY_ONE = 21;

    int CODE_ONE_NINE_NINE = 199;

    int CODE_ONE_SIX_FIVE = 165;

    int CODE_SEVEN_NINE = 79;

    int CODE_ONE_TWO_EIGHT = 128;

    int CODE_ONE_SEVEN_EIGHT = 178;

    int CODE_FOUR_NINE = 49;

    int CODE_ONE_SIX_THREE = 163;
}
