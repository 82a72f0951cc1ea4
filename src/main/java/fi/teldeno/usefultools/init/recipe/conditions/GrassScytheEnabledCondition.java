/*
 * Defines a Forge data condition and the serializer that turns JSON into instances of it. The
 * serializer's read ignores the JSON contents, and its write leaves the object unchanged, so a
 * condition carries nothing but the serializer's fixed id.
 */
package fi.teldeno.usefultools.init.recipe.conditions;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class GrassScytheEnabledCondition implements ICondition {

    private final ResourceLocation location;

    public GrassScytheEnabledCondition(ResourceLocation location) {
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

    public static class Serializer implements IConditionSerializer<GrassScytheEnabledCondition> {
        /**
         * This fixed id is reported by the serializer and copied into every condition that its
         * read creates.
         */
        private final ResourceLocation location = new ResourceLocation("usefultools", "grass_scythe.enabled");

        @Override
        public void write(JsonObject json, GrassScytheEnabledCondition value) {}


        @Override
        public GrassScytheEnabledCondition read(JsonObject json) {
            return new GrassScytheEnabledCondition(location);
        }

        @Override
        public ResourceLocation getID() {
            return location;
        }
    }

}
