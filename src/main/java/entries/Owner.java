package entries;

/** What an entry belongs to once it is claimed (DispatchFunction kind 17). */
public class Owner {
}
