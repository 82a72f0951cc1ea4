/*
 * Builds a Forge config spec once, in a static initializer, defining one boolean toggle per chest
 * category inside nested sections and exposing each toggle and the finished spec as static fields.
 * Two helpers wrap the builder's comment-then-define pattern, generating each entry's description
 * and key from a name.
 */
package fi.teldeno.usefultools.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "usefultools", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class UsefulToolsModConfig {

    /**
     * Shared builder: each push opens a nested section, and each define adds an entry to the
     * section currently open.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned once, at the end of the static block, after every entry is defined.
     */
    public static final ForgeConfigSpec SPEC;

    // Disclaimer: loot tables don't work in current version of the mod.
    public static final ForgeConfigSpec.ConfigValue<Boolean> loottable_chest_fisher;
    public static final ForgeConfigSpec.ConfigValue<Boolean> loottable_chest_toolsmith;
    public static final ForgeConfigSpec.ConfigValue<Boolean> loottable_chest_plainshouse;
    public static final ForgeConfigSpec.ConfigValue<Boolean> loottable_chest_snowyhouse;
    public static final ForgeConfigSpec.ConfigValue<Boolean> loottable_chest_deserthouse;
    public static final ForgeConfigSpec.ConfigValue<Boolean> loottable_chest_otherchests;

    static {
        // Pushed names become the nested section names in the config file.
        BUILDER.push("Config for UsefulTools mod");

        BUILDER.push("Loot tables");
        {
            BUILDER.push("[Disclaimer: Loot tables don't work in current version. Chests won't generate with the mod's items.]");
            {
                // For example, "fisher" with true gives key "Chest fisher" and the comment
                // "Generate mod item loot in 'fisher' chests. default value is true."
                loottable_chest_fisher      = LootTableDefineWithComment("fisher", true);
                loottable_chest_toolsmith    = LootTableDefineWithComment("toolsmith", true);
                loottable_chest_plainshouse  = LootTableDefineWithComment("plainshouse", true);
                loottable_chest_snowyhouse   = LootTableDefineWithComment("snowyhouse", true);
                loottable_chest_deserthouse  = LootTableDefineWithComment("deserthouse", true);
                // Defined directly, not through the helper, so its comment can list the covered
                // structures.
                loottable_chest_otherchests  = BUILDER.comment("Generate mod item loot in other chests(abandoned mineshafts, buried treasure, desert pyramid, ruined portal, simple dungeon, underwater ruin big and small, woodland mansion). default value is true.").define("Chest other", true);
            } BUILDER.pop();
        } BUILDER.pop();

        // The spec holds only the entries defined before this call.
        SPEC = BUILDER.build();
    }

    /**
     * For example, "x" with false gives key "Item 'x'".
     */
    public static ForgeConfigSpec.BooleanValue EnableCraftingRecipeDefineWithComment(String name, boolean defaultvalue) {
        return BUILDER.comment("Enable crafting recipe for item '" + name + "'. default value is " + defaultvalue + ".").define("Item '" + name + "'", defaultvalue);
    }

    /**
     * One argument feeds both the comment text and the define call, so the stated default always
     * matches the real one.
     */
    public static ForgeConfigSpec.BooleanValue LootTableDefineWithComment(String name, boolean defaultvalue) {
        return BUILDER.comment("Generate mod item loot in '" + name + "' chests. default value is " + defaultvalue + ".").define("Chest "+name, defaultvalue);
    }
}
