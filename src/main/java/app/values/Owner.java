package app.values;

// The owner a computed result belongs to.
public class Owner {
}
