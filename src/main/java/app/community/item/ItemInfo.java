package app.community.item;

// The item an action in a post's item list refers to.
public class ItemInfo {
}
