package app.board;

/** A board row that is filled from a list it makes empty first. */
public interface BoardRowView {
    Object createEmptyList();
}
