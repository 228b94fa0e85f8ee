/*
 * Shared string constants for a feedback email address and an ad key.
 */
package com.ralranix.ralranix.utils;

/**
 * Interface fields are implicitly public, static and final.
 */
public interface Constants {
    String FEEDBACK_EMAIL = "hello@sample-app.example";

    String FULL_SCREEN_AD = "full_screen_ad";
}
