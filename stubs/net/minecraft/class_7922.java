// Stand-in for the game's DefaultedRegistry: the id of each registered entry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_7922<T> {
    private final Map<T, class_2960> ids = new HashMap<>();

    public T register(String path, T entry) {
        ids.put(entry, new class_2960(path));
        return entry;
    }

    public class_2960 method_10221(T entry) {
        // An unregistered entry gives null here; the game gives the default id.
        return ids.get(entry);
    }
}
