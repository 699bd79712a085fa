package app.compose.items;

/** The item content a Size2 state holds (the anchor its item factory reads). */
public class Anchor extends paddingStart.Anchor {
    public Anchor(Object content) {
        super(content);
    }
}
