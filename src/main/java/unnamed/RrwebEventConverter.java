/*
 * Converts events from an embedded page into events for the host replay. A full snapshot (type 2)
 * clears both id maps, gives every node a generated id, stamps rootId on the nodes, and returns a
 * single attach mutation placed under parentId at startTimeMillis. Incremental events (type 3) are
 * only accepted after that. They reuse the same id maps, are edited in place for their source, and
 * are shifted by timeOffset. restartSession resets the clock and blocks incremental events until
 * the next full snapshot.
 */
package unnamed;

import com.amplitude.android.sessionreplay.internal.embedded.EmbeddedEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts rrweb events received from an embedded page into rrweb events attached under a parent
 * node, remapping node and style ids to generated ones.
 */
public final class RrwebEventConverter {
  /**
   * Set at each full snapshot to the snapshot's timestamp minus startTimeMillis. For example, with
   * start 1000 and a full snapshot at 5000, the offset is 4000, so an incremental event at 5200 is
   * emitted at 1200, which is 200 ms after the attach event.
   */
  public long timeOffset;
  public final int parentId;
  /**
   * Maps embedded node ids to generated ones. It is cleared only when a full snapshot arrives, so
   * ids stay the same across the incremental events that follow.
   */
  public final LinkedHashMap nodeIdMap;

  /**
   * Maps embedded style ids to generated ones, with the same lifetime as nodeIdMap.
   */
  public final LinkedHashMap styleIdMap;
  /**
   * Holds -1 until the first full snapshot; after that it is the generated id of the snapshot
   * root.
   */
  public int rootNodeId;
  /**
   * Starts true. restartSession sets it false, and only a full snapshot sets it true again.
   */
  public boolean incrementalAllowed;

  public final Gson gson;
  public long startTimeMillis;

  public RrwebEventConverter(int parentId) {
    long currentTimeMillis = System.currentTimeMillis();
    this.parentId = parentId;
    this.nodeIdMap = new LinkedHashMap();
    this.styleIdMap = new LinkedHashMap();
    this.rootNodeId = -1;
    this.incrementalAllowed = true;
    this.gson = new GsonBuilder().serializeNulls().create();
    this.startTimeMillis = currentTimeMillis;
  }

  public final Object convert(EmbeddedEvent embedded) {
    ReplayEvent result;
    switch (embedded.getType()) {
      case 2:
        {
          // The maps are cleared so a new snapshot's ids are never matched to mappings left from
          // an earlier page state.
          this.nodeIdMap.clear();
          this.styleIdMap.clear();
          JsonObject fullNode = embedded.getData().getAsJsonObject("node");
          // Mapping runs first, so the root id read next is already the generated id.
          mapNodeIds(fullNode);
          int newRootId = fullNode.get("").getAsInt();
          this.rootNodeId = newRootId;
          // Every node in the tree whose type is not 0 gets the generated root id, unless it
          // already has one.
          addRootIdRecursively(fullNode, newRootId);
          JsonObject addItem = new JsonObject();
          addItem.addProperty("parentId", this.parentId);
          addItem.add("node", fullNode);
          JsonObject data = new JsonObject();
          data.addProperty("source", 0);
          JsonArray adds = new JsonArray();
          adds.add(addItem);
          data.add("adds", adds);
          data.add("removes", new JsonArray());
          data.add("texts", new JsonArray());
          data.add("attributes", new JsonArray());
          data.addProperty("isAttachIframe", true);
          this.timeOffset = embedded.getTimestamp() - this.startTimeMillis;
          // Emitted as type 3 with source 0 at startTimeMillis, so the embedded tree is added as a
          // mutation under parentId and not as a separate full snapshot.
          result = new ReplayEvent(this.startTimeMillis, -1L, 3, data);
          this.incrementalAllowed = true;
          break;
        }
      case 3:
        {
          if (this.incrementalAllowed) {
            int sourceId = embedded.getData().get("source").getAsInt();
            // An unknown source id gives a null lookup, which selects the default branch; that
            // branch only shifts the timestamp.
            IncrementalSource source = (IncrementalSource) IncrementalSource.byId.get(sourceId);
            long mappedTimestamp = embedded.getTimestamp() - this.timeOffset;
            switch (source != null ? IncrementalSourceSwitchMap.ORDINALS[source.ordinal()] : -1) {
              case 1:
                {
                  // Each branch below edits the embedded data in place, and the returned event
                  // reuses that same JsonObject.
                  JsonArray adds = embedded.getData().getAsJsonArray("adds");
                  JsonArray removes = embedded.getData().getAsJsonArray("removes");
                  JsonArray attributes = embedded.getData().getAsJsonArray("attributes");
                  JsonArray texts = embedded.getData().getAsJsonArray("texts");
                  for (var item : adds) {
                    // Sibling and parent references are remapped before the added subtree. The
                    // subtree then gets new ids and the current rootNodeId.
                    remapIds(
                        item.getAsJsonObject(),
                        CollectionsKt.listOf(new String[] {"parentId", "nextId", "previousId"}),
                        this.nodeIdMap);
                    JsonObject node = item.getAsJsonObject().get("node").getAsJsonObject();
                    mapNodeIds(node);
                    addRootIdRecursively(node, this.rootNodeId);
                  }
                  for (var item : removes) {
                    remapIds(
                        item.getAsJsonObject(),
                        CollectionsKt.listOf(new String[] {"parentId", ""}),
                        this.nodeIdMap);
                  }
                  for (var item : attributes) {
                    remapIds(item.getAsJsonObject(), CollectionsKt.listOf(""), this.nodeIdMap);
                  }
                  for (var item : texts) {
                    remapIds(item.getAsJsonObject(), CollectionsKt.listOf(""), this.nodeIdMap);
                  }
                  result =
                      new ReplayEvent(
                          mappedTimestamp, -1L, embedded.getType(), embedded.getData());
                  break;
                }
              case 2:
              case 3:
              case 4:
                {
                  // Each position entry has its node id remapped.
                  for (var pos : embedded.getData().getAsJsonArray("positions")) {
                    JsonObject posObj = pos.getAsJsonObject();
                    remapIds(posObj, CollectionsKt.listOf(""), this.nodeIdMap);
                  }
                  result =
                      new ReplayEvent(
                          mappedTimestamp, -1L, embedded.getType(), embedded.getData());
                  break;
                }
              case 5:
                {
                  // No event is produced; after the switch this becomes a NoRrwebEventError
                  // wrapper.
                  result = null;
                  break;
                }
              case 6:
              case 7:
              case 8:
              case 9:
              case 10:
                {
                  remapIds(embedded.getData(), CollectionsKt.listOf(""), this.nodeIdMap);
                  result =
                      new ReplayEvent(
                          mappedTimestamp, -1L, embedded.getType(), embedded.getData());
                  break;
                }
              case 11:
              case 12:
                {
                  remapIds(embedded.getData(), CollectionsKt.listOf(""), this.nodeIdMap);
                  // The styleId is remapped with the style map, separately from node ids.
                  remapIds(embedded.getData(), CollectionsKt.listOf("styleId"), this.styleIdMap);
                  result =
                      new ReplayEvent(
                          mappedTimestamp, -1L, embedded.getType(), embedded.getData());
                  break;
                }
              case 13:
                {
                  remapIds(embedded.getData(), CollectionsKt.listOf(""), this.nodeIdMap);
                  JsonArray newStyleIds = new JsonArray();
                  JsonArray rawStyleIds = embedded.getData().getAsJsonArray("styleIds");
                  // Repeated style ids map to one generated id. For example, [4, 4] with no
                  // existing mapping becomes two copies of the same new id.
                  for (var styleIdVal : rawStyleIds) {
                    int styleIdInt = styleIdVal.getAsInt();
                    Object mappedStyleId = this.styleIdMap.get(styleIdInt);
                    if (mappedStyleId == null) {
                      mappedStyleId = IdGenerator.nextId();
                      this.styleIdMap.put(styleIdInt, mappedStyleId);
                    }
                    newStyleIds.add((Number) mappedStyleId);
                  }
                  embedded.getData().add("styleIds", newStyleIds);
                  var stylesNode = embedded.getData().get("styles");
                  // A missing or JSON-null styles entry is skipped; otherwise each style's styleId
                  // is remapped.
                  if (stylesNode != null && !stylesNode.isJsonNull()) {
                    JsonArray styles = stylesNode.getAsJsonArray();
                    for (var style : styles) {
                      remapIds(style.getAsJsonObject(), CollectionsKt.listOf("styleId"), this.styleIdMap);
                    }
                  }
                  result =
                      new ReplayEvent(
                          mappedTimestamp, -1L, embedded.getType(), embedded.getData());
                  break;
                }
              case 14:
                {
                  result =
                      new ReplayEvent(
                          mappedTimestamp, -1L, embedded.getType(), embedded.getData());
                  break;
                }
              case 15:
                {
                  JsonArray ranges = embedded.getData().getAsJsonArray("ranges");
                  for (var range : ranges) {
                    JsonObject rangeObj = range.getAsJsonObject();
                    // Range start and end are remapped as node ids.
                    remapIds(rangeObj, CollectionsKt.listOf(new String[] {"start", "end"}), this.nodeIdMap);
                  }
                  result =
                      new ReplayEvent(
                          mappedTimestamp, -1L, embedded.getType(), embedded.getData());
                  break;
                }
              default:
                {
                  result =
                      new ReplayEvent(
                          mappedTimestamp, -1L, embedded.getType(), embedded.getData());
                  break;
                }
            }
            if (result == null) {
              return new ExceptionWrapper(
                  new NoRrwebEventError("Viewport resize events do not produce any rrweb events"));
            }
          } else {
            // Inside this branch the type is always 3, so an incremental event that arrives after
            // restartSession and before a full snapshot is rejected here.
            if (embedded.getType() == 3) {
              return new ExceptionWrapper(
                  new IncrementalBeforeFullError("Incremental snapshot received before full snapshot"));
            } else {
              return new ExceptionWrapper(
                  new UnsupportedEventTypeError(
                      "Unsupported event type: " + embedded.getType()));
            }
          }
          break;
        }
      default:
        {
          // Any type other than 2 or 3 is returned as an error wrapper, not as an event.
          return new ExceptionWrapper(
              new UnsupportedEventTypeError(
                  "Unsupported event type: " + embedded.getType()));
        }
    }
    return result;
  }

  // Replaces the ids under the given keys with generated ones, reusing earlier mappings.
  public static void remapIds(JsonObject json, List<String> keys, Map<Integer, Integer> idMap) {
    List<String> listKeys = keys;
    Map<Integer, Integer> map = idMap;
    for (var k : listKeys) {
      if (!json.has(k) || json.get(k).isJsonNull()) {
        continue;
      }
      JsonElement jsonElement = json.get(k);
      Integer id = jsonElement.getAsNumber().intValue();
      Integer newId = map.get(id);
      if (newId == null) {
        newId = IdGenerator.nextId();
        map.put(id, newId);
      }
      json.addProperty(k, newId);
    }
  }

  public static void addRootIdRecursively(JsonObject json, int rootId) {
    // Add rootId to this node if not present
    if (json.has("type")) {
      JsonElement typeEl = json.get("type");
      int type = typeEl.getAsInt();
      if ((type != 0) && !json.has("rootId")) {
        json.addProperty("rootId", rootId);
      }
    }
    // Recursion only follows childNodes when it is a JSON array; each child must be a JSON object.
    if (json.has("childNodes") && json.get("childNodes") instanceof JsonArray) {
      JsonArray children = json.getAsJsonArray("childNodes");
      int len = children.size();
      for (int i = 0; i < len; ++i) {
        JsonElement child = children.get(i);
        JsonObject childObj = child.getAsJsonObject();
        addRootIdRecursively(childObj, rootId);
      }
    }
  }

  public final void mapNodeIds(JsonObject json) {
    // The node's own id and rootId are remapped before its children, depth first. A childNodes
    // value that is not an array makes getAsJsonArray throw.
    remapIds(json, CollectionsKt.listOf(new String[] {"", "rootId"}), this.nodeIdMap);
    if (json.has("childNodes")) {
      JsonArray children = json.getAsJsonArray("childNodes");
      int sz = children.size();
      for (int i = 0; i < sz; ++i) {
        JsonObject child = children.get(i).getAsJsonObject();
        mapNodeIds(child);
      }
    }
  }

  public static void restartSession(RrwebEventConverter converter) {
    // The maps are left as they are here; the next full snapshot clears them and sets
    // incrementalAllowed to true again.
    converter.startTimeMillis = System.currentTimeMillis();
    converter.timeOffset = 0L;
    converter.incrementalAllowed = false;
  }
}
