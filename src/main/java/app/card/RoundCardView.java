package app.card;

public class RoundCardView {
}
