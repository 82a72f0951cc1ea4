// Stand-in for Minecraft 1.21.3's net.minecraft.network.chat.MutableComponent (Mojang names); not the real game.
package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    // %s, %1$s or %% (a lone % at the end is matched too, and rejected).
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String text;
    private final String key;
    private final Object[] args;
    private ChatFormatting color;

    // Either a literal text (key null) or a translation key with its arguments.
    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    // A colour replaces the one set before.
    public MutableComponent withStyle(ChatFormatting format) {
        // Only one format is kept, so a later bold drops an earlier colour; the game's style keeps
        // both.
        this.color = format;
        return this;
    }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            return format(pattern, args);
        } catch (IllegalArgumentException e) {
            // Like the game: a pattern it cannot fill in is shown as it is.
            return pattern;
        }
    }

    private static String format(String pattern, Object[] args) {
        Matcher matcher = FORMAT.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int nextArg = 0;
        int end = 0;
        while (matcher.find()) {
            out.append(pattern, end, matcher.start());
            String type = matcher.group(2);
            if (type.equals("%") && matcher.group().equals("%%")) {
                out.append('%');
            } else if (type.equals("s")) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : nextArg++;
                if (index < 0 || index >= args.length) {
                    throw new IllegalArgumentException("No argument " + (index + 1) + " for " + pattern);
                }
                Object arg = args[index];
                out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
            } else {
                throw new IllegalArgumentException("Unsupported format '" + matcher.group() + "' in " + pattern);
            }
            end = matcher.end();
        }
        out.append(pattern, end, pattern.length());
        return out.toString();
    }

    @Override
    public String toString() {
        return color == null ? getString() : getString() + " [" + color + "]";
    }
}
