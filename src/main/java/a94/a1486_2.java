package a94;

/** The options a repository's query is sent with (obfuscated). */
public class a1486_2 {
}
