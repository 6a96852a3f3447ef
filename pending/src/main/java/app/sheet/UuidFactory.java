package app.sheet;

import java.util.UUID;

import a9.do_;
import b9.case_;

public final class UuidFactory extends case_ implements do_ {

    /**
     * The factory keeps no state, so this one shared instance serves every caller and each invoke
     * returns a new random UUID.
     */
    public static final UuidFactory instance = new UuidFactory(0);

    @Override
    public final Object invoke() {
        return UUID.randomUUID();
    }

    public UuidFactory(int i) {
        super(i);
    }
}
