package dispatch;

// Maps a distance to the part of it that is applied.
public interface Easing {
   float apply(float value);
}
