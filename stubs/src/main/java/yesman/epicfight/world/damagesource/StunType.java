package yesman.epicfight.world.damagesource;

// Stand-in for Epic Fight's StunType: how long a hit staggers its target.
public enum StunType {
    /**
     * Epic Fight has more values, such as KNOCKDOWN.
     */
    NONE, SHORT, LONG
}
