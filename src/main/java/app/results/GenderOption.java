package app.results;

public class GenderOption {
}
