package net.minecraftforge.api.distmarker;

/** Stand-in for Forge's mark of code that exists on one side only. */
public @interface OnlyIn {
    Dist value();
}
