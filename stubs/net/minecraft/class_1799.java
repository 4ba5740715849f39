// Stand-in for the game's ItemStack: an item and a count.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);   // EMPTY

    private final class_1792 item;
    public int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    // the item's id path, "" when empty
    public String path() {
        return method_7960() ? "" : class_7923.field_41178.method_10221(item).method_12832();
    }
}
