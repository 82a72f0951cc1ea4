/*
 * Defines a Forge data condition and the serializer that builds it from JSON. Because read ignores
 * the JSON contents and write adds nothing, a condition round-trips through the serializer's fixed
 * id alone.
 */
package fi.teldeno.usefultools.init.recipe.conditions;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class PathToolEnabledCondition implements ICondition {

    private final ResourceLocation location;

    public PathToolEnabledCondition(ResourceLocation location) {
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

    public static class Serializer implements IConditionSerializer<PathToolEnabledCondition> {
        /**
         * This fixed id is returned by the serializer and given to every condition that its read
         * creates.
         */
        private final ResourceLocation location = new ResourceLocation("usefultools", "path_tools.enabled");
        @Override
        public void write(JsonObject json, PathToolEnabledCondition value) {

        }


        @Override
        public PathToolEnabledCondition read(JsonObject json) {
            return new PathToolEnabledCondition(location);
        }

        @Override
        public ResourceLocation getID() {
            return location;
        }
    }
}
