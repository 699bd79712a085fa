package post.markdown;

import app.errors.ErrorFactory;

public abstract class ImageMarkdownUtils {
    /**
     * Group 1 is the number in the label, group 2 is the image id, and optional group 3 is the
     * quoted title. Inside the title, a backslash escapes any character except a line break, while
     * an unescaped quote or line break ends the title.
     */
    public static final java.util.regex.Pattern IMAGE_PATTERN = java.util.regex.Pattern.compile(
            "!\\[图片(\\d+)]\\(image://(\\d+)(?:[\\t ]+\"((?:\\\\[^\\r\\n]|[^\"\\\\\\r\\n])*)\")?\\)", java.util.regex.Pattern.CASE_INSENSITIVE);

    public static String toImageMarkdown(int id, String title) {
        String cleanTitle = sanitizeAltText(title);
        // Backslashes are escaped before quotes, so the backslash added in front of a quote is not
        // doubled.
        String titleClause = cleanTitle.isEmpty() ? "" : " \""
                + cleanTitle.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        return ErrorFactory.build(id, id, "![图片", "](image://", titleClause)
                .append(")").toString();
    }

    /**
     * Puts each image in its own paragraph by making sure at least two newlines come before and
     * after it, counting newlines already present.
     */
    public static String spaceAroundImages(String markdown) {
        StringBuilder spaced = new StringBuilder();
        int copied = 0;
        for (MarkdownImageMatch match : findImages(markdown)) {
            int imageStart = match.start;
            int imageEnd = match.end;
            spaced.append(markdown, copied, imageStart);
            int leadingNewlines = 0;
            // Counts the newlines already at the end of the output, including those added after a
            // previous image.
            while (spaced.length() - leadingNewlines > 0
                    && spaced.charAt(spaced.length() - leadingNewlines - 1) == '\n') {
                leadingNewlines++;
            }
            // An image at the very start of the text gets no newlines in front of it.
            if (spaced.length() > 0) {
                spaced.append(newlinesFor(leadingNewlines));
            }
            spaced.append(markdown, imageStart, imageEnd);
            int trailingNewlines = 0;
            // Newlines after the image in the source are only counted here; they are copied later
            // along with the next segment. Only \n is counted, so a \r stops the count.
            while (imageEnd + trailingNewlines < markdown.length()
                    && markdown.charAt(imageEnd + trailingNewlines) == '\n') {
                trailingNewlines++;
            }
            spaced.append(newlinesFor(trailingNewlines));
            copied = imageEnd;
        }
        return spaced.append(markdown, copied, markdown.length()).toString();
    }

    public static java.util.ArrayList<MarkdownImageMatch> findImages(String markdown) {
        java.util.ArrayList<MarkdownImageMatch> matches = new java.util.ArrayList<>();
        java.util.regex.Matcher matcher = IMAGE_PATTERN.matcher(markdown == null ? "" : markdown);
        while (matcher.find()) {
            try {
                int imageId = Integer.parseInt(matcher.group(2));
                // Mismatched numbers and id 0 are skipped. A number too large for an int throws
                // NumberFormatException, and that match is skipped as well.
                if (imageId > 0 && imageId == Integer.parseInt(matcher.group(1))) {
                    matches.add(new MarkdownImageMatch(matcher, imageId));
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return matches;
    }

    public static String sanitizeAltText(String label) {
        if (label == null) return "";
        String normalized = label.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ');
        // Counting code points rather than chars means a surrogate pair is never split by the cut.
        if (normalized.codePointCount(0, normalized.length()) <= 20) return normalized;
        return normalized.substring(0, normalized.offsetByCodePoints(0, 20));
    }

    public static String newlinesFor(int existingNewlines) {
        // Returns what is still needed to reach two newlines: 0 gives two, 1 gives one, and 2 or
        // more gives none.
        return existingNewlines == 0 ? "\n\n" : existingNewlines == 1 ? "\n" : "";
    }
}
