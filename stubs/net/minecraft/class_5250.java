// Stand-in for the game's MutableText: a literal and the texts appended to it; the console has no colours.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final StringBuilder text;

    class_5250(String literal) {
        this.text = new StringBuilder(literal);
    }

    /**
     * Formatting is dropped here; the game applies it to the style.
     */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        text.append(sibling.getString());
        return this;
    }

    @Override
    public String getString() {
        return text.toString();
    }
}
