package a1812;

/** The selection parameters the track infos are judged against. */
public class a58632_2 {
}
