package listsection;

// The scope a section is measured in; Pass hands it on to the section's measuring state.
public interface Scope {
}
