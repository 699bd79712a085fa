package posters;

/** The still frame shown over a player while it is not playing; refresh redraws it. */
public final class Poster {
    public final Runnable redraw;

    public Poster(Runnable redraw) {
        this.redraw = redraw;
    }

    public final void refresh() {
        redraw.run();
    }
}
