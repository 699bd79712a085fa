package app.recycler;

public class AdapterGroup {
}
