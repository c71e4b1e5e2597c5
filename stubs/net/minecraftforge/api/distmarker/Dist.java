// Stand-in for Forge 47 (not Forge): the physical side a class belongs to.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
