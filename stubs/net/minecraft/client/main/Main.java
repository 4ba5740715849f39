// Stand-in for launching the game with the mod installed: calls the `client` entrypoints named in
// fabric.mod.json as Fabric Loader does, builds the world, then runs 20 ticks a second until standard
// input ends, running each typed line as typed in chat.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.lwjgl.glfw.GLFW;

public class Main {
    /**
     * Height at which falling entities stop: any entity at or below it that is not rising is put
     * back on it with its velocity zeroed.
     */
    private static final double GROUND = 64;
    /**
     * Shared by every world that start builds; commands are registered into it only on the first
     * start, so they survive later resets.
     */
    private static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private static class_310 client;
    /**
     * Values from the previous tick, so tick and render print only what has changed.
     */
    private static String lastChest, lastOutlines;
    private static boolean lastFallFlying;

    public static void main(String[] args) throws Exception {
        start(args);
        BlockingQueue<String> typed = new LinkedBlockingQueue<>();
        // Moves each stdin line onto the queue; as a daemon thread it cannot keep the JVM alive by
        // itself.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) typed.add(line);
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        // Keeps ticking while lines remain after input ends, so lines typed just before end of
        // input still run.
        while (reader.isAlive() || !typed.isEmpty()) {
            // Each tick aims at 50 ms, giving 20 ticks a second; the sleep below covers only what
            // is left and is zero if the tick ran over.
            long next = System.currentTimeMillis() + 50;
            List<String> lines = new ArrayList<>();
            typed.drainTo(lines);
            tick(lines.toArray(String[]::new));
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }

    // Loads the mod once, then builds a new world: the local player fall flying with an elytra, a mace,
    // rockets and a chestplate, and one more player for each "Name@x,y,z".
    public static class_310 start(String... players) throws Exception {
        // The mod is loaded only once; a later start just builds a fresh world around the same
        // client and dispatcher.
        if (client == null) {
            client = new class_310();
            String json = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
            // Finds the "client" array in fabric.mod.json; each quoted string inside it is loaded
            // as a class name. Without that array the matcher runs on "" and nothing is loaded.
            Matcher entrypoints = Pattern.compile("\"client\"\\s*:\\s*\\[([^]]*)]").matcher(json);
            Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(entrypoints.find() ? entrypoints.group(1) : "");
            while (name.find())
                ((ClientModInitializer) Class.forName(name.group(1)).getDeclaredConstructor().newInstance()).onInitializeClient();
            // Runs after the initializers, so the callbacks they registered get the shared
            // dispatcher.
            ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {});
        }
        class_746 player = new class_746("Player", 0, 100, 0);
        player.method_36457(45);
        // Setting lastFallFlying too keeps the first tick from printing "Fall flying starts".
        player.fallFlying = lastFallFlying = true;
        class_1799[] stacks = player.method_31548().stacks;
        stacks[0] = stack("mace", 1);
        stacks[1] = stack("firework_rocket", 64);
        stacks[9] = stack("netherite_chestplate", 1);
        stacks[38] = stack("elytra", 1);
        // Taken from the stack just placed, so the first tick does not report the elytra as a
        // change.
        lastChest = stacks[38].path();
        // Uses the same leading-space form that render produces, so an empty first frame prints
        // nothing.
        lastOutlines = " none";
        client.field_1755 = null;
        client.field_1724 = player;
        client.field_1687 = new class_638();
        client.field_1687.method_18456().add(player);
        for (String spec : players) {
            // "Alex@10,64,-5" splits into the name "Alex" and the coordinates 10, 64 and -5; a
            // spec without "@" throws.
            String[] at = spec.split("@"), xyz = at[1].split(",");
            client.field_1687.method_18456().add(new class_1657(at[0],
                    Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])));
        }
        return client;
    }

    private static class_1799 stack(String path, int count) {
        return new class_1799(class_7923.field_41178.register(path, new class_1792()), count);
    }

    // One tick: keys, typed lines, the tick event, the frame, then every entity moves.
    public static void tick(String... lines) {
        GLFW.glfwPollEvents();
        class_746 player = client.field_1724;
        for (String line : lines) {
            // Lines without a leading slash are only echoed as chat.
            if (!line.startsWith("/")) {
                System.out.println("[Chat] <Player> " + line);
                continue;
            }
            try {
                // Drops the slash; command feedback goes to the player's chat, not the action bar.
                // Only syntax errors are caught here.
                dispatcher.execute(line.substring(1), message -> client.field_1724.method_7353(message, false));
            } catch (CommandSyntaxException e) {
                System.out.println("[Command error] " + e.getMessage());
            }
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        // The frame comes before movement, so outlines show positions from before this tick's
        // move.
        render(player.method_33571());
        for (class_1657 p : client.field_1687.method_18456()) {
            // Moves by velocity alone; no gravity or drag is applied here. With y 65 and velocity
            // y -1.5 the entity reaches 63.5.
            p.pos = p.pos.method_1031(p.velocity.field_1352, p.velocity.field_1351, p.velocity.field_1350);
            // Continuing the example, 63.5 ≤ 64 with a falling velocity, so y is set to 64 and
            // velocity to zero.
            if (p.pos.field_1351 <= GROUND && p.velocity.field_1351 <= 0) {
                p.pos = new class_243(p.pos.field_1352, GROUND, p.pos.field_1350);
                p.velocity = new class_243(0, 0, 0);
            }
            p.onGround = p.pos.field_1351 <= GROUND;
            // Fall flying stops on landing or once the elytra is gone, whatever the server stub
            // set.
            if (p.onGround || !p.wearsElytra()) p.fallFlying = false;
        }
        String chest = player.method_6118(class_1304.field_6174).path();
        // An empty path means nothing is worn and is printed as "none".
        if (!chest.equals(lastChest)) System.out.println("Chest armour: " + (chest.isEmpty() ? "none" : chest));
        if (player.fallFlying != lastFallFlying) System.out.println(player.fallFlying ? "Fall flying starts" : "Fall flying ends");
        lastChest = chest;
        lastFallFlying = player.fallFlying;
    }

    // The frame after the entities, seen from the player's eye; prints the outlines drawn, in world coordinates.
    private static void render(class_243 eye) {
        class_4587 matrices = new class_4587();
        // The same consumer is handed out for every render layer.
        class_4588 lines = new class_4588() {};
        // Cleared first so only boxes drawn during this frame are printed.
        class_761.outlined.clear();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext() {
            public class_4587 matrixStack() { return matrices; }
            public class_4597 consumers() { return layer -> lines; }
            public class_4184 camera() { return new class_4184(eye); }
        });
        StringBuilder outlines = new StringBuilder();
        // Boxes arrive relative to the camera, so adding the eye gives world coordinates: a
        // minimum x of -0.3 seen from eye x 10 prints as 9.7.
        for (class_238 box : class_761.outlined)
            outlines.append(String.format(Locale.ROOT, " [%.1f,%.1f,%.1f to %.1f,%.1f,%.1f]",
                    box.field_1323 + eye.field_1352, box.field_1322 + eye.field_1351, box.field_1321 + eye.field_1350,
                    box.field_1320 + eye.field_1352, box.field_1325 + eye.field_1351, box.field_1324 + eye.field_1350));
        String now = outlines.length() == 0 ? " none" : outlines.toString();
        if (!now.equals(lastOutlines)) System.out.println("Outlines:" + now);
        lastOutlines = now;
    }
}
