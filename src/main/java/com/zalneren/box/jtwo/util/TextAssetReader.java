/*
 * Helpers for "mm:ss" time labels, converting between milliseconds, seconds and text, plus reading
 * a UTF-8 text asset line by line.
 */
package com.zalneren.box.jtwo.util;

import com.zalneren.box.jtwo.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Time labels in "mm:ss" and line reading of text assets.
 */
public class TextAssetReader {

    public static String formatTime(int ms) {
        // Truncates to whole seconds and does not cap minutes at 59: 61999 ms gives "01:01", and
        // 3600000 ms gives "60:00".
        int seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * end minus start, both "mm:ss", as "mm:ss".
     */
    public static String durationBetween(String start, String end) {
        // Example: start "01:30" and end "03:05" give 185 - 90 = 95 s, which formats as "01:35".
        return formatTime((toSeconds(end) - toSeconds(start)) * 1000);
    }

    private static int toSeconds(String time) {
        String[] parts = time.split(":");
        // Expects minutes and seconds as integers on either side of the colon; "1:5" is accepted
        // too and gives 65.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * Every line of the asset, in order.
     */
    public static ArrayList<String> readLines(String assetName) {
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getInstance().getAssets().open(assetName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // A missing asset ends in an unchecked exception, not an empty list.
            throw new RuntimeException(e);
        }
        return lines;
    }
}
