// Stand-in for Minecraft 1.20.1 (not the game): the client's options (fov, attack indicator, hidden HUD, movement keys).
package net.minecraft.client;

public class Options {
    private static final String MOVEMENT = "key.categories.movement";

    /** hideGui (F1) */
    public boolean f_92062_ = false;
    /** keyUp (W) */
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", 87, MOVEMENT);
    /** keyLeft (A) */
    public final KeyMapping f_92086_ = new KeyMapping("key.left", 65, MOVEMENT);
    /** keyDown (S) */
    public final KeyMapping f_92087_ = new KeyMapping("key.back", 83, MOVEMENT);
    /** keyRight (D) */
    public final KeyMapping f_92088_ = new KeyMapping("key.right", 68, MOVEMENT);
    /** keyJump (space) */
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, MOVEMENT);
    /** keySprint (left control) */
    public final KeyMapping f_92091_ = new KeyMapping("key.sprint", 341, MOVEMENT);

    private final OptionInstance<Integer> fov =
            new OptionInstance<>("options.fov", 70, value -> value >= 30 && value <= 110);
    private final OptionInstance<AttackIndicatorStatus> attackIndicator =
            new OptionInstance<>("options.attackIndicator", AttackIndicatorStatus.CROSSHAIR, value -> true);

    /** fov */
    public OptionInstance<Integer> m_231837_() {
        return fov;
    }

    /** attackIndicator */
    public OptionInstance<AttackIndicatorStatus> m_232120_() {
        return attackIndicator;
    }
}
