package unnamed;

/** SessionConfig2's parser. */
public final class lme implements kne {
    @Override
    public LiteMessage parseFrom(ByteSequence data, hme registry) throws xme {
        return SessionConfig2.parseFrom(data, registry);
    }
}
