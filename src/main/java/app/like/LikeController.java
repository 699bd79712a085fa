package app.like;

public class LikeController {
}
