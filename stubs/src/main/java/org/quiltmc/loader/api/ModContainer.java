// Stand-in for Quilt Loader's org.quiltmc.loader.api.ModContainer; not the real loader.
package org.quiltmc.loader.api;

public interface ModContainer {
    ModMetadata metadata();

    /** Stand-in's own: a container whose metadata has the given mod id. */
    static ModContainer of(String id) {
        ModMetadata metadata = () -> id;
        return () -> metadata;
    }
}
