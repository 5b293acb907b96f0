package unnamed;

/** The message class of ReplayProtoMessage's source data field. */
public final class SourceDataMessage extends SourceData {
}
