package app.contract;

public class ResultContract {
}
