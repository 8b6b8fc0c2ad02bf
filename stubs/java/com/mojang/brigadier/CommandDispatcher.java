// Stand-in for Brigadier's CommandDispatcher: parses, executes and completes commands over a node tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND =
        new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT =
        new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Walks the tree one space-separated token at a time; literals are tried before arguments, and
     * nodes that the source may not use are skipped.
     */
    public ParseResults<S> parse(String command, S source) {
        // Redirects and forks, which Brigadier follows, are not supported by this stub's nodes.
        StringReader reader = new StringReader(command);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> parent = null;
        CommandNode<S> node = root;
        int nodeStart = 0;
        while (node == root ? reader.canRead() : reader.canRead(2)) {
            int start = reader.getCursor();
            if (node != root) {
                reader.skip();
            }
            int tokenStart = reader.getCursor();
            List<CommandNode<S>> children = new ArrayList<>(node.getChildren());
            children.sort(Comparator.comparing(child -> !(child instanceof LiteralCommandNode)));
            CommandNode<S> next = null;
            // Keeps the first child that parses; Brigadier parses on from every candidate and
            // keeps the best result, preferring one that reads all input.
            for (CommandNode<S> child : children) {
                if (!child.canUse(source)) {
                    continue;
                }
                reader.setCursor(tokenStart);
                try {
                    child.parse(reader, arguments);
                    if (!reader.canRead() || reader.peek() == ' ') {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException ignored) {
                    // The next child may still take the token.
                }
            }
            if (next == null) {
                reader.setCursor(start);
                break;
            }
            parent = node;
            node = next;
            nodeStart = tokenStart;
        }
        return new ParseResults<>(source, reader, arguments, parent, node, nodeStart);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.reader.canRead()) {
            // Brigadier rethrows a node's own syntax error when exactly one was recorded; this
            // stub records none and always throws one of these two.
            throw (parse.node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT).createWithContext(parse.reader);
        }
        Command<S> command = parse.node.getCommand();
        if (command == null) {
            throw UNKNOWN_COMMAND.createWithContext(parse.reader);
        }
        return command.run(new CommandContext<>(parse.source, parse.arguments));
    }

    /**
     * Suggests for the token under the end of the input: the last parsed token when the input ends
     * inside it, else the token after the last parsed node.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.reader.getString();
        boolean insideLast = parse.node != root && parse.reader.getCursor() == input.length() && !input.endsWith(" ");
        CommandNode<S> parent = insideLast ? parse.parent : parse.node;
        int start = insideLast ? parse.nodeStart : Math.min(input.length(), parse.reader.getCursor() + (parse.node == root ? 0 : 1));
        CommandContext<S> context = new CommandContext<>(parse.source, parse.arguments);
        List<Suggestions> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(parse.source)) {
                continue;
            }
            try {
                all.add(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join());
            } catch (CommandSyntaxException ignored) {
                // A node that cannot suggest here adds nothing.
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(input, all));
    }
}
