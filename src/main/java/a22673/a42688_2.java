package a22673;

public class a42688_2 {
}
