package com.example.fsweep;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/**
 * Starts the mod in the stand-in game and plays console lines, as a user would.
 */
final class TestGame {
    private TestGame() {
    }

    static void start(Path gameDir) throws ReflectiveOperationException {
        Main.start(gameDir, FSweepMod.class.getName());
    }

    /**
     * Everything the game showed for the lines, one line of output each.
     */
    static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            Main.run(line).forEach(shown -> out.append(shown).append('\n'));
        }
        return out.toString();
    }

    static String config(Path gameDir, String name) throws IOException {
        return Files.readString(gameDir.resolve("config").resolve(name));
    }

    static void writeConfig(Path gameDir, String name, String text) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config").resolve(name), text);
    }
}
