package app.video.VideoQueryResult;

/** One match found in a file: the matched text and where it starts. */
public class RegexMatch {
    public final String text;
    public final int start;

    public RegexMatch(String text, int start) {
        this.text = text;
        this.start = start;
    }
}
