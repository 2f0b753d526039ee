package com.ixrelin.pinche.utils;

/** Checks on typed text. */
public class Etautils {
    /** Whether the text holds an emoji (a character outside the basic plane, or a symbol/dingbat). */
    public static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }
}
