package anim;

public class AnimatedValue {
}
