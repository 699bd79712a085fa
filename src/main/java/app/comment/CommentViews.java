package app.comment;

public class CommentViews {
}
