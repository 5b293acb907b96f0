/*
 * Slot-table operation that moves a later sibling group in front of the writer's current group.
 * execute reads a sibling offset from its first int argument and walks that many siblings forward.
 * It then opens room at the current group and copies the target's group records and slot data into
 * it. Next it rebases the copied data anchors and relocates anchors into the new range. Finally it
 * removes the old slot copy. The writer must not be inserting, and the offset must be
 * non-negative.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

public final class GroupMover extends GroupMoveBase {
    public static final GroupMover INSTANCE = new GroupMover(1, 0, 2);

    public GroupMover(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void execute(OperationArgs args, NodeApplier applier, SlotTableWriter writer, LifecycleTracker tracker, OperationErrorContext errorContext) {
        int group = args.getInt(0);
        if (writer.insertCount != 0) {
            ErrorHandler.fail("Cannot move a group while inserting");
        }
        if (group < 0) {
            ErrorHandler.fail("Parameter offset is out of bounds");
        }
        // Offset 0 targets the current group itself, so nothing is moved.
        if (group != 0) {
            int groupSize = writer.currentGroup;
            int currentGroup = writer.parent;
            int size = writer.currentGroupEnd;
            int i = groupSize;
            int[] groups;
            // Skip forward over the requested number of sibling groups
            while (true) {
                groups = writer.groups;
                if (group <= 0) {
                    break;
                }
                // Field 3 of each five-int group record is read as the group's size, so adding it
                // jumps to the next sibling. For example, with current group 10, offset 2 and
                // siblings sized 3 and 4, i goes 10, 13, 17.
                i += groups[(writer.groupIndexToAddress(i) * 5) + 3];
                // Passing the parent's end means there are fewer siblings than the offset asks
                // for.
                if (i > size) {
                    ErrorHandler.fail("Parameter offset is out of bounds");
                }
                group--;
            }
            int moveLen = groups[(writer.groupIndexToAddress(i) * 5) + 3];
            int[] groups2 = writer.groups;
            int dataStart = writer.dataIndex(writer.groupIndexToAddress(writer.currentGroup), groups2);
            int[] groups3 = writer.groups;
            int moveDataStart = writer.dataIndex(writer.groupIndexToAddress(i), groups3);
            int[] groups4 = writer.groups;
            int moveEnd = i + moveLen;
            int moveDataEnd = writer.dataIndex(writer.groupIndexToAddress(moveEnd), groups4);
            int moveDataLen = moveDataEnd - moveDataStart;
            // Slots and groups are inserted at the current position first. This shifts the target
            // forward by moveLen, so its records are then read from moveEnd, which is i + moveLen.
            // With i 17 and size 2, records 19 and 20 are copied into 10 and 11.
            writer.insertSlots(moveDataLen, Math.max(writer.currentGroup - 1, 0));
            writer.insertGroups(moveLen);
            int[] groups5 = writer.groups;
            int moveAddress = writer.groupIndexToAddress(moveEnd) * 5;
            ArraysKt.copyInto(groups5, groups5, writer.groupIndexToAddress(groupSize) * 5, moveAddress, (moveLen * 5) + moveAddress);
            if (moveDataLen > 0) {
                Object[] slots = writer.slots;
                int from = writer.dataIndexToDataAddress(moveDataStart + moveDataLen);
                // The target's slot data has shifted by moveDataLen as well, so it is copied from
                // the shifted range into the newly opened slots at dataStart.
                System.arraycopy(slots, from, slots, dataStart, writer.dataIndexToDataAddress(moveDataEnd + moveDataLen) - from);
            }
            int newMoveDataStart = moveDataStart + moveDataLen;
            int dataDelta = newMoveDataStart - dataStart;
            int gapStart = writer.slotsGapStart;
            int gapLen = writer.slotsGapLen;
            int capacity = writer.slots.length;
            int gapOwner = writer.slotsGapOwner;
            int end = groupSize + moveLen;
            // Each copied record still holds its old data position. dataDelta is subtracted so
            // that the record points into the new slots, and the index is then turned back into
            // anchor form from the gap start, the gap length and the slot capacity.
            for (int index = groupSize; index < end; index++) {
                int address = writer.groupIndexToAddress(index);
                groups5[(address * 5) + 4] = SlotTableWriter.dataIndexToDataAnchor(SlotTableWriter.dataIndexToDataAnchor(writer.dataIndex(address, groups5) - dataDelta, gapOwner < address ? 0 : gapStart, gapLen, capacity), writer.slotsGapStart, writer.slotsGapLen, writer.slots.length);
            }
            int moveRangeEnd = moveEnd + moveLen;
            int tableSize = writer.getSize();
            int anchorIndex = AnchorSearch.locationOf(writer.anchors, moveEnd, tableSize);
            ArrayList movedAnchors = new ArrayList();
            // Anchors that point into the target's shifted range are pulled out of the sorted
            // list; the loop stops at the first anchor outside that range.
            if (anchorIndex >= 0) {
                while (anchorIndex < writer.anchors.size()) {
                    SlotAnchor anchor = (SlotAnchor) writer.anchors.get(anchorIndex);
                    int location = writer.anchorIndex(anchor);
                    if (location < moveEnd || location >= moveRangeEnd) {
                        break;
                    }
                    movedAnchors.add(anchor);
                    writer.anchors.remove(anchorIndex);
                }
            }
            // Moved anchors shift by currentGroup minus moveEnd, for example 10 - 19 = -9, so 19
            // and 20 become 10 and 11.
            int offset = groupSize - moveEnd;
            int movedCount = movedAnchors.size();
            for (int j = 0; j < movedCount; j++) {
                SlotAnchor anchor = (SlotAnchor) movedAnchors.get(j);
                int newLocation = writer.anchorIndex(anchor) + offset;
                if (newLocation >= writer.groupGapStart) {
                    // Locations at or past the group gap are stored as negative distances from the
                    // table end: with size 100, location 60 becomes -40.
                    anchor.location = -(tableSize - newLocation);
                } else {
                    anchor.location = newLocation;
                }
                // Reinserting at the searched position keeps the anchor list sorted.
                int insertIndex = AnchorSearch.locationOf(writer.anchors, newLocation, tableSize);
                writer.anchors.add(insertIndex, anchor);
            }
            // Every anchor in the old range was already moved, so finding one still there to
            // remove is reported as a failure.
            if (writer.removeAnchors(moveEnd, moveLen)) {
                ErrorHandler.fail("Unexpectedly removed anchors");
            }
            writer.fixParentAnchorsFor(currentGroup, writer.currentGroupEnd, groupSize);
            if (moveDataLen > 0) {
                // Drops the old copy of the moved slot data, which now sits at newMoveDataStart.
                writer.removeSlots(newMoveDataStart, moveDataLen, moveEnd - 1);
            }
        }
    }
}
