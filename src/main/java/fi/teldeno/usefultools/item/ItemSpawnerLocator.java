/*
 * A locator item that tells the player whether Blocks.field_150474_ac occurs in any chunk returned
 * by getAdjacentChunks for the chunk at the player's position. func_77659_a sets a 20-tick
 * cooldown and calls findSpawnersInChunk. That method scans the chunks in order, stops at the
 * first hit, sends one of two messages, plays a sound and applies one point of damage. Unlike the
 * slime locator, it has no side or dimension check, so every call goes through the scan and the
 * damage.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Blocks;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class ItemSpawnerLocator extends Item implements IItemBaseLocator {

    public ItemSpawnerLocator (Properties properties) { super(properties); }

    @Override
    public void func_77624_a (ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {

        if (Screen.func_231173_s_()) tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.spawner_locator.tooltip")));
        else tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));

        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a (World worldIn, PlayerEntity playerIn, Hand handIn) {

        // The cooldown is set before the scan on every call.
        playerIn.func_184811_cZ().func_185145_a(this, 20);

        return findSpawnersInChunk(worldIn, playerIn, handIn);

    }

    private ActionResult<ItemStack> findSpawnersInChunk (World worldIn, PlayerEntity playerIn, Hand handIn) {

        BlockPos pos = playerIn.func_233580_cy_();
        Chunk chunk = worldIn.func_175726_f(pos);

            // Which chunks are scanned, including whether the player's own chunk is among them,
            // depends entirely on what getAdjacentChunks returns.
            List<Chunk> chunks = getAdjacentChunks(chunk, worldIn);
            boolean foundSpawner = false;

            for (Chunk checkChunk : chunks) {
                    // A new single-element block list is built for each chunk checked; the loop
                    // breaks on the first chunk reporting true, so later chunks are not scanned.
                    if (hasBlocksInChunk(checkChunk, worldIn, new ArrayList<>(Collections.singletonList(Blocks.field_150474_ac)) )) {
                        foundSpawner = true;
                        break;
                    }
            }
            // An empty chunk list leaves foundSpawner false and reports that none are nearby.
            if (foundSpawner) { playerIn.func_146105_b(new TranslationTextComponent("item.usefultools.spawner_locator.spawner_nearby"), true); }
            else { playerIn.func_146105_b(new TranslationTextComponent("item.usefultools.spawner_locator.no_spawners_nearby"), true); }

        // Sound and damage follow on every call, whether or not a block was found.
        worldIn.func_184133_a(playerIn, playerIn.func_233580_cy_(), SoundEvents.field_187534_aX, SoundCategory.PLAYERS, 1.0f, 1.0f);

        // Increase the damage of the item and check if the item broke
        playerIn.func_184586_b(handIn).func_222118_a(1, playerIn, consumer -> consumer.func_213334_d(handIn));
        // CONSUME once damage has reached func_77958_k, SUCCESS below it, the same threshold as
        // the slime locator.
        if (playerIn.func_184586_b(handIn).func_77952_i() >= playerIn.func_184586_b(handIn).func_77958_k()) {
            return new ActionResult<>(ActionResultType.CONSUME, playerIn.func_184586_b(handIn)); }
        else {
            return new ActionResult<>(ActionResultType.SUCCESS, playerIn.func_184586_b(handIn)); }
    }
}
