package state;

import java.util.LinkedHashMap;
import java.util.Map;

// What a list state knows about itself: its properties by key, in the order they were set.
public final class ListStateInfo {
   public final Map<AnimationConfig, Object> properties = new LinkedHashMap<>();
}
