package app.results;

public class Failure {
}
