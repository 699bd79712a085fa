package submitButton;

/**
 * State whose page count a bound function reference reads (ImageActionTask type 12).
 */
public class ChatViewModel {
    public PageCount pageCount;

    /** Counts the pages for the given argument. */
    public interface PageCount {
        int getCount(int arg);
    }
}
