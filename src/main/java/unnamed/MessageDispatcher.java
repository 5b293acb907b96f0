package unnamed;

/**
 * A generated message's one entry point: 1 is-initialized, 3 message info, 4 new instance,
 * 5 new builder, 6 default instance.
 */
public interface MessageDispatcher {
    Object dispatchMethod(int method, ProtoMessage copyFrom);
}
