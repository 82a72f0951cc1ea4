// Stand-in for the host (the loaders and the game's start): loads the mod as Fabric, Quilt or NeoForge does, then runs typed commands.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.quiltmc.loader.api.ModContainer;

public final class Launcher {
    private static final ClassLoader LOADER = Launcher.class.getClassLoader();

    /** The world render's context: what Fabric API hands to AFTER_TRANSLUCENT. */
    private record Frame(PoseStack matrixStack, MultiBufferSource consumers, Camera camera) implements WorldRenderContext {
    }

    public static void main(String[] args) throws Exception {
        // The real bus logs through Log4j; its simple logger keeps it from warning that it has none.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        // The stub takes exactly one argument naming the loader to imitate; any other argument
        // count prints usage and exits with status 2.
        switch (args.length == 1 ? args[0] : "") {
            case "fabric" -> {
                JsonObject entrypoints = json("fabric.mod.json").getAsJsonObject("entrypoints");
                for (String name : names(entrypoints.get("main"))) {
                    ((net.fabricmc.api.ModInitializer) create(name)).onInitialize();
                }
                for (String name : names(entrypoints.get("client"))) {
                    ((net.fabricmc.api.ClientModInitializer) create(name)).onInitializeClient();
                }
            }
            case "quilt" -> {
                JsonObject quilt = json("quilt.mod.json").getAsJsonObject("quilt_loader");
                ModContainer mod = ModContainer.of(quilt.get("id").getAsString());
                for (String name : names(quilt.getAsJsonObject("entrypoints").get("init"))) {
                    ((org.quiltmc.qsl.base.api.entrypoint.ModInitializer) create(name)).onInitialize(mod);
                }
                for (String name : names(quilt.getAsJsonObject("entrypoints").get("client_init"))) {
                    ((org.quiltmc.qsl.base.api.entrypoint.client.ClientModInitializer) create(name)).onInitializeClient(mod);
                }
            }
            case "neoforge" -> neoForge();
            default -> {
                System.err.println("usage: Launcher fabric|quilt|neoforge");
                System.exit(2);
            }
        }

        // A loader's log line: what the start left in the item registry.
        System.err.println("Started as " + args[0] + ": " + BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> !id.getNamespace().equals("minecraft")).count() + " items of the mods");

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.createLevel(Level.OVERWORLD, 0L);
        ServerPlayer player = new ServerPlayer(server, level, "Player");
        player.setGameMode(GameType.CREATIVE);
        player.setPermissionLevel(2);
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().addPlayer(player);

        Minecraft client = Minecraft.getInstance();
        client.level = new Level(true, Level.OVERWORLD);
        client.player = new LocalPlayer(client.level, "Player");
        client.player.setPos(0.5, 64, 0.5);
        VertexConsumer buffer = new VertexConsumer() { };

        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext() { }, Commands.CommandSelection.INTEGRATED);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int shown = 0;
        for (String line; (line = in.readLine()) != null; ) {
            String command = line.strip().replaceFirst("^/", "");
            if (command.isEmpty()) {
                continue;
            }
            CommandSourceStack source = new CommandSourceStack(player, player.getPermissionLevel());
            try {
                dispatcher.execute(command, source);
            } catch (CommandSyntaxException e) {
                source.sendFailure(Component.literal(e.getMessage()));
            }
            // Each typed line advances exactly one server tick, one client tick and one frame,
            // whereas the real game ticks on its own about twenty times a second.
            server.tickServer();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(
                    new Frame(new PoseStack(), type -> buffer, new Camera(client.player.getEyePosition())));
            for (; shown < player.messages.size(); shown++) {
                System.out.println(player.messages.get(shown).getString());
            }
        }
    }

    /** NeoForge: scans the classpath root (a directory) that holds the metadata; constructs its @Mod classes, then registers its game-bus subscribers. */
    private static void neoForge() throws Exception {
        URI metadata = LOADER.getResource("META-INF/neoforge.mods.toml").toURI();
        String toml = Files.readString(Path.of(metadata));
        // This works only when the metadata lies in a directory two levels below the classpath
        // root; unlike NeoForge, it cannot read a mod from a jar.
        Path root = Path.of(metadata).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, LOADER));
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            // Only a mod its metadata declares: a [[mods]] entry with that modId.
            if (mod != null && Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"" + Pattern.quote(mod.value()) + "\"").matcher(toml).find()) {
                // Only a public no-argument constructor is used, whereas NeoForge can also pass
                // the mod's event bus and container.
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // Unlike NeoForge, subscribers to the mod bus are never registered here; only game-bus
            // ones are.
            if (subscriber != null && subscriber.bus() == EventBusSubscriber.Bus.GAME) {
                NeoForge.EVENT_BUS.register(type);
            }
        }
    }

    private static JsonObject json(String resource) throws Exception {
        try (InputStream in = LOADER.getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** An entry point list: one class name, or an array of them; none when absent. */
    private static List<String> names(JsonElement element) {
        if (element == null) {
            return List.of();
        }
        return element.isJsonArray() ? element.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList()
                : List.of(element.getAsString());
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className, true, LOADER).getConstructor().newInstance();
    }
}
