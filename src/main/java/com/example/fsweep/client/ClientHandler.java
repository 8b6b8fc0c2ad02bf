/*
 * Lets the player send a store-all request to the server from container screens, either with a
 * GUI-only hotkey or with a button placed under the slots, carrying the current store mode as an
 * integer id. register loads the saved mode once, using the legacy file only as a fallback, and
 * subscribes one key-mapping listener and two screen listeners. The mode, the visible-mode list,
 * the button-control snapshot and the button currently on screen are shared static state.
 * applyVisibleModes and applyButtonControlSnapshot replace that state at runtime and refresh the
 * live button. Right-clicking the button cycles and saves the mode, while a left click stores.
 */
package com.example.fsweep.client;

import com.example.fsweep.config.ButtonControlSnapshot;
import com.example.fsweep.logic.ButtonControlResolver;
import com.example.fsweep.logic.StoreActionMode;
import com.example.fsweep.logic.StoreMenuGuards;
import com.example.fsweep.logic.StoreModeResolver;
import com.example.fsweep.network.StoreAllPayload;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

/**
 * 客户端事件处理器。
 * <ul>
 *   <li>一键存入支持多种模式，并在容器界面下方提供模式按钮</li>
 *   <li>按钮用右键切换模式，隐藏时同时禁用点击</li>
 * </ul>
 */
@SuppressWarnings("deprecation")
public final class ClientHandler {

    private ClientHandler() {
    }

    /**
     * The main file is both read and written; the legacy name is only read, as a fallback in
     * loadModeIfNeeded.
     */
    private static final String CONFIG_FILE_NAME = "fsweep.properties";
    private static final String LEGACY_CONFIG_FILE_NAME = "fsweep-client.properties";
    private static final String STORE_MODE_KEY = "store_mode";

    /**
     * This is passed through normalizeMode against visibleModes after loading, before each send
     * and on each button refresh.
     */
    private static StoreActionMode currentMode = StoreActionMode.DEFAULT;
    private static List<StoreActionMode> visibleModes = StoreModeResolver.allModes();
    /**
     * This holds the button added by the most recent screen init. toggleMode and the apply methods
     * use it to relabel the button without reopening the screen.
     */
    private static ModeToggleButton activeModeButton;
    private static ButtonControlSnapshot buttonControlSnapshot = ButtonControlSnapshot.createLegacyCompatibleDefaults();
    /**
     * This guards loadModeIfNeeded so the config files are read at most once.
     */
    private static boolean modeLoaded;

    /**
     * 快捷键映射: 默认 F 键。
     * 此快捷键仅在容器界面内生效，非容器界面下不处理。
     */
    public static final KeyMapping KEY_STORE_ALL = new KeyMapping(
            "key.fsweep.store_all",
            KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_F),
            "key.categories.fsweep"
    );

    /**
     * The mode is loaded before it is normalized. The key mapping goes on the mod bus for its
     * registration event, while screen events go on the game bus.
     */
    public static void register(IEventBus modBus) {
        loadModeIfNeeded();
        currentMode = StoreModeResolver.normalizeMode(currentMode, visibleModes);
        modBus.addListener(ClientHandler::onRegisterKeyMappings);
        NeoForge.EVENT_BUS.addListener(ClientHandler::onScreenKeyPressed);
        NeoForge.EVENT_BUS.addListener(ClientHandler::onScreenInit);
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KEY_STORE_ALL);
    }

    /**
     * 仅在容器界面内监听快捷键。
     */
    private static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        // Inventory and creative screens never pass shouldAllowHotkey, so the key does nothing
        // there.
        if (!(mc.screen instanceof AbstractContainerScreen<?> containerScreen) || !shouldAllowHotkey(containerScreen)) {
            return;
        }

        // The key is built from both key code and scan code so it can be compared with the user's
        // possibly rebound mapping.
        InputConstants.Key key = InputConstants.getKey(event.getKeyCode(), event.getScanCode());
        if (KEY_STORE_ALL.isActiveAndMatches(key)) {
            // 聊天框等可编辑控件聚焦时，允许按键穿透到控件本身，而不是吞掉输入。
            if (mc.screen.getFocused() instanceof EditBox editBox && editBox.isFocused()) {
                return;
            }
            triggerStore();
            // Canceling the Pre event keeps the screen's own key handling from also reacting to
            // the press.
            event.setCanceled(true);
        }
    }

    /**
     * 在容器界面的槽位下方添加模式按钮，按钮本身负责点击。
     */
    private static void onScreenInit(ScreenEvent.Init.Post event) {
        // Clearing the reference first means a screen that gets no button leaves no stale
        // reference to the previous screen's button.
        activeModeButton = null;
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> containerScreen) || !shouldShowButton(containerScreen)) {
            return;
        }

        // Assumes the standard 176 wide container background but reads the screen's own height,
        // which is taller for a double chest. On a 427-wide screen, guiLeft = (427 - 176) / 2 = 125.
        int backgroundWidth = 176;
        int backgroundHeight = containerScreen.getYSize();
        int guiLeft = (containerScreen.width - backgroundWidth) / 2;
        int guiTop = (containerScreen.height - backgroundHeight) / 2;
        // The bottom edge starts at the background's bottom and is pushed down by any slot drawn
        // lower.
        int contentBottom = guiTop + backgroundHeight;

        if (containerScreen.getMenu() != null) {
            for (Slot slot : containerScreen.getMenu().slots) {
                // Slot y is relative to guiTop, and 18 covers the slot cell. For example, with
                // guiTop 40 and slot.y 160 the slot bottom is 218, which beats a 166-high
                // background bottom of 206.
                int slotBottom = guiTop + slot.y + 18;
                if (slotBottom > contentBottom) {
                    contentBottom = slotBottom;
                }
            }
        }

        int buttonWidth = 96;
        int buttonHeight = 18;
        // The button is centered on the 176-wide background at an offset of (176 - 96) / 2 = 40.
        // With guiLeft 125 that gives x = 165, placed 4 pixels under the lowest content.
        int buttonX = guiLeft + (backgroundWidth - buttonWidth) / 2;
        int buttonY = contentBottom + 4;

        ModeToggleButton button = new ModeToggleButton(
                buttonX,
                buttonY,
                buttonWidth,
                buttonHeight,
                b -> triggerStore()
        );
        // The refresh runs before the button is added so its label, tooltip and visibility are
        // correct on the first frame.
        refreshButtonPresentation(button);
        activeModeButton = button;
        event.addListener(button);
    }

    /**
     * Inventory and creative screens are always refused. A legacy snapshot falls back to the
     * class-name guard, and otherwise the resolver decides for the button alone.
     */
    private static boolean shouldShowButton(AbstractContainerScreen<?> containerScreen) {
        if (isAlwaysBlockedScreen(containerScreen)) {
            return false;
        }
        if (ButtonControlResolver.useLegacyBehavior(buttonControlSnapshot)) {
            return !isLegacyBlockedScreen(containerScreen);
        }
        return ButtonControlResolver.shouldShowButton(buttonControlSnapshot, containerScreen);
    }

    /**
     * This mirrors shouldShowButton but asks the resolver about the hotkey, so outside legacy
     * behavior the hotkey and the button are decided separately.
     */
    private static boolean shouldAllowHotkey(AbstractContainerScreen<?> containerScreen) {
        if (isAlwaysBlockedScreen(containerScreen)) {
            return false;
        }
        if (ButtonControlResolver.useLegacyBehavior(buttonControlSnapshot)) {
            return !isLegacyBlockedScreen(containerScreen);
        }
        return ButtonControlResolver.shouldAllowHotkey(buttonControlSnapshot, containerScreen);
    }

    private static boolean isAlwaysBlockedScreen(AbstractContainerScreen<?> containerScreen) {
        return containerScreen instanceof InventoryScreen || containerScreen instanceof CreativeModeInventoryScreen;
    }

    /**
     * The guard receives both the simple and the fully qualified class name of the screen.
     */
    private static boolean isLegacyBlockedScreen(AbstractContainerScreen<?> containerScreen) {
        return StoreMenuGuards.shouldSkipScreen(
                containerScreen.getClass().getSimpleName(),
                containerScreen.getClass().getName()
        );
    }

    private static void triggerStore() {
        // Without a player the press is ignored and no packet is sent.
        if (Minecraft.getInstance().player != null) {
            // Normalizing right before sending keeps the id in step with the latest visibleModes.
            currentMode = StoreModeResolver.normalizeMode(currentMode, visibleModes);
            PacketDistributor.sendToServer(new StoreAllPayload(currentMode.id()));
        }
    }

    private static void toggleMode() {
        // The new mode is saved to disk before the button is relabelled. The chat message with
        // true goes to the action bar rather than the chat log.
        currentMode = StoreModeResolver.nextVisibleMode(currentMode, visibleModes);
        saveMode();
        if (activeModeButton != null) {
            refreshButtonPresentation(activeModeButton);
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            var modeName = Component.translatable(currentMode.modeNameKey());
            mc.player.displayClientMessage(
                Component.translatable("message.fsweep.mode_switched", modeName)
                    .withStyle(ChatFormatting.AQUA),
                true
            );
        }
    }

    private static void refreshButtonPresentation(Button button) {
        // This also writes the normalized mode back to currentMode, so a refresh after the visible
        // modes change corrects the stored mode.
        currentMode = StoreModeResolver.normalizeMode(currentMode, visibleModes);
        button.setMessage(Component.translatable(currentMode.buttonKey()));
        button.setTooltip(Tooltip.create(
            Component.translatable(currentMode.tooltipKey())
                .withStyle(ChatFormatting.GOLD)
        ));
        // Visibility is judged from whichever screen is open now. A hidden button is also made
        // inactive so it cannot be clicked.
        button.visible = shouldButtonRemainVisible();
        button.active = button.visible;
    }

    private static boolean shouldButtonRemainVisible() {
        Minecraft mc = Minecraft.getInstance();
        return mc.screen instanceof AbstractContainerScreen<?> containerScreen && shouldShowButton(containerScreen);
    }

    private static final class ModeToggleButton extends Button {

        private ModeToggleButton(int x, int y, int width, int height, OnPress onPress) {
            super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
            // The right mouse button switches mode instead of storing. Other buttons fall through
            // to super, where a left click runs onPress and triggers a store.
            // The active, visible and hover checks are repeated here because this branch skips the
            // checks in super.
            if (mouseButton == GLFW.GLFW_MOUSE_BUTTON_RIGHT && this.active && this.visible && this.isMouseOver(mouseX, mouseY)) {
                toggleMode();
                this.playDownSound(Minecraft.getInstance().getSoundManager());
                return true;
            }
            return super.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    private static void loadModeIfNeeded() {
        if (modeLoaded) {
            return;
        }
        modeLoaded = true;

        // The main file wins, and the legacy file is consulted only when the main file has no
        // store_mode key.
        String modeValue = loadProperties(getConfigPath()).getProperty(STORE_MODE_KEY);
        if (modeValue == null) {
            modeValue = loadProperties(getLegacyConfigPath()).getProperty(STORE_MODE_KEY);
        }

        if (modeValue == null) {
            return;
        }

        try {
            // The value is trimmed before parsing, so " 2 " parses as 2. A non-numeric value keeps
            // the default mode.
            currentMode = StoreActionMode.fromId(Integer.parseInt(modeValue.trim()));
        } catch (NumberFormatException ignored) {
            // 无效的模式配置会保留当前模式。
        }
        // The loaded id is normalized so it fits the visible modes in effect at load time.
        currentMode = StoreModeResolver.normalizeMode(currentMode, visibleModes);
    }

    /**
     * The list is normalized first, then the mode is fitted to it and saved, even if the mode did
     * not change.
     */
    public static void applyVisibleModes(List<StoreActionMode> modes) {
        visibleModes = StoreModeResolver.normalizeVisibleModes(modes);
        currentMode = StoreModeResolver.normalizeMode(currentMode, visibleModes);
        saveMode();
        if (activeModeButton != null) {
            refreshButtonPresentation(activeModeButton);
        }
    }

    public static void applyButtonControlSnapshot(ButtonControlSnapshot snapshot) {
        // A null snapshot resets to legacy-compatible defaults; otherwise the result of
        // sanitized() is stored.
        buttonControlSnapshot = snapshot == null
            ? ButtonControlSnapshot.createLegacyCompatibleDefaults()
            : snapshot.sanitized();
        if (activeModeButton != null) {
            refreshButtonPresentation(activeModeButton);
        }
    }

    /**
     * The existing file is read first so any other keys in it survive the rewrite.
     */
    private static void saveMode() {
        Path path = getConfigPath();
        Properties properties = loadProperties(path);
        properties.setProperty(STORE_MODE_KEY, Integer.toString(currentMode.id()));
        saveProperties(path, properties, "fsweep settings");
    }

    private static Path getConfigPath() {
        return FMLPaths.CONFIGDIR.get().resolve(CONFIG_FILE_NAME);
    }

    private static Path getLegacyConfigPath() {
        return FMLPaths.CONFIGDIR.get().resolve(LEGACY_CONFIG_FILE_NAME);
    }

    private static Properties loadProperties(Path path) {
        Properties properties = new Properties();
        // A missing file yields empty properties, so getProperty returns null and loading moves on
        // to the fallback.
        if (!Files.isRegularFile(path)) {
            return properties;
        }

        try (InputStream inputStream = Files.newInputStream(path)) {
            properties.load(inputStream);
        } catch (IOException ignored) {
            // 读取失败时返回已读到的内容（可能为空）。
        }

        return properties;
    }

    /**
     * Missing config directories are created. newOutputStream with default options truncates an
     * existing file before properties are written.
     */
    private static void saveProperties(Path path, Properties properties, String comments) {
        try {
            Path parent = path.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }

            try (OutputStream outputStream = Files.newOutputStream(path)) {
                properties.store(outputStream, comments);
            }
        } catch (IOException ignored) {
            // 写入失败时忽略，当前模式仍保留在内存中。
        }
    }
}
