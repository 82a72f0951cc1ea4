/*
 * Declares an empty public class in the init package that has no fields or methods.
 */
package fi.teldeno.usefultools.init;

public class ModCraftingRecipeHelper {
}
