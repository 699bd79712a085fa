package Ints;

public abstract class IntConstants {
}
