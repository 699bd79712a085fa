package a18982;

/** The paging cursor a repository's query is sent with (obfuscated). */
public class a18982_2 {
}
