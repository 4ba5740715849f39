// Stand-in for the game's ClientPlayerEntity: the local player, whose messages go to the console.
package net.minecraft;

public class class_746 extends class_1657 {

    public class_746(String name, double x, double y, double z) {
        super(name, x, y, z);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[Action bar] " : "[Chat] ") + message.getString());
    }
}
