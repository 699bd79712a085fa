package a43518;

public class a11129_2 {
}
