package unnamed;

/** Source data of a replay record (field type of ReplayProtoMessage). */
public class SourceData {
}
