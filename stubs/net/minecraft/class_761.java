// Stand-in for the game's WorldRenderer: draws nothing, but keeps the boxes that a frame asked it to outline.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_761 {
    public static final List<class_238> outlined = new ArrayList<>();

    public static void method_22982(class_4587 matrices, class_4588 vertexConsumer, class_238 box,
                                    float red, float green, float blue, float alpha) {
        outlined.add(box);
    }
}
