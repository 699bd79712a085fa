package a43518;

public abstract class a33456_2 {
}
