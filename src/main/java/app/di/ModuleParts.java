package app.di;

// The parts a Pipeline is made of, as a module hands them on.
public class ModuleParts {

    public Object input;
    public Object output;
    public Object cache;
    public Object store;
    public Object readMode;
    public Object writeMode;
    public Object config;
}
