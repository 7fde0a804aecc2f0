// Stand-in for the game's main class: loads the mods as Fabric Loader does, then plays the game's ticks and the player's input, read from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final long TICK_MILLIS = 50;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        newClient();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.println("> " + line);
            try {
                run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("Cannot run \"" + line + "\": " + e);
            }
        }
    }

    /** As the loader: creates each mod's main, then client entrypoints, and initializes them. */
    public static void loadMods() throws IOException, ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        for (String kind : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonElement classes = mod.getAsJsonObject("entrypoints").get(kind);
                // Only plain class-name strings are read, where Fabric Loader also accepts entries
                // written as objects with an adapter and value.
                for (JsonElement name : classes == null ? List.<JsonElement>of() : classes.getAsJsonArray()) {
                    Object entrypoint = loader.loadClass(name.getAsString()).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) {
                        ((ModInitializer) entrypoint).onInitialize();
                    } else {
                        ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        }
    }

    /** A survival player with a full food level and an empty inventory, in a world, no screen open. */
    public static void newClient() {
        class_310 client = new class_310();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687);
        client.field_1761 = new class_636();
        client.field_1690 = new class_315();
    }

    public static void run(String line) throws InterruptedException {
        class_310 client = class_310.method_1551();
        String[] words = line.split(" ");
        String rest = line.substring(words[0].length()).trim();
        switch (words[0]) {
            case "hunger" -> client.field_1724.method_7344().setFoodLevel(Integer.parseInt(words[1]));
            case "give" -> give(client.field_1724.method_31548(), words);
            case "tick" -> tick(client, words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "key" -> key(client, words[1]);
            case "click" -> {
                class_339 widget = widget(client, rest);
                if (widget != null) {
                    widget.onPress();
                }
            }
            case "type" -> {
                int equals = rest.indexOf('=');
                if (widget(client, rest.substring(0, equals)) instanceof class_342 field) {
                    field.method_1852(rest.substring(equals + 1));
                }
            }
            case "show" -> show(client);
            default -> System.out.println("Unknown command: " + line);
        }
    }

    private static void give(class_1661 inventory, String[] words) {
        class_2960 id = class_2960.method_12829(words[2]);
        if (id == null || !class_7923.field_41178.method_10250(id)) {
            System.out.println("Unknown item: " + words[2]);
            return;
        }
        int count = words.length > 3 ? Integer.parseInt(words[3]) : 1;
        inventory.setStack(Integer.parseInt(words[1]), new class_1799(class_7923.field_41178.method_63535(id), count));
    }

    /** A game tick: 50 ms pass, the player ticks (eating), then the end-of-tick event fires. */
    private static void tick(class_310 client, int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            Thread.sleep(TICK_MILLIS);
            client.field_1724.tick();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    /** With a screen open the key goes to the screen, where Escape closes it; else to the key bindings. */
    private static void key(class_310 client, String name) {
        int code = name.equals("ESCAPE") ? GLFW.GLFW_KEY_ESCAPE : Character.toUpperCase(name.charAt(0));
        if (client.field_1755 == null) {
            KeyBindingHelper.press(code);
        } else if (code == GLFW.GLFW_KEY_ESCAPE) {
            client.field_1755.method_25419();
        }
    }

    private static class_339 widget(class_310 client, String label) {
        if (client.field_1755 != null) {
            for (class_339 widget : client.field_1755.children()) {
                if (widget.getMessage().getString().equals(label)) {
                    return widget;
                }
            }
        }
        System.out.println("No widget labelled \"" + label + "\" on the screen");
        return null;
    }

    private static void show(class_310 client) {
        class_746 player = client.field_1724;
        class_1661 inventory = player.method_31548();
        System.out.println("food level " + player.method_7344().method_7586() + ", selected slot " + inventory.method_67532());
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                System.out.println("slot " + slot + ": " + stack.getCount() + " " + stack.method_7909().method_63680().getString());
            }
        }
        class_2561 message = player.getActionBarMessage();
        System.out.println("action bar: " + (message == null ? "" : message.getString()));
        if (client.field_1755 == null) {
            System.out.println("screen: none");
        } else {
            System.out.println("screen:");
            client.field_1755.method_25394(new class_332(System.out), 0, 0, 0);
        }
    }
}
