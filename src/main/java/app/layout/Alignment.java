package app.layout;

public class Alignment {
}
