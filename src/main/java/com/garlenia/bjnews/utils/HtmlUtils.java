package com.garlenia.bjnews.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HtmlUtils {

    /**
     * Colour of the words the server marks with em, such as the keyword in search results.
     */
    private static final String HIGHLIGHT_COLOR = "#E5352D";

    /**
     * Longest piece handed to speech synthesis at once.
     */
    private static final int MAX_SEGMENT_LENGTH = 300;

    /**
     * Turns a title with HTML markup into styled text. Words inside em are drawn in the highlight
     * colour; other tags are applied as Html.fromHtml does, and null gives empty text.
     */
    public static Spanned parseHighlightHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return new SpannedString("");
        }
        String marked = html.replace("<em>", "<font color='" + HIGHLIGHT_COLOR + "'>")
                .replace("</em>", "</font>");
        return Html.fromHtml(marked);
    }

    /**
     * Removes every tag and decodes entities, e.g. "<em>雨</em>&amp;雪" gives "雨&雪". Null gives "".
     */
    public static String stripHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * Splits text for speech into sentences, each ending at its punctuation mark (。！？；!?; or
     * a line break). A sentence longer than MAX_SEGMENT_LENGTH is cut at commas into pieces of at
     * most that length, and at MAX_SEGMENT_LENGTH where a stretch has no comma. No character is
     * dropped or changed, except that pieces of only blanks are left out.
     */
    public static List<String> splitTextByPunctuation(String text) {
        List<String> segments = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return segments;
        }
        for (String sentence : split(text, "。！？；!?;\n")) {
            if (sentence.length() <= MAX_SEGMENT_LENGTH) {
                addSegment(segments, sentence);
                continue;
            }
            StringBuilder piece = new StringBuilder();
            for (String part : split(sentence, "，、,")) {
                if (piece.length() + part.length() > MAX_SEGMENT_LENGTH) {
                    addSegment(segments, piece.toString());
                    piece.setLength(0);
                }
                while (part.length() > MAX_SEGMENT_LENGTH) {
                    addSegment(segments, part.substring(0, MAX_SEGMENT_LENGTH));
                    part = part.substring(MAX_SEGMENT_LENGTH);
                }
                piece.append(part);
            }
            addSegment(segments, piece.toString());
        }
        return segments;
    }

    private static List<String> split(String text, String marks) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (marks.indexOf(text.charAt(i)) >= 0) {
                parts.add(text.substring(start, i + 1));
                start = i + 1;
            }
        }
        if (start < text.length()) {
            parts.add(text.substring(start));
        }
        return parts;
    }

    private static void addSegment(List<String> segments, String segment) {
        if (!TextUtils.isEmpty(segment.trim())) {
            segments.add(segment);
        }
    }
}
