/*
 * Each Result pairs one Distance with one Duration, and both hold the same two parts: a display
 * text and a plain int in base units.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** The routematrix answer: driving distance (m) and duration (s) per origin and destination. */
public class JuLi {
    private int status;
    private String message;
    private List<Result> result;

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private Distance distance;
        private Duration duration;

        public Distance getDistance() {
            return distance;
        }

        public Duration getDuration() {
            return duration;
        }
    }

    public static class Distance {
        private String text;
        /**
         * Metres as an int, so 12500 is 12.5 km; text is only the service's ready-made display
         * form.
         */
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }

    public static class Duration {
        private String text;
        /**
         * Seconds as an int, so 900 is 15 minutes.
         */
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }
}
