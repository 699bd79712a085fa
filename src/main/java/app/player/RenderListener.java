package app.player;

public class RenderListener {
}
