/*
 * Registers three command trees and their handlers. /fset views and edits the calling player's own
 * target order through CustomOrderManager. /fmode views or changes the server-wide enabled modes
 * in ServerModeConfig. /fbutton views or changes ButtonControlConfig. The /fset handlers other
 * than the bare usage command need a player source. The server-wide changes are gated by
 * isOperator, and each successful one ends with syncAllPlayers so online clients receive the new
 * state. Handlers return 1 on success and 0 on failure, reporting through translatable chat
 * messages.
 */
package com.example.fsweep.command;

import com.example.fsweep.config.ButtonControlConfig;
import com.example.fsweep.config.ButtonControlSnapshot;
import com.example.fsweep.config.ButtonRuleMode;
import com.example.fsweep.config.ServerModeConfig;
import com.example.fsweep.logic.CustomOrderManager;
import com.example.fsweep.logic.StoreActionMode;
import com.example.fsweep.logic.StoreModeResolver;
import com.example.fsweep.logic.target.StoreTargetRegistry;
import com.example.fsweep.network.ButtonControlSyncService;
import com.example.fsweep.network.ModeSyncService;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Holds only static command handlers and helpers; the private constructor keeps it from being
 * instantiated.
 */
public final class FSweepCommand {
    private FSweepCommand() {
    }

    /**
     * Event hook that forwards the event's dispatcher to register, so the same trees can also be
     * attached to any dispatcher directly.
     */
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    /**
     * The set argument uses greedyString, so everything after "set" reaches parseTargetOrder,
     * spaces and commas included. The swap arguments use word(), so each stops at the first space.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("fset")
                .executes(FSweepCommand::sendUsage)
                .then(Commands.literal("list")
                        .executes(FSweepCommand::listModeInfo))
                .then(Commands.literal("set")
                        .then(Commands.argument("order", StringArgumentType.greedyString())
                                .executes(FSweepCommand::setCustomOrder)))
                .then(Commands.literal("swap")
                        .then(Commands.argument("first", StringArgumentType.word())
                                .suggests(FSweepCommand::suggestTargets)
                                .then(Commands.argument("second", StringArgumentType.word())
                                        .suggests(FSweepCommand::suggestTargets)
                                        .executes(FSweepCommand::swapCustomOrder))))
                .then(Commands.literal("reset")
                        .executes(FSweepCommand::resetCustomOrder)));

        // Bare /fmode and /fmode list run the same handler for any source. The requires on enable,
        // disable and reset hides those branches, and their arguments, from sources without
        // operator level.
        dispatcher.register(Commands.literal("fmode")
                .executes(FSweepCommand::listEnabledModes)
                .then(Commands.literal("list")
                        .executes(FSweepCommand::listEnabledModes))
                .then(Commands.literal("enable")
                        .requires(FSweepCommand::isOperator)
                        .then(Commands.argument("mode", StringArgumentType.word())
                                .suggests(FSweepCommand::suggestModes)
                                .executes(FSweepCommand::enableMode)))
                .then(Commands.literal("disable")
                        .requires(FSweepCommand::isOperator)
                        .then(Commands.argument("mode", StringArgumentType.word())
                                .suggests(FSweepCommand::suggestModes)
                                .executes(FSweepCommand::disableMode)))
                .then(Commands.literal("reset")
                        .requires(FSweepCommand::isOperator)
                        .executes(FSweepCommand::resetModes)));

        // Bare /fbutton and /fbutton status are open to everyone. on/off sets both the button and
        // the hotkey, while button and hotkey toggle one each. mode takes a rule mode id, with
        // only the whitelist and blacklist ids suggested.
        dispatcher.register(Commands.literal("fbutton")
                .executes(FSweepCommand::buttonStatus)
                .then(Commands.literal("status")
                        .executes(FSweepCommand::buttonStatus))
                .then(Commands.literal("reload")
                        .requires(FSweepCommand::isOperator)
                        .executes(FSweepCommand::reloadButtonConfig))
                .then(Commands.literal("on")
                        .requires(FSweepCommand::isOperator)
                        .executes(context -> setButtonAndHotkey(context, true)))
                .then(Commands.literal("off")
                        .requires(FSweepCommand::isOperator)
                        .executes(context -> setButtonAndHotkey(context, false)))
                .then(Commands.literal("button")
                        .requires(FSweepCommand::isOperator)
                        .then(Commands.literal("on")
                                .executes(context -> setButtonVisibility(context, true)))
                        .then(Commands.literal("off")
                                .executes(context -> setButtonVisibility(context, false))))
                .then(Commands.literal("hotkey")
                        .requires(FSweepCommand::isOperator)
                        .then(Commands.literal("on")
                                .executes(context -> setHotkeyEnabled(context, true)))
                        .then(Commands.literal("off")
                                .executes(context -> setHotkeyEnabled(context, false))))
                .then(Commands.literal("mode")
                        .requires(FSweepCommand::isOperator)
                        .then(Commands.argument("ruleMode", StringArgumentType.word())
                                .suggests(FSweepCommand::suggestRuleModes)
                                .executes(FSweepCommand::setRuleMode))));
    }

    /**
     * Prints only the /fset usage lines and always succeeds, so it works from the console too.
     */
    private static int sendUsage(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        source.sendSuccess(() -> Component.translatable("command.fsweep.usage"), false);
        source.sendSuccess(() -> Component.translatable("command.fsweep.usage.list"), false);
        source.sendSuccess(() -> Component.translatable("command.fsweep.usage.set"), false);
        source.sendSuccess(() -> Component.translatable("command.fsweep.usage.swap"), false);
        source.sendSuccess(() -> Component.translatable("command.fsweep.usage.reset"), false);
        return 1;
    }

    /**
     * Needs a player because it shows that player's custom order. It prints the enabled mode
     * cycle, the fixed default order, the player's order and every registered target id as a hint.
     */
    private static int listModeInfo(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerPlayer player = requirePlayer(source);
        if (player == null) {
            return 0;
        }

        List<String> defaultOrder = StoreActionMode.fixedDefaultTargetIds();
        List<String> customOrder = CustomOrderManager.getCustomOrder(player);
        List<StoreActionMode> visibleModes = ServerModeConfig.getEnabledModes();

        source.sendSuccess(() -> Component.translatable("command.fsweep.list.header"), false);
        source.sendSuccess(() -> Component.translatable("command.fsweep.list.cycle", buildModeCycleComponent(visibleModes)), false);
        source.sendSuccess(() -> Component.translatable("command.fsweep.list.default_order"), false);
        sendOrderEntries(source, defaultOrder);

        source.sendSuccess(() -> Component.translatable("command.fsweep.list.custom_order"), false);
        sendOrderEntries(source, customOrder);

        String availableIds = String.join(", ", StoreTargetRegistry.getTargetIds());
        source.sendSuccess(() -> Component.translatable("command.fsweep.list.hint", availableIds), false);
        source.sendSuccess(() -> Component.translatable("command.fsweep.list.priority_hint"), false);
        return 1;
    }

    /**
     * Steps run in this order: parse, reject an empty list, reject unknown ids, drop duplicates,
     * store, then echo. For example, "ae2, toms ae2" parses to [ae2, toms, ae2] and dedupes to
     * [ae2, toms], which triggers the deduped notice. The echo reads the order back from
     * CustomOrderManager rather than using deduped, so it shows what the player now holds.
     */
    private static int setCustomOrder(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerPlayer player = requirePlayer(source);
        if (player == null) {
            return 0;
        }

        String raw = StringArgumentType.getString(context, "order");
        List<String> parsed = parseTargetOrder(raw);
        // Input made only of separators, such as ", ,", parses to nothing and is refused before
        // anything is stored.
        if (parsed.isEmpty()) {
            source.sendFailure(Component.translatable("command.fsweep.set.empty"));
            return 0;
        }

        List<String> available = StoreTargetRegistry.getTargetIds();
        List<String> unknownIds = findUnknownIds(parsed, available);
        // All unknown ids are listed in one message, and nothing is stored when any id is unknown.
        if (!unknownIds.isEmpty()) {
            source.sendFailure(Component.translatable("command.fsweep.set.unknown", String.join(", ", unknownIds)));
            return 0;
        }

        List<String> deduped = dedupeOrder(parsed);
        // The sizes differ only when dedupeOrder removed repeated ids.
        if (deduped.size() != parsed.size()) {
            source.sendSuccess(() -> Component.translatable("command.fsweep.set.deduped"), false);
        }

        CustomOrderManager.setCustomOrder(player, deduped);
        source.sendSuccess(() -> Component.translatable("command.fsweep.set.success", buildOrderComponent(CustomOrderManager.getCustomOrder(player))), false);
        // Compares against the count of registered ids. Naming fewer ids than are registered, such
        // as two, adds the auto-append notice.
        if (deduped.size() < available.size()) {
            source.sendSuccess(() -> Component.translatable("command.fsweep.set.auto_append"), false);
        }
        return 1;
    }

    /**
     * Exchanges two ids in the player's current order. The ids are matched exactly as typed, with
     * no lowercasing as in set.
     */
    private static int swapCustomOrder(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerPlayer player = requirePlayer(source);
        if (player == null) {
            return 0;
        }

        String first = StringArgumentType.getString(context, "first");
        String second = StringArgumentType.getString(context, "second");
        // Swapping an id with itself is refused before any lookup.
        if (first.equals(second)) {
            source.sendFailure(Component.translatable("command.fsweep.swap.same"));
            return 0;
        }

        // Copies the order so the swap works on a list this method owns. The copy is then stored
        // as a whole.
        List<String> currentOrder = new ArrayList<>(CustomOrderManager.getCustomOrder(player));
        int firstIndex = currentOrder.indexOf(first);
        int secondIndex = currentOrder.indexOf(second);
        if (firstIndex < 0 || secondIndex < 0) {
            // When both ids are missing, only the first is named, because the check for the first
            // id is done first.
            source.sendFailure(Component.translatable("command.fsweep.set.unknown", firstIndex < 0 ? first : second));
            return 0;
        }

        Collections.swap(currentOrder, firstIndex, secondIndex);
        CustomOrderManager.setCustomOrder(player, currentOrder);
        source.sendSuccess(() -> Component.translatable("command.fsweep.swap.success", buildOrderComponent(CustomOrderManager.getCustomOrder(player))), false);
        return 1;
    }

    /**
     * Clears the player's custom order and echoes whatever order CustomOrderManager reports
     * afterwards.
     */
    private static int resetCustomOrder(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = requirePlayer(context.getSource());
        if (player == null) {
            return 0;
        }

        CustomOrderManager.resetCustomOrder(player);
        context.getSource().sendSuccess(() -> Component.translatable("command.fsweep.reset.success", buildOrderComponent(CustomOrderManager.getCustomOrder(player))), false);
        return 1;
    }

    /**
     * Open to any source. Modes are shown twice: as display names joined by arrows, and as the raw
     * config ids that enable and disable accept.
     */
    private static int listEnabledModes(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        List<StoreActionMode> enabledModes = ServerModeConfig.getEnabledModes();
        source.sendSuccess(() -> Component.translatable("command.fmode.list.header"), false);
        source.sendSuccess(() -> Component.translatable("command.fmode.list.enabled", buildModeCycleComponent(enabledModes)), false);
        source.sendSuccess(() -> Component.translatable("command.fmode.list.ids", buildModeIdComponent(enabledModes)), false);
        source.sendSuccess(() -> Component.translatable("command.fmode.list.hint"), false);
        return 1;
    }

    /**
     * An unknown id fails before the config is touched. When enableMode returns false, it reports
     * that nothing changed and skips syncing.
     */
    private static int enableMode(CommandContext<CommandSourceStack> context) {
        StoreActionMode mode = parseMode(context, "mode");
        if (mode == null) {
            context.getSource().sendFailure(Component.translatable("command.fmode.mode.unknown"));
            return 0;
        }
        if (!ServerModeConfig.enableMode(mode)) {
            context.getSource().sendFailure(Component.translatable("command.fmode.enable.no_change", Component.translatable(mode.modeNameKey())));
            return 0;
        }

        // Clients are synced before the success message. The true flag on that message also relays
        // it to other operators.
        syncAllPlayers(context.getSource());
        context.getSource().sendSuccess(() -> Component.translatable("command.fmode.enable.success", Component.translatable(mode.modeNameKey())), true);
        context.getSource().sendSuccess(() -> Component.translatable("command.fmode.list.enabled", buildModeCycleComponent(ServerModeConfig.getEnabledModes())), false);
        return 1;
    }

    /**
     * Mirrors enableMode. A false return from disableMode means no change was made and no sync is
     * sent.
     */
    private static int disableMode(CommandContext<CommandSourceStack> context) {
        StoreActionMode mode = parseMode(context, "mode");
        if (mode == null) {
            context.getSource().sendFailure(Component.translatable("command.fmode.mode.unknown"));
            return 0;
        }
        if (!ServerModeConfig.disableMode(mode)) {
            context.getSource().sendFailure(Component.translatable("command.fmode.disable.no_change", Component.translatable(mode.modeNameKey())));
            return 0;
        }

        syncAllPlayers(context.getSource());
        context.getSource().sendSuccess(() -> Component.translatable("command.fmode.disable.success", Component.translatable(mode.modeNameKey())), true);
        context.getSource().sendSuccess(() -> Component.translatable("command.fmode.list.enabled", buildModeCycleComponent(ServerModeConfig.getEnabledModes())), false);
        return 1;
    }

    /**
     * Resets without checking for a change, so it always syncs and always succeeds.
     */
    private static int resetModes(CommandContext<CommandSourceStack> context) {
        ServerModeConfig.reset();
        syncAllPlayers(context.getSource());
        context.getSource().sendSuccess(() -> Component.translatable("command.fmode.reset.success"), true);
        context.getSource().sendSuccess(() -> Component.translatable("command.fmode.list.enabled", buildModeCycleComponent(ServerModeConfig.getEnabledModes())), false);
        return 1;
    }

    /**
     * Takes one snapshot, so every flag line comes from the same state. The rule count is read
     * separately from ButtonControlConfig.
     */
    private static int buttonStatus(CommandContext<CommandSourceStack> context) {
        ButtonControlSnapshot snapshot = ButtonControlConfig.getSnapshot();
        CommandSourceStack source = context.getSource();
        source.sendSuccess(() -> Component.translatable("command.fbutton.status.header"), false);
        source.sendSuccess(() -> Component.translatable("command.fbutton.status.system", booleanComponent(snapshot.buttonSystemEnabled)), false);
        source.sendSuccess(() -> Component.translatable("command.fbutton.status.button", booleanComponent(snapshot.buttonEnabled)), false);
        source.sendSuccess(() -> Component.translatable("command.fbutton.status.hotkey", booleanComponent(snapshot.hotkeyEnabled)), false);
        source.sendSuccess(() -> Component.translatable("command.fbutton.status.mode", ruleModeComponent(snapshot.ruleModeEnum())), false);
        source.sendSuccess(() -> Component.translatable("command.fbutton.status.safe_guard", booleanComponent(snapshot.safeMenuGuard)), false);
        source.sendSuccess(() -> Component.translatable("command.fbutton.status.custom_rules", booleanComponent(snapshot.customRulesEnabled)), false);
        source.sendSuccess(() -> Component.translatable("command.fbutton.status.rule_count", ButtonControlConfig.ruleCount()), false);
        source.sendSuccess(() -> Component.translatable("command.fbutton.status.hint"), false);
        return 1;
    }

    /**
     * Reloads, pushes the reloaded state to every player, then reuses buttonStatus to print it.
     * Its return value comes from buttonStatus.
     */
    private static int reloadButtonConfig(CommandContext<CommandSourceStack> context) {
        ButtonControlConfig.reload();
        syncAllPlayers(context.getSource());
        context.getSource().sendSuccess(() -> Component.translatable("command.fbutton.reload.success"), true);
        return buttonStatus(context);
    }

    /**
     * Sets both flags before a single sync, so clients get one update that holds both values.
     */
    private static int setButtonAndHotkey(CommandContext<CommandSourceStack> context, boolean enabled) {
        ButtonControlConfig.setButtonEnabled(enabled);
        ButtonControlConfig.setHotkeyEnabled(enabled);
        syncAllPlayers(context.getSource());
        context.getSource().sendSuccess(() -> Component.translatable(enabled ? "command.fbutton.on.success" : "command.fbutton.off.success"), true);
        return 1;
    }

    /**
     * Changes only button visibility; the hotkey setting stays as it is.
     */
    private static int setButtonVisibility(CommandContext<CommandSourceStack> context, boolean enabled) {
        ButtonControlConfig.setButtonEnabled(enabled);
        syncAllPlayers(context.getSource());
        context.getSource().sendSuccess(() -> Component.translatable("command.fbutton.button.success", booleanComponent(enabled)), true);
        return 1;
    }

    /**
     * Changes only the hotkey setting; button visibility stays as it is.
     */
    private static int setHotkeyEnabled(CommandContext<CommandSourceStack> context, boolean enabled) {
        ButtonControlConfig.setHotkeyEnabled(enabled);
        syncAllPlayers(context.getSource());
        context.getSource().sendSuccess(() -> Component.translatable("command.fbutton.hotkey.success", booleanComponent(enabled)), true);
        return 1;
    }

    private static int setRuleMode(CommandContext<CommandSourceStack> context) {
        // Passing null as the fallback lets an unrecognised id show up as null, so it is refused
        // instead of mapped to a default.
        ButtonRuleMode mode = ButtonRuleMode.fromId(StringArgumentType.getString(context, "ruleMode"), null);
        if (mode == null) {
            context.getSource().sendFailure(Component.translatable("command.fbutton.mode.unknown"));
            return 0;
        }
        ButtonControlConfig.setRuleMode(mode);
        syncAllPlayers(context.getSource());
        context.getSource().sendSuccess(() -> Component.translatable("command.fbutton.mode.success", ruleModeComponent(mode)), true);
        return 1;
    }

    /**
     * Returns the player when the source entity is a ServerPlayer. Otherwise, for example from the
     * console or a non-player entity, it sends the player-only failure and returns null. Callers
     * then return 0 without sending anything more.
     */
    private static ServerPlayer requirePlayer(CommandSourceStack source) {
        if (source.getEntity() instanceof ServerPlayer player) {
            return player;
        }
        source.sendFailure(Component.translatable("command.fsweep.player_only"));
        return null;
    }

    /**
     * Settings that change for every player need operator rights.
     */
    private static boolean isOperator(CommandSourceStack source) {
        // Commands.LEVEL_GAMEMASTERS is permission level 2.
        return source.hasPermission(Commands.LEVEL_GAMEMASTERS);
    }

    /**
     * Numbers entries from 1, so index 0 shows as "1". Each entry is one chat line with its
     * number, raw id and translated name, and an empty list sends nothing.
     */
    private static void sendOrderEntries(CommandSourceStack source, List<String> order) {
        for (int i = 0; i < order.size(); i++) {
            int index = i + 1;
            String targetId = order.get(i);
            // The component is built before the lambda so the supplier captures a finished,
            // effectively final value for this entry.
            Component line = Component.translatable(
                    "command.fsweep.list.order_entry",
                    index,
                    targetId,
                    Component.translatable(targetNameKey(targetId))
            );
            source.sendSuccess(() -> line, false);
        }
    }

    /**
     * Puts a gray arrow only between items: [A, B, C] becomes "A -> B -> C", one mode gets no
     * arrow and an empty list gives an empty component.
     */
    private static Component buildModeCycleComponent(List<StoreActionMode> modes) {
        MutableComponent cycle = Component.empty();
        for (int i = 0; i < modes.size(); i++) {
            if (i > 0) {
                cycle.append(Component.literal(" -> ").withStyle(ChatFormatting.GRAY));
            }
            cycle.append(Component.translatable(modes.get(i).modeNameKey()).withStyle(ChatFormatting.AQUA));
        }
        return cycle;
    }

    /**
     * Same layout as buildModeCycleComponent, but for target ids shown by their translated names
     * through targetNameKey.
     */
    private static Component buildOrderComponent(List<String> order) {
        MutableComponent component = Component.empty();
        for (int i = 0; i < order.size(); i++) {
            if (i > 0) {
                component.append(Component.literal(" -> ").withStyle(ChatFormatting.GRAY));
            }
            component.append(Component.translatable(targetNameKey(order.get(i))).withStyle(ChatFormatting.AQUA));
        }
        return component;
    }

    /**
     * Shows config ids as literal, untranslated text separated by commas, matching what users type
     * for enable and disable.
     */
    private static Component buildModeIdComponent(List<StoreActionMode> modes) {
        MutableComponent component = Component.empty();
        for (int i = 0; i < modes.size(); i++) {
            if (i > 0) {
                component.append(Component.literal(", ").withStyle(ChatFormatting.GRAY));
            }
            component.append(Component.literal(modes.get(i).configId()).withStyle(ChatFormatting.AQUA));
        }
        return component;
    }

    /**
     * Green "enabled" for true, red "disabled" for false.
     */
    private static Component booleanComponent(boolean enabled) {
        return Component.translatable(enabled ? "value.fsweep.enabled" : "value.fsweep.disabled")
                .withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.RED);
    }

    /**
     * Any value other than WHITELIST is shown as blacklist.
     */
    private static Component ruleModeComponent(ButtonRuleMode mode) {
        String key = mode == ButtonRuleMode.WHITELIST ? "value.fbutton.whitelist" : "value.fbutton.blacklist";
        return Component.translatable(key).withStyle(ChatFormatting.AQUA);
    }

    private static List<String> parseTargetOrder(String raw) {
        // Full-width commas count as separators too
        String[] parts = raw.replace('，', ',').split("[, ]+");
        // For example, "AE2，toms  rs2" becomes "AE2,toms  rs2" and splits on runs of commas and
        // spaces into [AE2, toms, rs2], which then become [ae2, toms, rs2].
        List<String> parsed = new ArrayList<>();
        for (String part : parts) {
            // Locale.ROOT keeps lowercasing independent of the server's default locale. trim
            // removes any other whitespace left at the ends.
            String targetId = part.trim().toLowerCase(Locale.ROOT);
            // A leading separator makes split return an empty first element; this check drops it.
            if (!targetId.isEmpty()) {
                parsed.add(targetId);
            }
        }
        return parsed;
    }

    /**
     * Uses a set for lookups. Collecting into a LinkedHashSet reports each unknown id once, in
     * first-seen order: [foo, ae2, foo] gives [foo] when ae2 is registered.
     */
    private static List<String> findUnknownIds(List<String> ids, List<String> available) {
        Set<String> availableSet = new LinkedHashSet<>(available);
        LinkedHashSet<String> unknown = new LinkedHashSet<>();
        for (String id : ids) {
            if (!availableSet.contains(id)) {
                unknown.add(id);
            }
        }
        return List.copyOf(unknown);
    }

    /**
     * Keeps the first occurrence of each id and its position, so [ae2, toms, ae2] becomes [ae2,
     * toms]. The result is unmodifiable.
     */
    private static List<String> dedupeOrder(List<String> order) {
        LinkedHashSet<String> deduped = new LinkedHashSet<>(order);
        return List.copyOf(deduped);
    }

    /**
     * Only the ids listed here get their own name key. Any other registered id is shown with the
     * unknown-target name.
     */
    private static String targetNameKey(String targetId) {
        return switch (targetId) {
            case "fxnt" -> "target.fsweep.fxnt";
            case "toms" -> "target.fsweep.toms";
            case "network" -> "target.fsweep.network";
            case "ae2" -> "target.fsweep.ae2";
            case "rs2" -> "target.fsweep.rs2";
            case "sb" -> "target.fsweep.sb";
            default -> "target.fsweep.unknown";
        };
    }

    /**
     * Suggests every registered target id for both swap arguments, whether or not it is already in
     * the player's order.
     */
    private static CompletableFuture<Suggestions> suggestTargets(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        for (String targetId : StoreTargetRegistry.getTargetIds()) {
            builder.suggest(targetId);
        }
        return builder.buildFuture();
    }

    /**
     * Suggests every mode from StoreModeResolver, so enable also offers modes that are already
     * enabled.
     */
    private static CompletableFuture<Suggestions> suggestModes(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        for (StoreActionMode mode : StoreModeResolver.allModes()) {
            builder.suggest(mode.configId());
        }
        return builder.buildFuture();
    }

    /**
     * Only these two rule mode ids are suggested.
     */
    private static CompletableFuture<Suggestions> suggestRuleModes(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        builder.suggest(ButtonRuleMode.WHITELIST.id());
        builder.suggest(ButtonRuleMode.BLACKLIST.id());
        return builder.buildFuture();
    }

    /**
     * Callers treat a null result as an unknown mode id.
     */
    private static StoreActionMode parseMode(CommandContext<CommandSourceStack> context, String argumentName) {
        String modeId = StringArgumentType.getString(context, argumentName);
        return StoreActionMode.fromConfigId(modeId);
    }

    /**
     * Without a server there is no player list, so nothing is sent. Otherwise each online player
     * gets both the mode state and the button state, whichever one changed.
     */
    private static void syncAllPlayers(CommandSourceStack source) {
        // Checked first because the loop below calls getServer().getPlayerList().
        if (source.getServer() == null) {
            return;
        }
        for (ServerPlayer player : source.getServer().getPlayerList().getPlayers()) {
            ModeSyncService.syncToPlayer(player);
            ButtonControlSyncService.syncToPlayer(player);
        }
    }
}
