package net.minecraftforge.common.capabilities;

/** Stand-in for Forge's holder of the capabilities of entities and levels. */
public class CapabilityProvider {
    /** False once the capabilities are invalidated. */
    public boolean capsValid = true;

    public void invalidateCaps() {
        capsValid = false;
    }
}
