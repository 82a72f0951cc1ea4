/*
 * Declares the mod's items as lazy entries in one deferred item register, pairing each registry
 * path with a supplier that builds the item. Tool items receive a freshly built ModTierItem plus
 * default properties, while the watering cans, shears and locators configure only Item.Properties.
 * The suppliers run once register has attached ITEMS to the mod event bus and the registry event
 * fires. ModCreativeModeTabs reads these fields to fill its tab, so the DeferredItem handles
 * resolve only after that point.
 */
package fi.teldeno.usefultools.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * The namespace must match the one used by ModCreativeModeTabs and the translation keys below,
     * since each registry path combines with it into an id such as usefultools:planter_tool.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("usefultools");

    /**
     * Planter, harvester, chopping tool, grass scythe, extended path tool, extended rake and snow
     * scoop all pass identical tier arguments (1000, 1.0f, 1.0f, -1.5f, 0, 0, iron ingot,
     * INCORRECT_FOR_IRON_TOOL), each in its own copy, so a change meant for one tool must be made
     * only in its entry.
     */
    public static final DeferredItem<CropPlanterItem> PLANTER_TOOL = ITEMS.register("planter_tool",
            () -> new CropPlanterItem(
                    new ModTierItem(1000, 1.0f, 1.0f, -1.5f, 0, 0, Ingredient.of(Items.IRON_INGOT),
                            BlockTags.INCORRECT_FOR_IRON_TOOL),
                    new Item.Properties()));

    public static final DeferredItem<CropHarvesterItem> HARVESTER_TOOL = ITEMS.register("harvester_tool",
            () -> new CropHarvesterItem(new ModTierItem(1000, 1.0f, 1.0f, -1.5f, 0, 0, Ingredient.of(Items.IRON_INGOT),
                                             BlockTags.INCORRECT_FOR_IRON_TOOL),
                    new Item.Properties()));

    public static final DeferredItem<ChoppingToolItem> CHOPPING_TOOL = ITEMS.register("chopping_tool",
            () -> new ChoppingToolItem(
                    new ModTierItem(1000, 1.0f, 1.0f, -1.5f, 0, 0, Ingredient.of(Items.IRON_INGOT),
                            BlockTags.INCORRECT_FOR_IRON_TOOL),
                    new Item.Properties()));

    /**
     * Differs from PATH_TOOL_EXTENDED only in the first tier argument, 250 here against 1000
     * there.
     */
    public static final DeferredItem<PathToolItem> PATH_TOOL = ITEMS.register("path_tool",
            () -> new PathToolItem(
                    new ModTierItem(250, 1.0f, 1.0f, -1.5f, 0, 0, Ingredient.of(Items.IRON_INGOT),
                            BlockTags.INCORRECT_FOR_IRON_TOOL),
                    new Item.Properties()));

    public static final DeferredItem<PathToolExtendedItem> PATH_TOOL_EXTENDED = ITEMS.register("path_tool_extended",
            () -> new PathToolExtendedItem(
                    new ModTierItem(1000, 1.0f, 1.0f, -1.5f, 0, 0, Ingredient.of(Items.IRON_INGOT),
                            BlockTags.INCORRECT_FOR_IRON_TOOL),
                    new Item.Properties()));

    public static final DeferredItem<TillToolItem> TILL_TOOL = ITEMS.register("till_tool",
            () -> new TillToolItem(
                    new ModTierItem(250, 1.0f, 1.0f, -1.5f, 0, 0, Ingredient.of(Items.IRON_INGOT),
                            BlockTags.INCORRECT_FOR_IRON_TOOL),
                    new Item.Properties()));

    /**
     * Differs from TILL_TOOL in three tier arguments (2250, 1.5f and -1.8f against 250, 1.0f and
     * -1.5f), while the path pair differs only in the first.
     */
    public static final DeferredItem<TillToolExtendedItem> TILL_TOOL_EXTENDED = ITEMS.register("till_tool_extended",
            () -> new TillToolExtendedItem(
                    new ModTierItem(2250, 1.0f, 1.5f, -1.8f, 0, 0, Ingredient.of(Items.IRON_INGOT),
                            BlockTags.INCORRECT_FOR_IRON_TOOL),
                    new Item.Properties()));

    public static final DeferredItem<GrassScytheItem> GRASS_SCYTHE = ITEMS.register("grass_scythe",
            () -> new GrassScytheItem(
                    new ModTierItem(1000, 1.0f, 1.0f, -1.5f, 0, 0, Ingredient.of(Items.IRON_INGOT),
                            BlockTags.INCORRECT_FOR_IRON_TOOL),
                    new Item.Properties()));

    /**
     * The only non-pickaxe tool built with Ingredient.EMPTY and INCORRECT_FOR_WOODEN_TOOL; its
     * extended variant switches to iron ingot and INCORRECT_FOR_IRON_TOOL and raises the first
     * argument to 1000.
     */
    public static final DeferredItem<RakeToolItem> RAKE_TOOL = ITEMS.register("rake_tool",
            () -> new RakeToolItem(
                    new ModTierItem(250, 1.0f, 1.0f, -1.5f, 0, 0, Ingredient.EMPTY, BlockTags.INCORRECT_FOR_WOODEN_TOOL),
                    new Item.Properties()));

    public static final DeferredItem<RakeToolExtendedItem> RAKE_TOOL_EXTENDED = ITEMS.register("rake_tool_extended",
            () -> new RakeToolExtendedItem(
                    new ModTierItem(1000, 1.0f, 1.0f, -1.5f, 0, 0, Ingredient.of(Items.IRON_INGOT),
                            BlockTags.INCORRECT_FOR_IRON_TOOL),
                    new Item.Properties()));

    public static final DeferredItem<SnowScoopItem> SNOW_SCOOP = ITEMS.register("snow_scoop",
            () -> new SnowScoopItem(
                    new ModTierItem(1000, 1.0f, 1.0f, -1.5f, 0, 0, Ingredient.of(Items.IRON_INGOT),
                            BlockTags.INCORRECT_FOR_IRON_TOOL),
                    new Item.Properties()));

    /**
     * All five pickaxes pass the same leading 1 and trailing true and differ only in tier
     * arguments and tooltip key. Each tooltip key is item.usefultools. followed by the item's
     * registry path and .tooltip.
     */
    public static final DeferredItem<MultiBlockPickaxeItem> MULTIBLOCK_STONE_PICKAXE =
            ITEMS.register("mb_pickaxe_stone", () -> new MultiBlockPickaxeItem(1, new ModTierItem(550, 0.5f, 1.8f, -3.0f, 1,
                            0, Ingredient.EMPTY, BlockTags.INCORRECT_FOR_STONE_TOOL), new Item.Properties(),
                    "item.usefultools.mb_pickaxe_stone.tooltip", true));
    /**
     * The iron variant's registry path is plain mb_pickaxe, without a material suffix. That path
     * is the id saved with item stacks and the base of its translation keys, so renaming it to
     * match the field would leave existing iron copies without an item.
     */
    public static final DeferredItem<MultiBlockPickaxeItem> MULTIBLOCK_IRON_PICKAXE =
            ITEMS.register("mb_pickaxe", () -> new MultiBlockPickaxeItem(1, new ModTierItem(1250, 1.0f, 2.3f, -3.0f, 2, 0,
                            Ingredient.of(Items.IRON_INGOT), BlockTags.INCORRECT_FOR_IRON_TOOL), new Item.Properties(),
                    "item.usefultools.mb_pickaxe.tooltip", true));
    public static final DeferredItem<MultiBlockPickaxeItem> MULTIBLOCK_GOLD_PICKAXE =
            ITEMS.register("mb_pickaxe_gold", () -> new MultiBlockPickaxeItem(1, new ModTierItem(250, 1.3f, 2.0f, -3.0f, 1,
                            0, Ingredient.of(Items.GOLD_INGOT), BlockTags.INCORRECT_FOR_GOLD_TOOL), new Item.Properties(),
                    "item.usefultools.mb_pickaxe_gold.tooltip", true));
    /**
     * Across stone, iron, gold, diamond and netherite the fifth tier argument runs 1, 2, 1, 3, 3,
     * so diamond and netherite share that value.
     */
    public static final DeferredItem<MultiBlockPickaxeItem> MULTIBLOCK_DIAMOND_PICKAXE =
            ITEMS.register("mb_pickaxe_diamond", () -> new MultiBlockPickaxeItem(1, new ModTierItem(2500, 1.2f, 2.6f, -3.0f, 3,
                            0, Ingredient.of(Items.DIAMOND), BlockTags.INCORRECT_FOR_DIAMOND_TOOL),
                    new Item.Properties(), "item.usefultools.mb_pickaxe_diamond.tooltip", true));

    public static final DeferredItem<MultiBlockPickaxeItem> MULTIBLOCK_NETHERITE_PICKAXE =
            ITEMS.register("mb_pickaxe_netherite", () -> new MultiBlockPickaxeItem(1, new ModTierItem(3500, 1.4f, 3.0f, -3.0f,
                            3, 0, Ingredient.of(Items.NETHERITE_INGOT), BlockTags.INCORRECT_FOR_NETHERITE_TOOL),
                    new Item.Properties(), "item.usefultools.mb_pickaxe_netherite.tooltip", true));

    /**
     * The empty can has no durability, so it sets stacksTo(1) explicitly. The items below get the
     * same single-item limit implicitly, because Item.Properties.durability also caps the stack
     * size at one.
     */
    public static final DeferredItem<WateringCanEmptyItem> WATERING_CAN_EMPTY = ITEMS.register("watering_can_empty",
            () -> new WateringCanEmptyItem(new Item.Properties().stacksTo(1)));

    /**
     * The full can is a separate item from the empty one, with a max damage of 32, rather than a
     * damage state of a single item.
     */
    public static final DeferredItem<WateringCanItem> WATERING_CAN = ITEMS.register("watering_can",
            () -> new WateringCanItem(new Item.Properties().durability(32)));

    public static final DeferredItem<MultiShearsItem> MULTI_SHEARS = ITEMS.register("multi_shears",
            () -> new MultiShearsItem(new Item.Properties().durability(500)));

    public static final DeferredItem<SpawnerLocatorItem> SPAWNER_LOCATOR =
            ITEMS.register("spawner_locator", () -> new SpawnerLocatorItem(new Item.Properties().durability(32)));
    /**
     * The slime locator gets half the spawner locator's durability, 16 against 32.
     */
    public static final DeferredItem<SlimeLocatorItem> SLIME_LOCATOR = ITEMS.register("slime_locator",
            () -> new SlimeLocatorItem(new Item.Properties().durability(16)));

    public static void register(IEventBus eventBus) {
        // Needs the mod event bus. Until this has run and the registry event has fired, none of
        // the suppliers above execute and any DeferredItem.get() call fails.
        ITEMS.register(eventBus);
    }
}
