/*
 * A locator item that reports whether the chunk containing the player passes a seeded one-in-ten
 * test. func_77659_a puts a 20-tick cooldown on the item and then calls checkSlimeChunk.
 * checkSlimeChunk passes when World.field_72995_K is true and fails outside World.field_234918_g_.
 * Otherwise it sends one of two messages, plays a sound and applies one point of damage.
 * isSlimeChunk seeds a SharedSeedRandom from the chunk coordinates, the world's func_72905_C value
 * and a fixed salt, then tests its first nextInt(10).
 */
package fi.teldeno.usefultools.item;

import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class ItemSlimeLocator extends Item implements IItemBaseLocator {

    public ItemSlimeLocator (Properties properties) { super(properties); }

    @Override
    public void func_77624_a (ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {

        if (Screen.func_231173_s_()) tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.slime_locator.tooltip")));
        else tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a (World worldIn, PlayerEntity playerIn, Hand handIn) {

        // The cooldown is set before the check on every call, including calls that later return
        // PASS or FAIL.
        playerIn.func_184811_cZ().func_185145_a(this, 20);

        return checkSlimeChunk(worldIn, playerIn, handIn);

    }

    private ActionResult<ItemStack> checkSlimeChunk (World worldIn, PlayerEntity playerIn, Hand handIn) {

        BlockPos pos = playerIn.func_233580_cy_();
        // The chunk is looked up before the side check, so it is fetched even on calls that return
        // PASS.
        Chunk chunk = worldIn.func_175726_f(pos);

        // When field_72995_K is true nothing is reported, damaged or played, and the stack is
        // returned with PASS.
        if (worldIn.field_72995_K) {
            return new ActionResult<>(ActionResultType.PASS, playerIn.func_184586_b(handIn));
        } else {

            // If player is not in Overworld
            if (!worldIn.func_234923_W_().equals(World.field_234918_g_)) {
                playerIn.func_146105_b(new TranslationTextComponent("item.usefultools.item_only_usable_in_overworld"), true);
                // FAIL returns the stack without damage or sound, so use outside field_234918_g_
                // costs nothing but the cooldown.
                return new ActionResult<>(ActionResultType.FAIL, playerIn.func_184586_b(handIn));
            }

            if (isSlimeChunk(worldIn, chunk)) {
                // If slime chunk
                playerIn.func_146105_b(new TranslationTextComponent("item.usefultools.slime_locator.slime_chunk_found"), true);
            } else {
                // If not slime chunk
                playerIn.func_146105_b(new TranslationTextComponent("item.usefultools.slime_locator.not_a_slime_chunk"), true);
            }
            // The sound plays at the player's position whichever message was sent.
            worldIn.func_184133_a(playerIn, playerIn.func_233580_cy_(), SoundEvents.field_187870_fk, SoundCategory.PLAYERS, 1.0f, 1.0f);

            // Increase the damage of the item and check if the item broke
            playerIn.func_184586_b(handIn).func_222118_a(1, playerIn, consumer -> consumer.func_213334_d(handIn));

            // After the damage call, a damage value that has reached func_77958_k gives CONSUME
            // and any lower value gives SUCCESS; with a maximum of 64, damage 64 returns CONSUME
            // and 63 returns SUCCESS.
            if (playerIn.func_184586_b(handIn).func_77952_i() >= playerIn.func_184586_b(handIn).func_77958_k()) {
                return new ActionResult<>(ActionResultType.CONSUME, playerIn.func_184586_b(handIn)); }
            else {
                return new ActionResult<>(ActionResultType.SUCCESS, playerIn.func_184586_b(handIn)); }
        }
    }

    private boolean isSlimeChunk (World world, Chunk chunk) {

        // The seed combines the chunk's two coordinate fields, the value from func_72905_C and the
        // constant 987234911L, so the same chunk and seed always give the same answer. The chunk
        // qualifies when nextInt(10) is 0, about one chunk in ten. The world must implement
        // ISeedReader or the cast throws.
        return SharedSeedRandom.func_205190_a(
                chunk.func_76632_l().field_77276_a,
                chunk.func_76632_l().field_77275_b,
                ((ISeedReader) world).func_72905_C(),
                987234911L
        ).nextInt(10) == 0;
    }
}
