package app.recycler;

public class MarginLayoutParams {
}
