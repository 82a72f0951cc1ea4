// Stand-in for Quilt Loader's org.quiltmc.loader.api.ModMetadata; not the real loader.
package org.quiltmc.loader.api;

public interface ModMetadata {
    String id();
}
