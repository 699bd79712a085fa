package profileedit;

/**
 * The adapter of the profile editor's rows (EditProfile's editAdapter).
 */
public interface ProfileEditAdapter {
}
