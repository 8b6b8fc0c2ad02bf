// Stand-in for the game (Minecraft 1.21.1 with NeoForge 21.1): loads the mod named by --mod as the loader
// would, starts an integrated server with one player, and plays from console lines (see README).
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import org.lwjgl.glfw.GLFW;

public final class Main {
    /**
     * Each storage stack's own 27 slots, standing in for the target mods' storage items.
     */
    private static final Map<ItemStack, IItemHandler> STORAGE = new WeakHashMap<>();
    private static RegisterCapabilitiesEvent capabilities;
    private static Minecraft minecraft;
    private static ServerPlayer player;

    private Main() {
    }

    /**
     * Where the game's main opens a window and runs its frame loop, this one loads the mod, starts
     * a world at once and then runs console lines until quit or end of input.
     */
    public static void main(String[] args) throws Exception {
        List<String> arguments = List.of(args);
        int gameDir = arguments.indexOf("--gameDir");
        // Without --gameDir the folder is run, where the game's Main defaults to the working
        // directory.
        start(Path.of(gameDir < 0 ? "run" : arguments.get(gameDir + 1)), arguments.get(arguments.indexOf("--mod") + 1));
        System.out.println("[game] started in " + FMLPaths.GAMEDIR.get() + "; type quit to leave");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            run(line).forEach(System.out::println);
        }
    }

    /**
     * Loads the mod as the loader does: its constructor gets its mod bus and the client side, then
     * the mod bus gets the registration events; then a world starts and one player joins.
     */
    public static void start(Path gameDir, String modClassName) throws ReflectiveOperationException {
        FMLPaths.loadAbsolutePaths(gameDir);
        minecraft = new Minecraft();
        Class<?> modClass = Class.forName(modClassName);
        Map<String, String> translations = new HashMap<>();
        InputStream lang = Main.class.getResourceAsStream("/assets/" + modClass.getAnnotation(Mod.class).value() + "/lang/en_us.json");
        if (lang != null) {
            Language.loadFromJson(lang, translations::put);
        }
        Language.inject(new Language() {
            @Override
            public String getOrDefault(String key, String defaultValue) {
                return translations.getOrDefault(key, defaultValue);
            }
        });
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] parameters = new Object[constructor.getParameterCount()];
        for (int i = 0; i < parameters.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            // The loader can also inject the mod's container; this stub passes null for every
            // parameter type other than the mod bus and Dist.
            parameters[i] = type == IEventBus.class ? modBus : type == Dist.class ? Dist.CLIENT : null;
        }
        constructor.newInstance(parameters);
        // Only these three mod-bus events are posted, in this order; the loader also posts others,
        // such as the common and client setup events.
        capabilities = modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        player = minecraft.startSingleplayer();
    }

    /**
     * Runs one console line and returns what the game shows for it.
     */
    public static List<String> run(String line) {
        List<String> out = new ArrayList<>();
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> {
                }
                case "tab" -> {
                    CommandDispatcher<CommandSourceStack> dispatcher = player.server.getCommands().getDispatcher();
                    String partial = line.substring(line.indexOf('/') + 1);
                    out.add("[suggest] " + dispatcher.getCompletionSuggestions(dispatcher.parse(partial, player.createCommandSourceStack()))
                        .join().getList().stream().map(Suggestion::getText).collect(Collectors.joining(", ")));
                }
                case "give" -> {
                    fill(player.getInventory(), new ItemStack(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1));
                    out.add("[game] gave " + line.trim().substring(5));
                }
                case "cheats" -> {
                    player.permissionLevel = words[1].equals("on") ? 4 : 0;
                    out.add("[game] cheats " + words[1]);
                }
                case "show" -> show(out);
                case "open" -> open(words);
                // Only a press is sent, with scan code and modifiers 0, where the game also sends
                // releases and passes the real scan code and held modifiers.
                case "key" -> minecraft.keyboardHandler.keyPress(0L, words[1].matches("[A-Za-z]")
                    ? GLFW.GLFW_KEY_A + words[1].toUpperCase().charAt(0) - 'A' : Integer.parseInt(words[1]), 0, GLFW.GLFW_PRESS, 0);
                // The click goes straight to the screen, without the
                // ScreenEvent.MouseButtonPressed events NeoForge posts around the game's clicks,
                // and no release follows.
                case "click" -> minecraft.screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                    words[3].equals("right") ? GLFW.GLFW_MOUSE_BUTTON_RIGHT : GLFW.GLFW_MOUSE_BUTTON_LEFT);
                case "close" -> {
                    player.closeContainer();
                    minecraft.setScreen(null);
                }
                default -> {
                    if (!words[0].startsWith("/")) {
                        throw new IllegalArgumentException("unknown console command " + words[0]);
                    }
                    player.server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.trim());
                }
            }
        } catch (RuntimeException e) {
            out.add("[error] " + e);
        }
        out.addAll(minecraft.gui.takeLines());
        if ((words[0].equals("open") || words[0].equals("click")) && minecraft.screen != null) {
            describeScreen(out);
        }
        return out;
    }

    /**
     * Items are made on first use; "<modid>:storage" items get a 27-slot item handler per stack.
     */
    public static Item item(String id) {
        ResourceLocation key = ResourceLocation.parse(id);
        // An unknown id gives null in this stub, where the game's item registry, which has a
        // default, gives air.
        Item item = BuiltInRegistries.ITEM.get(key);
        if (item == null) {
            boolean storage = key.getPath().equals("storage");
            // The game's item registry is frozen once loading ends and refuses new entries; only
            // the stub registers items this late.
            item = Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().stacksTo(storage ? 1 : 64)));
            if (storage) {
                capabilities.registerItem(Capabilities.ItemHandler.ITEM, (stack, context) -> STORAGE.computeIfAbsent(stack, s -> new ItemStackHandler(27)), item);
            }
        }
        return item;
    }

    /**
     * Puts the stack into empty slots, a full stack at a time.
     */
    private static void fill(Container container, ItemStack stack) {
        for (int slot = 0; slot < container.getContainerSize() && !stack.isEmpty(); slot++) {
            if (container.getItem(slot).isEmpty()) {
                int count = Math.min(stack.getCount(), stack.getMaxStackSize());
                container.setItem(slot, stack.copyWithCount(count));
                stack.shrink(count);
            }
        }
    }

    private static void open(String[] words) {
        player.closeContainer();
        switch (words.length > 1 ? words[1] : "") {
            case "chest", "largechest" -> {
                int rows = words[1].equals("chest") ? 3 : 6;
                SimpleContainer chest = new SimpleContainer(rows * 9);
                for (int i = 2; i < words.length; i++) {
                    String[] spec = words[i].split("\\*");
                    fill(chest, new ItemStack(item(spec[0]), spec.length > 1 ? Integer.parseInt(spec[1]) : 1));
                }
                ChestMenu menu = rows == 3 ? ChestMenu.threeRows(1, player.getInventory(), chest) : ChestMenu.sixRows(1, player.getInventory(), chest);
                player.containerMenu = menu;
                minecraft.setScreen(new ContainerScreen(menu, player.getInventory(), Component.translatable(rows == 3 ? "container.chest" : "container.chestDouble")));
            }
            case "furnace" -> {
                FurnaceMenu menu = new FurnaceMenu(1, player.getInventory());
                player.containerMenu = menu;
                minecraft.setScreen(new FurnaceScreen(menu, player.getInventory(), Component.translatable("container.furnace")));
            }
            case "inventory" -> minecraft.setScreen(new InventoryScreen(player));
            case "creative" -> minecraft.setScreen(new CreativeModeInventoryScreen(player));
            default -> throw new IllegalArgumentException("open chest|largechest|furnace|inventory|creative");
        }
    }

    private static void show(List<String> out) {
        List<ItemStack> container = new ArrayList<>();
        for (Slot slot : player.containerMenu.slots) {
            if (slot.container != player.getInventory()) {
                container.add(slot.getItem());
            }
        }
        out.add("[container] " + (player.containerMenu == player.inventoryMenu ? "none open" : describe(container)));
        List<ItemStack> inventory = new ArrayList<>();
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            inventory.add(player.getInventory().getItem(slot));
        }
        out.add("[inventory] " + describe(inventory));
        for (ItemStack stack : inventory) {
            IItemHandler handler = stack.isEmpty() ? null : stack.getCapability(Capabilities.ItemHandler.ITEM);
            if (handler != null) {
                List<ItemStack> stored = new ArrayList<>();
                for (int slot = 0; slot < handler.getSlots(); slot++) {
                    stored.add(handler.getStackInSlot(slot));
                }
                out.add("[storage " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + "] " + describe(stored));
            }
        }
    }

    /**
     * Counts per item id, in first-seen order, e.g. "minecraft:stone*40, minecraft:dirt*5".
     */
    private static String describe(List<ItemStack> stacks) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (ItemStack stack : stacks) {
            if (!stack.isEmpty()) {
                counts.merge(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), stack.getCount(), Integer::sum);
            }
        }
        return counts.isEmpty() ? "empty" : counts.entrySet().stream().map(e -> e.getKey() + "*" + e.getValue()).collect(Collectors.joining(", "));
    }

    private static void describeScreen(List<String> out) {
        out.add("[screen] " + minecraft.screen.getClass().getSimpleName() + ", " + minecraft.screen.children().size() + " widget(s)");
        for (GuiEventListener child : minecraft.screen.children()) {
            if (child instanceof AbstractWidget widget) {
                out.add("[widget] \"" + widget.getMessage().getString() + "\" tooltip \""
                    + (widget.getTooltip() == null ? "" : widget.getTooltip().message().getString()) + "\" x=" + widget.getX()
                    + " y=" + widget.getY() + " size=" + widget.getWidth() + "x" + widget.getHeight()
                    + " visible=" + widget.visible + " active=" + widget.active);
            }
        }
    }
}
