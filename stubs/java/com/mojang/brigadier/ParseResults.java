// Stand-in for Brigadier's ParseResults: how far a command parsed, and the nodes it reached.
package com.mojang.brigadier;

import com.mojang.brigadier.tree.CommandNode;

import java.util.Map;

public class ParseResults<S> {
    final S source;
    final StringReader reader;
    final Map<String, Object> arguments;
    final CommandNode<S> parent;
    final CommandNode<S> node;
    final int nodeStart;

    ParseResults(S source, StringReader reader, Map<String, Object> arguments, CommandNode<S> parent, CommandNode<S> node, int nodeStart) {
        this.source = source;
        this.reader = reader;
        this.arguments = arguments;
        this.parent = parent;
        this.node = node;
        this.nodeStart = nodeStart;
    }
}
