// Stand-in for Brigadier's com.mojang.brigadier.context.CommandContext; not the real library.
package com.mojang.brigadier.context;

/**
 * Carries the source only, no arguments or input as in Brigadier.
 */
public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
