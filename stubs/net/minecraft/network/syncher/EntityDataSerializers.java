// Stand-in for Minecraft 1.20.1 (not the game): the built-in synched data value kinds.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<Boolean>() {
        @Override
        public String toString() {
            return "boolean";
        }
    };
}
