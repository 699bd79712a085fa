package app.photo;

public class PhotoContainer {
}
