// Stand-in for Minecraft 1.21.1's Language: the loaded translations.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BiConsumer;

public abstract class Language {
    /**
     * Has no translations and returns the default, unlike Minecraft's, which starts with English
     * strings.
     */
    private static volatile Language instance = new Language() {
        @Override
        public String getOrDefault(String key, String defaultValue) {
            return defaultValue;
        }
    };

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public static void loadFromJson(InputStream stream, BiConsumer<String, String> output) {
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
            output.accept(entry.getKey(), entry.getValue().getAsString());
        }
    }

    public abstract String getOrDefault(String key, String defaultValue);
}
