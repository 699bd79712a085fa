package app.ui.modifier;

public class Alignments {
}
