/*
 * Defines a Forge data condition and the serializer that builds it from JSON. The serializer's
 * read ignores whatever the JSON contains, and its write adds nothing, so each condition
 * round-trips through the serializer's fixed id alone.
 */
package fi.teldeno.usefultools.init.recipe.conditions;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class SlimeLocatorItemEnabledCondition implements ICondition {

    private final ResourceLocation location;

    public SlimeLocatorItemEnabledCondition(ResourceLocation location) {
        this.location = location;
    }

    @Override
    public ResourceLocation getID() {
        return this.location;
    }

    /**
     * Returns true for any context, so data guarded by this condition is never filtered out.
     */
    @Override
    public boolean test(IContext context) {
        return true;
    }

    public static class Serializer implements IConditionSerializer<SlimeLocatorItemEnabledCondition> {
        /**
         * This fixed id is returned by the serializer and given to every condition that its read
         * creates.
         */
        private final ResourceLocation location = new ResourceLocation("usefultools", "slime_locator.enabled");
        @Override
        public void write(JsonObject json, SlimeLocatorItemEnabledCondition value) {

        }


        @Override
        public SlimeLocatorItemEnabledCondition read(JsonObject json) {
            return new SlimeLocatorItemEnabledCondition(location);
        }

        @Override
        public ResourceLocation getID() {
            return location;
        }
    }
}
