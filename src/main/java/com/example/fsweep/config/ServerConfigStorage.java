package com.example.fsweep.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.neoforged.fml.loading.FMLPaths;

/**
 * The properties file shared by every server config class. Callers load, change their own keys and
 * save, so keys written by other classes survive.
 */
public final class ServerConfigStorage {
    private static final String CONFIG_FILE_NAME = "fsweep.properties";

    private ServerConfigStorage() {
    }

    public static Path resolveConfigDir() {
        return FMLPaths.CONFIGDIR.get();
    }

    /**
     * A missing or unreadable file gives empty properties.
     */
    public static Properties loadProperties() {
        Properties properties = new Properties();
        try (InputStream inputStream = Files.newInputStream(resolveConfigDir().resolve(CONFIG_FILE_NAME))) {
            properties.load(inputStream);
        } catch (IOException ignored) {
            // 读取失败时返回已读到的内容（可能为空）。
        }
        return properties;
    }

    public static void saveProperties(Properties properties, String comments) {
        try {
            Files.createDirectories(resolveConfigDir());
            try (OutputStream outputStream = Files.newOutputStream(resolveConfigDir().resolve(CONFIG_FILE_NAME))) {
                properties.store(outputStream, comments);
            }
        } catch (IOException ignored) {
            // 写入失败时忽略，内存中的设置仍然有效。
        }
    }
}
