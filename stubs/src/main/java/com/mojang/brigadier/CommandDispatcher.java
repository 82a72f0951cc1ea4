// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher (literal trees only); not the real library.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private static final char ARGUMENT_SEPARATOR = ' ';

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    // Walks the literals of the input, one word per level, and runs the command of the
    // deepest node reached. Input left over, or a node without a command, is an error.
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        int cursor = 0;
        while (true) {
            int start = cursor;
            if (node != root) {
                // After a literal, a child needs a separator and at least one more character.
                if (input.length() - cursor < 2 || input.charAt(cursor) != ARGUMENT_SEPARATOR) {
                    break;
                }
                start = cursor + 1;
            }
            int end = input.indexOf(ARGUMENT_SEPARATOR, start);
            if (end < 0) {
                end = input.length();
            }
            // Exact name lookup only; Brigadier would also parse argument nodes and follow
            // redirects.
            CommandNode<S> child = node.getChild(input.substring(start, end));
            if (child == null) {
                cursor = start;
                break;
            }
            node = child;
            cursor = end;
        }

        if (cursor < input.length()) {
            String message = node == root ? "Unknown command" : "Incorrect argument for command";
            throw new CommandSyntaxException(message, input, cursor);
        }
        Command<S> command = node.getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Unknown command", input, cursor);
        }
        return command.run(new CommandContext<>(source));
    }
}
