package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Writes a slot table (Compose runtime's SlotWriter). A group is a record of five ints in groups:
 * key, node count, parent index (-1 for none), size (the group with its descendants) and data
 * anchor (where its slots start). Groups follow one another depth first, and so do their slots.
 * Both arrays keep their free room (the gap) at their ends, so a group's address is its index and
 * every data anchor is a slot index.
 */
public final class SlotTableWriter {
    public int[] groups;
    public Object[] slots;
    public final ArrayList<SlotAnchor> anchors = new ArrayList<>();
    public int groupGapStart;
    public int groupGapLen;
    public int slotsGapStart;
    public int slotsGapLen;
    /** Groups past this one would count their data from the end; here none does. */
    public int slotsGapOwner = Integer.MAX_VALUE;
    public int insertCount;
    /** The group being written, its parent, and the index past the parent's last descendant. */
    public int currentGroup;
    public int parent = -1;
    public int currentGroupEnd;

    /** A table of the first groupCount records of groups and slotCount slots of slots. */
    public SlotTableWriter(int[] groups, int groupCount, Object[] slots, int slotCount) {
        this.groups = groups;
        this.slots = slots;
        groupGapStart = groupCount;
        groupGapLen = groups.length / 5 - groupCount;
        slotsGapStart = slotCount;
        slotsGapLen = slots.length - slotCount;
        currentGroupEnd = groupCount;
    }

    public int getSize() {
        return groups.length / 5 - groupGapLen;
    }

    public int groupIndexToAddress(int index) {
        return index < groupGapStart ? index : index + groupGapLen;
    }

    /** The gap ends the data, so an index at its start (the end of the last slots) stays before it. */
    public int dataIndexToDataAddress(int index) {
        return index <= slotsGapStart ? index : index + slotsGapLen;
    }

    /** A data index as a group stores it: past gapStart it counts back from the data's end. */
    public static int dataIndexToDataAnchor(int index, int gapStart, int gapLen, int capacity) {
        return index > gapStart ? -(capacity - gapLen - index + 1) : index;
    }

    /** Where the group at address starts its slots; past the last group, the end of the data. */
    public int dataIndex(int address, int[] groups) {
        if (address >= groups.length / 5) {
            return slots.length - slotsGapLen;
        }
        int anchor = groups[address * 5 + 4];
        return anchor < 0 ? slots.length - slotsGapLen + anchor + 1 : anchor;
    }

    public int anchorIndex(SlotAnchor anchor) {
        return anchor.location < 0 ? getSize() + anchor.location : anchor.location;
    }

    /** Opens size empty slots where the current group's slots start; the groups after group move on. */
    public void insertSlots(int size, int group) {
        if (size <= 0) {
            return;
        }
        int at = dataIndex(groupIndexToAddress(currentGroup), groups);
        int used = slotsGapStart;
        if (slotsGapLen < size) {
            slots = Arrays.copyOf(slots, Math.max(slots.length * 2, used + size));
        }
        System.arraycopy(slots, at, slots, at + size, used - at);
        Arrays.fill(slots, at, at + size, null);
        slotsGapStart = used + size;
        slotsGapLen = slots.length - slotsGapStart;
        moveDataAnchors(group + 1, size);
    }

    /** Drops len slots from data index start; the groups after group move back. */
    public void removeSlots(int start, int len, int group) {
        int used = slotsGapStart;
        System.arraycopy(slots, start + len, slots, start, used - start - len);
        Arrays.fill(slots, used - len, used, null);
        slotsGapStart = used - len;
        slotsGapLen += len;
        moveDataAnchors(group + 1, -len);
    }

    private void moveDataAnchors(int firstGroup, int delta) {
        for (int index = firstGroup; index < getSize(); index++) {
            groups[groupIndexToAddress(index) * 5 + 4] += delta;
        }
    }

    /** Opens size empty group records at the current group; the groups from there on move up. */
    public void insertGroups(int size) {
        if (size <= 0) {
            return;
        }
        int count = getSize();
        int at = currentGroup;
        if (groupGapLen < size) {
            groups = Arrays.copyOf(groups, Math.max(groups.length * 2, (count + size) * 5));
        }
        System.arraycopy(groups, at * 5, groups, (at + size) * 5, (count - at) * 5);
        Arrays.fill(groups, at * 5, (at + size) * 5, 0);
        groupGapStart = count + size;
        groupGapLen = groups.length / 5 - groupGapStart;
        moveGroupIndexes(at, size);
        if (currentGroupEnd >= at) {
            currentGroupEnd += size;
        }
    }

    /** Drops the len groups from start with their anchors; true when any anchor was among them. */
    public boolean removeAnchors(int start, int len) {
        int count = getSize();
        System.arraycopy(groups, (start + len) * 5, groups, start * 5, (count - start - len) * 5);
        groupGapStart = count - len;
        groupGapLen += len;
        boolean removed = anchors.removeIf(anchor -> anchor.location >= start && anchor.location < start + len);
        moveGroupIndexes(start + len, -len);
        if (currentGroupEnd >= start + len) {
            currentGroupEnd -= len;
        }
        return removed;
    }

    /** Parent indexes and anchors at or past from move by delta, following their groups. */
    private void moveGroupIndexes(int from, int delta) {
        for (int index = 0; index < getSize(); index++) {
            int field = groupIndexToAddress(index) * 5 + 2;
            if (groups[field] >= from) {
                groups[field] += delta;
            }
        }
        for (SlotAnchor anchor : anchors) {
            if (anchor.location >= from) {
                anchor.location += delta;
            }
        }
    }

    /** Points each group from firstChild up to endGroup, and each of their descendants, at its parent. */
    public void fixParentAnchorsFor(int parent, int endGroup, int firstChild) {
        int child = firstChild;
        while (child < endGroup) {
            int address = groupIndexToAddress(child);
            groups[address * 5 + 2] = parent;
            int childEnd = child + groups[address * 5 + 3];
            fixParentAnchorsFor(child, childEnd, child + 1);
            child = childEnd;
        }
    }
}
