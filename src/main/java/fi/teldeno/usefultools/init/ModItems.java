/*
 * Declares the mod's 21 items in a deferred item register for the usefultools namespace. Each item
 * is a RegistrySupplier whose factory runs only when the register is processed. Each item gets its
 * properties from props, which stamps the registry key, so the string passed to register and the
 * one passed to props must match. Block-working tools get a ModTierItem built from five numbers
 * plus an incorrect-blocks tag and a repair-materials tag. The watering cans, shears and locators
 * are configured through their properties alone.
 */
package fi.teldeno.usefultools.init;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import fi.teldeno.usefultools.item.ChoppingToolItem;
import fi.teldeno.usefultools.item.CropHarvesterItem;
import fi.teldeno.usefultools.item.CropPlanterItem;
import fi.teldeno.usefultools.item.GrassScytheItem;
import fi.teldeno.usefultools.item.ModTierItem;
import fi.teldeno.usefultools.item.MultiBlockPickaxeItem;
import fi.teldeno.usefultools.item.MultiShearsItem;
import fi.teldeno.usefultools.item.PathToolExtendedItem;
import fi.teldeno.usefultools.item.PathToolItem;
import fi.teldeno.usefultools.item.RakeToolExtendedItem;
import fi.teldeno.usefultools.item.RakeToolItem;
import fi.teldeno.usefultools.item.SlimeLocatorItem;
import fi.teldeno.usefultools.item.SnowScoopItem;
import fi.teldeno.usefultools.item.SpawnerLocatorItem;
import fi.teldeno.usefultools.item.TillToolExtendedItem;
import fi.teldeno.usefultools.item.TillToolItem;
import fi.teldeno.usefultools.item.WateringCanEmptyItem;
import fi.teldeno.usefultools.item.WateringCanItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;

public class ModItems {
    /**
     * Items exist only after the platform processes this register, so calling get() on any field
     * below before then has no item to return.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("usefultools", Registries.ITEM);

    /**
     * Builds new properties carrying the registry key usefultools:<id>. Recent Minecraft versions
     * read this key while the Item is being constructed, so it must be set on the properties
     * before the constructor runs.
     */
    private static Item.Properties props(String id) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("usefultools", id)));
    }

    /**
     * The planter, harvester and chopping tools share identical settings: 1000, 1.0, 1.0, -1.5 and
     * 14, with the iron-tool tags.
     */
    public static final RegistrySupplier<CropPlanterItem> PLANTER_TOOL = ITEMS.register("planter_tool",
            () -> new CropPlanterItem(new ModTierItem(1000, 1.0F, 1.0F, -1.5F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS), props("planter_tool")));
    public static final RegistrySupplier<CropHarvesterItem> HARVESTER_TOOL = ITEMS.register("harvester_tool",
            () -> new CropHarvesterItem(new ModTierItem(1000, 1.0F, 1.0F, -1.5F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS), props("harvester_tool")));
    public static final RegistrySupplier<ChoppingToolItem> CHOPPING_TOOL = ITEMS.register("chopping_tool",
            () -> new ChoppingToolItem(new ModTierItem(1000, 1.0F, 1.0F, -1.5F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS), props("chopping_tool")));
    /**
     * The base path tool uses 250 as its first value, where the extended version below uses 1000,
     * and all its other settings match.
     */
    public static final RegistrySupplier<PathToolItem> PATH_TOOL = ITEMS.register("path_tool",
            () -> new PathToolItem(new ModTierItem(250, 1.0F, 1.0F, -1.5F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS), props("path_tool")));
    public static final RegistrySupplier<PathToolExtendedItem> PATH_TOOL_EXTENDED = ITEMS.register("path_tool_extended",
            () -> new PathToolExtendedItem(new ModTierItem(1000, 1.0F, 1.0F, -1.5F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS), props("path_tool_extended")));
    public static final RegistrySupplier<TillToolItem> TILL_TOOL = ITEMS.register("till_tool",
            () -> new TillToolItem(new ModTierItem(250, 1.0F, 1.0F, -1.5F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS), props("till_tool")));
    /**
     * The extended till tool is the only item using 2250, 1.5 and -1.8, while the base till tool
     * keeps 250, 1.0 and -1.5.
     */
    public static final RegistrySupplier<TillToolExtendedItem> TILL_TOOL_EXTENDED = ITEMS.register("till_tool_extended",
            () -> new TillToolExtendedItem(new ModTierItem(2250, 1.0F, 1.5F, -1.8F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS), props("till_tool_extended")));
    public static final RegistrySupplier<GrassScytheItem> GRASS_SCYTHE = ITEMS.register("grass_scythe",
            () -> new GrassScytheItem(new ModTierItem(1000, 1.0F, 1.0F, -1.5F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS), props("grass_scythe")));
    /**
     * The base rake is the only tool here using the wooden-tool block and repair tags, and its
     * extended version uses the iron ones.
     */
    public static final RegistrySupplier<RakeToolItem> RAKE_TOOL = ITEMS.register("rake_tool",
            () -> new RakeToolItem(new ModTierItem(250, 1.0F, 1.0F, -1.5F, 14, BlockTags.INCORRECT_FOR_WOODEN_TOOL, ItemTags.WOODEN_TOOL_MATERIALS), props("rake_tool")));
    public static final RegistrySupplier<RakeToolExtendedItem> RAKE_TOOL_EXTENDED = ITEMS.register("rake_tool_extended",
            () -> new RakeToolExtendedItem(new ModTierItem(1000, 1.0F, 1.0F, -1.5F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS), props("rake_tool_extended")));
    public static final RegistrySupplier<SnowScoopItem> SNOW_SCOOP = ITEMS.register("snow_scoop",
            () -> new SnowScoopItem(new ModTierItem(1000, 1.0F, 1.0F, -1.5F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS), props("snow_scoop")));

    /**
     * All five multiblock pickaxes pass 1 first and true last, and each has its own tooltip
     * translation key, which needs a language entry. Their first ModTierItem values are: stone
     * 550, iron 1250, gold 250, diamond 2500 and netherite 3500.
     */
    public static final RegistrySupplier<MultiBlockPickaxeItem> MULTIBLOCK_STONE_PICKAXE = ITEMS.register("mb_pickaxe_stone",
            () -> new MultiBlockPickaxeItem(1, new ModTierItem(550, 0.5F, 1.8F, -3.0F, 5, BlockTags.INCORRECT_FOR_STONE_TOOL, ItemTags.STONE_TOOL_MATERIALS), props("mb_pickaxe_stone"), "item.usefultools.mb_pickaxe_stone.tooltip", true));
    /**
     * The iron pickaxe's id is the plain mb_pickaxe. Saved worlds store item ids, so renaming it
     * would orphan existing stacks.
     */
    public static final RegistrySupplier<MultiBlockPickaxeItem> MULTIBLOCK_IRON_PICKAXE = ITEMS.register("mb_pickaxe",
            () -> new MultiBlockPickaxeItem(1, new ModTierItem(1250, 1.0F, 2.3F, -3.0F, 14, BlockTags.INCORRECT_FOR_IRON_TOOL, ItemTags.IRON_TOOL_MATERIALS), props("mb_pickaxe"), "item.usefultools.mb_pickaxe.tooltip", true));
    public static final RegistrySupplier<MultiBlockPickaxeItem> MULTIBLOCK_GOLD_PICKAXE = ITEMS.register("mb_pickaxe_gold",
            () -> new MultiBlockPickaxeItem(1, new ModTierItem(250, 1.3F, 2.0F, -3.0F, 22, BlockTags.INCORRECT_FOR_GOLD_TOOL, ItemTags.GOLD_TOOL_MATERIALS), props("mb_pickaxe_gold"), "item.usefultools.mb_pickaxe_gold.tooltip", true));
    public static final RegistrySupplier<MultiBlockPickaxeItem> MULTIBLOCK_DIAMOND_PICKAXE = ITEMS.register("mb_pickaxe_diamond",
            () -> new MultiBlockPickaxeItem(1, new ModTierItem(2500, 1.2F, 2.6F, -3.0F, 10, BlockTags.INCORRECT_FOR_DIAMOND_TOOL, ItemTags.DIAMOND_TOOL_MATERIALS), props("mb_pickaxe_diamond"), "item.usefultools.mb_pickaxe_diamond.tooltip", true));
    public static final RegistrySupplier<MultiBlockPickaxeItem> MULTIBLOCK_NETHERITE_PICKAXE = ITEMS.register("mb_pickaxe_netherite",
            () -> new MultiBlockPickaxeItem(1, new ModTierItem(3500, 1.4F, 3.0F, -3.0F, 15, BlockTags.INCORRECT_FOR_DIAMOND_TOOL, ItemTags.NETHERITE_TOOL_MATERIALS), props("mb_pickaxe_netherite"), "item.usefultools.mb_pickaxe_netherite.tooltip", true));

    /**
     * The empty can only limits its stack to 1. Setting durability on the filled can also makes it
     * unstackable and gives it a damage bar.
     */
    public static final RegistrySupplier<WateringCanEmptyItem> WATERING_CAN_EMPTY = ITEMS.register("watering_can_empty",
            () -> new WateringCanEmptyItem(props("watering_can_empty").stacksTo(1)));
    public static final RegistrySupplier<WateringCanItem> WATERING_CAN = ITEMS.register("watering_can",
            () -> new WateringCanItem(props("watering_can").durability(32)));

    /**
     * Sets the shears' maximum damage to 500.
     */
    public static final RegistrySupplier<MultiShearsItem> MULTI_SHEARS = ITEMS.register("multi_shears",
            () -> new MultiShearsItem(props("multi_shears").durability(500)));

    /**
     * The spawner locator gets durability 32 and the slime locator 16, and the item classes decide
     * how uses spend it.
     */
    public static final RegistrySupplier<SpawnerLocatorItem> SPAWNER_LOCATOR = ITEMS.register("spawner_locator",
            () -> new SpawnerLocatorItem(props("spawner_locator").durability(32)));

    public static final RegistrySupplier<SlimeLocatorItem> SLIME_LOCATOR = ITEMS.register("slime_locator",
            () -> new SlimeLocatorItem(props("slime_locator").durability(16)));

}
