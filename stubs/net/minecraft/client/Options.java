// Stand-in for Minecraft 1.20.1 (not the game): the client's options (fov, attack indicator, hidden HUD, movement keys).
package net.minecraft.client;

public class Options {
    /** hideGui (F1) */
    public boolean f_92062_ = false;
    /** keyUp (W) */
    public final KeyMapping f_92085_ = new KeyMapping();
    /** keyLeft (A) */
    public final KeyMapping f_92086_ = new KeyMapping();
    /** keyDown (S) */
    public final KeyMapping f_92087_ = new KeyMapping();
    /** keyRight (D) */
    public final KeyMapping f_92088_ = new KeyMapping();
    /** keyJump (space) */
    public final KeyMapping f_92089_ = new KeyMapping();
    /** keySprint (left control) */
    public final KeyMapping f_92091_ = new KeyMapping();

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
