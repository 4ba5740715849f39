package com.renlavex.autoelytramace;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2813;
import net.minecraft.class_2848;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * Core AutoElytraMace engine.
 *
 * Phase sequence:
 *
 *   IDLE → BOOSTING → SWAP_CHEST → DIVING → SWAP_ELYTRA → FIRE_UP → IDLE
 *
 * BOOSTING:  smoothly aims at the target and fires firework rockets at
 *            irregular intervals (3 + random(4) ticks gap, occasionally
 *            skipping one). Transitions when dist < RANGE_SWAP (15 blocks).
 *
 * SWAP_CHEST: the queued clicks put the best chestplate into CHEST_SLOT while
 *             smoothAim keeps rotating toward the target; then the mace slot
 *             is selected.
 *
 * DIVING:     slot AND rotation are written EVERY TICK.
 *             Attacks at ≤ RANGE_ATCK when attackCount < 12.
 *             Transitions on hit, ground, or ticker>140.
 *
 * SWAP_ELYTRA: the queued clicks put the elytra back on.
 *
 * FIRE_UP:    elytra is on — aims 80° up and fires a firework, or starts fall-flight.
 */
@Environment(EnvType.CLIENT)
public class AutoElytraMaceLogic {

    // ── range + aim constants ────────────────────────────────────────────────
    private static final double AIM_DOT    = 0.92;   // cone half-angle ~23°
    private static final double RANGE_ESP  = 64.0;
    private static final double RANGE_SWAP = 15.0;    // swap elytra for chestplate within this range
    private static final double RANGE_ATCK = 3.5;     // mace hit range

    private static final int CHEST_SLOT = 6;           // chest armor slot in the player screen handler

    // ── state ────────────────────────────────────────────────────────────────
    private enum Phase { IDLE, BOOSTING, SWAP_CHEST, DIVING, SWAP_ELYTRA, FIRE_UP }

    private static Phase        phase         = Phase.IDLE;
    private static int          ticker        = 0;
    private static int          cooldown      = 0;
    private static class_1657   target        = null;
    public  static volatile String lockedTargetName = null;

    private static int          attackCount         = 0;
    private static int          maceHotbarSlot      = -1;
    private static int          nextFwTick          = 4;   // tick of the next firework
    private static int          fwSkipLeft          = 0;   // skip counter
    private static float        noiseYaw = 0f, noisePitch = 0f, noiseVYaw = 0f, noiseVPitch = 0f;

    private static final Random RNG = new Random();

    // ── reflection for selected slot ─────────────────────────────────────────
    private static Field SELECTED_SLOT_FIELD;
    static {
        try { Field f = class_1661.class.getDeclaredField("field_7545"); f.setAccessible(true); SELECTED_SLOT_FIELD = f; }
        catch (Exception ignored) {}
    }

    // ── delayed swap queue ────────────────────────────────────────────────────
    private static final ArrayDeque<Runnable> pendingQueue = new ArrayDeque<>();

    // ═════════════════════════════════════════════════════════════════════════
    public static void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) return;

        // Run one pending inventory click per tick
        if (!pendingQueue.isEmpty()) {
            pendingQueue.poll().run();
            // Keep aiming smoothly while a swap is being processed
            if (target != null && !target.method_31481() &&
                    (phase == Phase.SWAP_CHEST || phase == Phase.SWAP_ELYTRA)) {
                smoothAim(player, target, 0.35f);
            }
            return;
        }

        if (cooldown > 0) { cooldown--; return; }
        ticker++;

        switch (phase) {
            case IDLE        -> idle(client, player);
            case BOOSTING    -> boosting(client, player);
            case SWAP_CHEST  -> swapToChest(client, player);
            case DIVING      -> diving(client, player);
            case SWAP_ELYTRA -> swapToElytra(client, player);
            case FIRE_UP     -> fireUp(client, player);
        }
    }

    // ── IDLE: spot a player at least 8 blocks below us → start boosting ─────
    private static void idle(class_310 client, class_746 player) {
        if (!player.method_6128()) return;

        class_1657 t = getTarget(client, player);
        if (t == null) return;
        if (player.method_23318() < t.method_23318() + 8) return;

        // Need mace + firework + chestplate
        int ms = -1;
        for (int i = 0; i < 9; i++)
            if (id(player.method_31548().method_5438(i)).equals("mace")) { ms = i; break; }
        if (ms < 0) return;
        if (findFirework(player) < 0) return;
        if (findChestplate(player) < 0) return;

        target         = t;
        maceHotbarSlot = ms;
        attackCount    = 0;
        nextFwTick     = 3 + RNG.nextInt(4);   // 3-6 ticks between fireworks
        fwSkipLeft     = 0;
        phase          = Phase.BOOSTING;
        ticker         = 0;

        fireworkToward(client, player, target);
    }

    // ── BOOSTING: rockets + smooth aim, transition within 15 blocks ─────────
    private static void boosting(class_310 client, class_746 player) {
        if (!player.method_6128()) { reset(); return; }
        if (target == null || target.method_31481()) { reset(); return; }
        if (ticker > 600) { reset(); return; }

        smoothAim(player, target, 0.28f);

        double dist = player.method_5739(target);
        if (dist < RANGE_SWAP) {
            // Last rocket before landing
            if (findFirework(player) >= 0) fireworkToward(client, player, target);
            queueChestplateSwap(client, player);
            phase  = Phase.SWAP_CHEST;
            ticker = 0;
            return;
        }

        // Fire a rocket once ticker reaches nextFwTick
        if (fwSkipLeft > 0) {
            fwSkipLeft--;
            nextFwTick += 3 + RNG.nextInt(4);
        } else if (ticker >= nextFwTick) {
            if (findFirework(player) < 0) { reset(); return; } // no rockets left
            fireworkToward(client, player, target);
            nextFwTick = ticker + 3 + RNG.nextInt(4);
            if (RNG.nextFloat() < 0.15f) fwSkipLeft = 1; // skip next one sometimes
        }
    }

    // ── SWAP_CHEST: queue done; select mace slot ────────────────────────────
    private static void swapToChest(class_310 client, class_746 player) {
        setSelectedSlot(player.method_31548(), maceHotbarSlot);
        phase  = Phase.DIVING;
        ticker = 0;
    }

    // ── DIVING: attack mace at ≤ 3.5 blocks until hit, ground or 140 ticks ──
    private static void diving(class_310 client, class_746 player) {
        if (target == null || target.method_31481()) {
            queueElytraSwap(client, player);
            phase  = Phase.SWAP_ELYTRA;
            ticker = 0;
            return;
        }

        smoothAim(player, target, 0.55f);
        // Re-assert the mace slot every tick
        setSelectedSlot(player.method_31548(), maceHotbarSlot);

        double dist = player.method_5739(target);
        if (dist <= RANGE_ATCK && attackCount < 12) {
            client.field_1761.method_2918(player, target);
            player.method_6104(class_1268.field_5808);
            attackCount++;
        }

        boolean done = attackCount >= 1;
        if (done || player.method_24828() || ticker > 140) {
            queueElytraSwap(client, player);
            phase  = Phase.SWAP_ELYTRA;
            ticker = 0;
        }
    }

    // ── SWAP_ELYTRA: just advance; FIRE_UP handles the rest ─────────────────
    private static void swapToElytra(class_310 client, class_746 player) {
        phase  = Phase.FIRE_UP;
        ticker = 0;
    }

    // ── FIRE_UP: elytra is back — toss a rocket upward, initiate fall-flight ─
    private static void fireUp(class_310 client, class_746 player) {
        if (player.method_6128()) {
            updateNoise();
            player.method_36457(-80f + noisePitch);
            player.method_36456(player.method_36454() + noiseYaw * 0.25f);
            useFirework(client, player);
            reset();
            cooldown = 20;
            return;
        }

        if (!id(player.method_6118(class_1304.field_6174)).equals("elytra")) {
            if (ticker > 20) reset();
            return;
        }

        if (player.method_24828()) {
            player.method_18800(player.method_18798().field_1352, 0.42, player.method_18798().field_1350);
        } else {
            client.method_1562().method_52787(
                    new class_2848(player, class_2848.class_2849.field_12982));
            if (ticker > 40) reset();
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // Queue helpers
    // ────────────────────────────────────────────────────────────────────────
    private static void queueChestplateSwap(class_310 client, class_746 player) {
        int inv = findChestplate(player);
        if (inv < 0) return;
        int scr = toScreenSlot(inv);
        int syncId = player.field_7498.field_7763;
        pendingQueue.add(() -> clickSlotSafe(client, player, syncId, scr, 0, class_1713.field_7790));
        pendingQueue.add(() -> clickSlotSafe(client, player, syncId, CHEST_SLOT, 0, class_1713.field_7790));
        // put the displaced elytra (now on-cursor) into the emptied slot
        pendingQueue.add(() -> clickSlotSafe(client, player, syncId, scr, 0, class_1713.field_7790));
    }

    private static void queueElytraSwap(class_310 client, class_746 player) {
        if (id(player.method_6118(class_1304.field_6174)).equals("elytra")) return;
        int inv = findItem(player, "elytra");
        if (inv < 0) return;
        int scr = toScreenSlot(inv);
        int syncId = player.field_7498.field_7763;
        pendingQueue.add(() -> clickSlotSafe(client, player, syncId, scr, 0, class_1713.field_7790));
        pendingQueue.add(() -> clickSlotSafe(client, player, syncId, CHEST_SLOT, 0, class_1713.field_7790));
        // put the displaced chestplate (now on-cursor) into the emptied slot
        pendingQueue.add(() -> clickSlotSafe(client, player, syncId, scr, 0, class_1713.field_7790));
    }

    private static void clickSlotSafe(class_310 client, class_746 player,
                                      int syncId, int slotId, int button, class_1713 type) {
        try {
            client.field_1761.method_2906(syncId, slotId, button, type, player);
        } catch (Exception primaryEx) {
            try {
                class_1799 cursor = player.field_7498.method_34255().method_7972();
                int rev = player.field_7498.method_37422();
                client.method_1562().method_52787(new class_2813(
                        syncId, rev, slotId, button, type, cursor, new Int2ObjectOpenHashMap<>()));
            } catch (Exception ignored) {}
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // Aim
    // ────────────────────────────────────────────────────────────────────────
    /**
     * Smoothly aims at target.  Factor = lerp speed toward target (0 = no move,
     * 1 = instant).  Small random jitter added each call via updateNoise.
     */
    private static void smoothAim(class_746 player, class_1657 t, float lerpFactor) {
        updateNoise();

        class_243 dir = t.method_33571().method_1020(player.method_33571()).method_1029();
        float tgtPitch = (float) Math.toDegrees(-Math.asin(clamp(dir.field_1351)));
        float tgtYaw   = (float) Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350));

        float curPitch = player.method_36455();
        float curYaw   = player.method_36454();
        float dYaw     = tgtYaw - curYaw;
        while (dYaw >  180) dYaw -= 360;
        while (dYaw < -180) dYaw += 360;

        // Add small per-tick human variation on top of lerp
        float noise = 0.08f;
        float lr = lerpFactor + (RNG.nextFloat() - 0.5f) * noise;

        player.method_36457(curPitch + (tgtPitch - curPitch) * lr + noisePitch);
        player.method_36456(curYaw   + dYaw * lr + noiseYaw);
    }

    private static void updateNoise() {
        noiseVYaw   += (RNG.nextFloat() - 0.5f) * 0.4f;
        noiseVPitch += (RNG.nextFloat() - 0.5f) * 0.4f;
        noiseVYaw   *= 0.8f;
        noiseVPitch *= 0.8f;
        noiseYaw     = Math.max(-2f, Math.min(2f, noiseYaw   + noiseVYaw));
        noisePitch   = Math.max(-2f, Math.min(2f, noisePitch + noiseVPitch));
    }

    // ────────────────────────────────────────────────────────────────────────
    // Firework
    // ────────────────────────────────────────────────────────────────────────
    private static void fireworkToward(class_310 client, class_746 player, class_1657 t) {
        int slot = findFirework(player);
        if (slot < 0) return;

        int prev = getSelectedSlot(player.method_31548());
        if (slot < 9) setSelectedSlot(player.method_31548(), slot);
        else clickSlotSafe(client, player, player.field_7498.field_7763, toScreenSlot(slot), prev, class_1713.field_7791);
        // Aim hard at target so the rocket flies in their direction
        smoothAim(player, t, (float) AIM_DOT);
        client.field_1761.method_2919(player, class_1268.field_5808);
        if (slot >= 9) clickSlotSafe(client, player, player.field_7498.field_7763, toScreenSlot(slot), prev, class_1713.field_7791);

        setSelectedSlot(player.method_31548(), prev);
    }

    private static void useFirework(class_310 client, class_746 player) {
        int slot = findFirework(player);
        if (slot < 0) return;

        int prev = getSelectedSlot(player.method_31548());
        if (slot < 9) setSelectedSlot(player.method_31548(), slot);
        else clickSlotSafe(client, player, player.field_7498.field_7763, toScreenSlot(slot), prev, class_1713.field_7791);
        client.field_1761.method_2919(player, class_1268.field_5808);
        if (slot >= 9) clickSlotSafe(client, player, player.field_7498.field_7763, toScreenSlot(slot), prev, class_1713.field_7791);
        setSelectedSlot(player.method_31548(), prev);
    }

    // ────────────────────────────────────────────────────────────────────────
    // Inventory helpers
    // ────────────────────────────────────────────────────────────────────────
    private static String id(class_1799 s) {
        return s.method_7960() ? "" : class_7923.field_41178.method_10221(s.method_7909()).method_12832();
    }

    private static int findItem(class_746 p, String path) {
        for (int i = 0; i < 36; i++)
            if (id(p.method_31548().method_5438(i)).equals(path)) return i;
        return -1;
    }

    private static int findFirework(class_746 p) {
        for (int i = 0; i < 9; i++)
            if (id(p.method_31548().method_5438(i)).equals("firework_rocket")) return i;
        for (int i = 9; i < 36; i++)
            if (id(p.method_31548().method_5438(i)).equals("firework_rocket")) return i;
        return -1;
    }

    private static int findChestplate(class_746 p) {
        for (String path : new String[]{
                "netherite_chestplate","diamond_chestplate","iron_chestplate",
                "golden_chestplate","chainmail_chestplate","leather_chestplate"}) {
            int s = findItem(p, path);
            if (s >= 0) return s;
        }
        for (int i = 0; i < 36; i++)
            if (id(p.method_31548().method_5438(i)).endsWith("_chestplate")) return i;
        return -1;
    }

    private static int toScreenSlot(int inv) { return inv < 9 ? inv + 36 : inv; }

    // ────────────────────────────────────────────────────────────────────────
    // Target acquisition
    // ────────────────────────────────────────────────────────────────────────
    private static double clamp(double v) { return Math.max(-1, Math.min(1, v)); }

    private static class_1657 getTarget(class_310 client, class_746 player) {
        if (client.field_1687 == null) return null;
        class_243 eye  = player.method_33571();
        class_243 look = player.method_5828(1f).method_1029();
        class_1657 best = null;
        double bestDot = AIM_DOT;
        for (class_1657 p : client.field_1687.method_18456()) {
            if (p == player || p.method_7325()) continue;
            if (p.method_5739(player) > RANGE_ESP) continue;
            if (lockedTargetName != null && !p.method_5477().getString().equalsIgnoreCase(lockedTargetName)) continue;
            double dot = look.method_1026(p.method_33571().method_1020(eye).method_1029());
            if (dot > bestDot) { bestDot = dot; best = p; }
        }
        return best;
    }

    public static List<class_1657> getNearbyHighlightedPlayers(class_310 client) {
        List<class_1657> out = new ArrayList<>();
        if (client.field_1724 == null || client.field_1687 == null) return out;
        for (class_1657 p : client.field_1687.method_18456()) {
            if (p == client.field_1724 || p.method_7325()) continue;
            if (p.method_5739(client.field_1724) > RANGE_ESP) continue;
            if (lockedTargetName != null && !p.method_5477().getString().equalsIgnoreCase(lockedTargetName)) continue;
            out.add(p);
        }
        return out;
    }

    // ── reset ─────────────────────────────────────────────────────────────────
    public static void reset() {
        phase = Phase.IDLE; ticker = 0; target = null;
        attackCount = 0; maceHotbarSlot = -1;
        noiseYaw = noisePitch = noiseVYaw = noiseVPitch = 0f;
        pendingQueue.clear();
    }

    // ── reflection-safe slot read/write ──────────────────────────────────────
    private static int getSelectedSlot(class_1661 inv) {
        if (SELECTED_SLOT_FIELD != null) {
            try { return SELECTED_SLOT_FIELD.getInt(inv); } catch (Exception ignored) {}
        }
        return 0;
    }

    private static void setSelectedSlot(class_1661 inv, int slot) {
        if (SELECTED_SLOT_FIELD != null) {
            try { SELECTED_SLOT_FIELD.setInt(inv, slot); } catch (Exception ignored) {}
        }
    }
}
