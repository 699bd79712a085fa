/*
 * Holds one of two unrelated states in shared fields. The diff constructor stores diagonals,
 * per-item status arrays and the DiffUtil.Callback. The view constructor stores a device row's
 * container, icon and label. For a diff, the constructor marks matched and moved items, then
 * dispatchUpdates walks the diagonals from the end and reports removals, insertions, moves and
 * changes through a BaseProbe that merges adjacent events, pairing moves via findAndRemoveSnake.
 * bindDeviceName uses the view state and reuses the size and dirty fields as caches for the icon,
 * the tint and the first-bind status.
 */
package app.diff;

import app.text.StringUtils;

import androidx.recyclerview.widget.ListUpdateCallback;

import app.probe.BaseProbe;
import androidx.recyclerview.widget.DiffUtil;


import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DiffResult {
    /**
     * The diagonal list in the diff state, or the row LinearLayout in the view state.
     */
    public final Object container;
    /**
     * The old-list status array for a diff, or the device icon ImageView.
     */
    public final Object bindingRecord;
    /**
     * The new-list status array for a diff, or the name TextView.
     */
    public final Object labelSlot;
    /**
     * The DiffUtil.Callback for a diff; in the view state, the last name written to the label.
     */
    public Object deviceNameSlot;
    /**
     * Old and new list sizes for a diff. bindDeviceName reuses them as the current icon resource
     * and tint, and reuses dirty as whether a tint has been applied.
     */
    public int lastOldSize;
    public int lastNewSize;
    public boolean dirty;

    /**
     * Both status arrays must be at least as long as the old and new lists, since every item
     * position is written into them.
     */
    public DiffResult(DiffUtil.Callback callback, ArrayList diagonals, int[] oldItemStatuses, int[] newItemStatuses) {
        this.container = diagonals;
        this.bindingRecord = oldItemStatuses;
        this.labelSlot = newItemStatuses;
        Arrays.fill(oldItemStatuses, 0);
        Arrays.fill(newItemStatuses, 0);
        this.deviceNameSlot = callback;
        int oldSize = this.lastOldSize = callback.getOldListSize();
        int newSize = this.lastNewSize = callback.getNewListSize();
        this.dirty = true;
        Diagonal first;
        if (diagonals.isEmpty()) {
            first = null;
        } else {
            first = (Diagonal) diagonals.get(0);
        }
        // 保证首尾各有一个空的对角线作为边界
        if (first == null || first.oldPos != 0 || first.newPos != 0) {
            diagonals.add(0, new Diagonal(0, 0, 0));
        }
        // The end diagonal is added unconditionally so the tail after the last real diagonal
        // becomes a gap that the move search and dispatchUpdates visit.
        diagonals.add(new Diagonal(oldSize, newSize, 0));
        // 对角线上的项：1 表示内容相同，2 表示内容有变化；高位存放在另一列表中的位置
        int size = diagonals.size();
        int index = 0;
        while (index < size) {
            Diagonal diagonal = (Diagonal) diagonals.get(index);
            index++;
            for (int k = 0; k < diagonal.count; k++) {
                int oldItemPos = diagonal.oldPos + k;
                int newItemPos = diagonal.newPos + k;
                int flag;
                if (callback.areContentsTheSame(oldItemPos, newItemPos)) {
                    flag = 1;
                } else {
                    flag = 2;
                }
                // Example: old 3 matched to new 5 with equal contents stores 5<<4|1 = 81 in the
                // old array and 3<<4|1 = 49 in the new one.
                oldItemStatuses[oldItemPos] = newItemPos << 4 | flag;
                newItemStatuses[newItemPos] = oldItemPos << 4 | flag;
            }
        }
        // 查找被移动的项：8 表示仅移动，4 表示移动且内容有变化
        if (dirty) {
            int diagonalCount = diagonals.size();
            int oldItemPos = 0;
            int diagonalIndex = 0;
            while (diagonalIndex < diagonalCount) {
                Diagonal diagonal = (Diagonal) diagonals.get(diagonalIndex);
                diagonalIndex++;
                int diagonalStart;
                while (true) {
                    diagonalStart = diagonal.oldPos;
                    if (oldItemPos >= diagonalStart) {
                        break;
                    }
                    // A zero status means the old item lies on no diagonal and is not yet paired.
                    // It is compared against each unpaired new item in the gaps between diagonals,
                    // and the first one the callback reports as the same item wins.
                    if (oldItemStatuses[oldItemPos] == 0) {
                        int searchCount = diagonals.size();
                        int searchIndex = 0;
                        int newItemPos = 0;
                        search:
                        while (searchIndex < searchCount) {
                            Diagonal candidate = (Diagonal) diagonals.get(searchIndex);
                            while (true) {
                                int candidateStart = candidate.newPos;
                                if (newItemPos >= candidateStart) {
                                    // On reaching a diagonal, newItemPos jumps past its items,
                                    // since those new items are already matched.
                                    newItemPos = candidate.count + candidateStart;
                                    searchIndex++;
                                    break;
                                }
                                if (newItemStatuses[newItemPos] == 0 && callback.areItemsTheSame(oldItemPos, newItemPos)) {
                                    int flag;
                                    if (callback.areContentsTheSame(oldItemPos, newItemPos)) {
                                        flag = 8;
                                    } else {
                                        flag = 4;
                                    }
                                    oldItemStatuses[oldItemPos] = newItemPos << 4 | flag;
                                    newItemStatuses[newItemPos] = flag | oldItemPos << 4;
                                    break search;
                                }
                                newItemPos++;
                            }
                        }
                    }
                    oldItemPos++;
                }
                // Skip the diagonal's own old items before scanning the next gap.
                oldItemPos = diagonal.count + diagonalStart;
            }
        }
    }

    public DiffResult(LinearLayout container, ImageView icon, TextView label) {
        this.container = container;
        this.bindingRecord = icon;
        this.labelSlot = label;
    }

    // 派发差量更新
    public void dispatchUpdates(final ListUpdateCallback adapter) {
        int[] oldItemStatuses = (int[]) this.bindingRecord;
        ArrayList diffSteps = (ArrayList) this.container;
        // The walk runs from the end of both lists toward the start, so each reported position
        // stays valid in the adapter's current state, because edits at higher indices never shift
        // lower ones. startOld tracks the current list size as removals and insertions are
        // emitted.
        int startOld = this.lastOldSize;
        DiffUtil.Callback callback = (DiffUtil.Callback) this.deviceNameSlot;

        BaseProbe batchingAdapterUpdateCallback = new BaseProbe(adapter);
        ArrayDeque postponedUpdates = new ArrayDeque();
        int oldPos = startOld;
        int newPos = this.lastNewSize;

        for (int stepI = diffSteps.size() - 1; stepI >= 0; --stepI) {
            Diagonal snake = (Diagonal) diffSteps.get(stepI);
            int endOld = snake.oldPos + snake.count;
            int endNew = snake.newPos + snake.count;

            int posInList;
            while (oldPos > endOld) {
                --oldPos;
                int status = oldItemStatuses[oldPos];
                // Flag 4 or 8 marks a moved item, and posInList is its position in the new list.
                if ((status & 12) != 0) {
                    posInList = status >> 4;
                    PostponedUpdate pendingUpdate = findAndRemoveSnake(postponedUpdates, posInList, false);
                    if (pendingUpdate != null) {
                        // Queued entries store distance from the end of the list, which edits at
                        // lower indices leave unchanged, so subtracting it from the current size
                        // recovers the item's present index.
                        int previousPos = startOld - pendingUpdate.offset - 1;
                        batchingAdapterUpdateCallback.move(oldPos, previousPos);
                        if ((status & 4) != 0) {
                            batchingAdapterUpdateCallback.notifyChanged(previousPos, 1, callback.getChangePayload(oldPos, posInList));
                        }
                    } else {
                        // The matching insertion has not been reached yet, so the removal is
                        // queued with its distance from the end. With size 10 and oldPos 7, the
                        // offset is 2.
                        postponedUpdates.add(new PostponedUpdate(oldPos, startOld - oldPos - 1, true));
                    }
                } else {
                    // 与相邻的删除事件合并，否则先派发上一个事件
                    int lastPosition;
                    // Example: a pending removal at 7 followed by oldPos 6 becomes one removal at
                    // 6 with count 2.
                    if (batchingAdapterUpdateCallback.lastEventType == 2
                            && (lastPosition = batchingAdapterUpdateCallback.lastEventPosition) >= oldPos
                            && lastPosition <= oldPos + 1) {
                        batchingAdapterUpdateCallback.lastEventCount++;
                        batchingAdapterUpdateCallback.lastEventPosition = oldPos;
                    } else {
                        batchingAdapterUpdateCallback.flush();
                        batchingAdapterUpdateCallback.lastEventPosition = oldPos;
                        batchingAdapterUpdateCallback.lastEventCount = 1;
                        batchingAdapterUpdateCallback.lastEventType = 2;
                    }
                    // The current list is now one item shorter.
                    --startOld;
                }
            }

            while (newPos > endNew) {
                --newPos;
                int status = ((int[]) this.labelSlot)[newPos];
                if ((status & 12) != 0) {
                    posInList = status >> 4;
                    PostponedUpdate pendingUpdate = findAndRemoveSnake(postponedUpdates, posInList, true);
                    if (pendingUpdate == null) {
                        // startOld - oldPos is the inserted item's distance from the end once the
                        // insertion is counted, which matches the size-minus-offset-minus-one
                        // recovery used for moves.
                        postponedUpdates.add(new PostponedUpdate(newPos, startOld - oldPos, false));
                    } else {
                        int previousStart = startOld - pendingUpdate.offset - 1;
                        // A queued removal of the same item becomes a move from its recovered
                        // index to oldPos, with a change notice at the destination when the
                        // contents differ.
                        batchingAdapterUpdateCallback.move(previousStart, oldPos);
                        if ((status & 4) != 0) {
                            batchingAdapterUpdateCallback.notifyChanged(oldPos, 1, callback.getChangePayload(posInList, newPos));
                        }
                    }
                } else {
                    // 与相邻的插入事件合并，否则先派发上一个事件
                    int lastPosition = batchingAdapterUpdateCallback.lastEventPosition;
                    // An insertion at oldPos merges if it falls between the pending insertion's
                    // start and just past its end. For example, pending at 4 with count 2 accepts
                    // positions 4 to 6.
                    if (batchingAdapterUpdateCallback.lastEventType == 1
                            && oldPos >= lastPosition
                            && oldPos <= lastPosition + batchingAdapterUpdateCallback.lastEventCount) {
                        batchingAdapterUpdateCallback.lastEventCount++;
                        batchingAdapterUpdateCallback.lastEventPosition = Math.min(oldPos, lastPosition);
                    } else {
                        batchingAdapterUpdateCallback.flush();
                        batchingAdapterUpdateCallback.lastEventPosition = oldPos;
                        batchingAdapterUpdateCallback.lastEventCount = 1;
                        batchingAdapterUpdateCallback.lastEventType = 1;
                    }
                    ++startOld;
                }
            }

            // Move to the diagonal's start; the next iteration's gaps lie before it.
            oldPos = snake.oldPos;
            newPos = snake.newPos;

            for (int j = 0; j < snake.count; ++j) {
                posInList = oldPos + j;
                // Low four bits equal to exactly 2 mean matched in place with changed contents;
                // moved items got their change notice together with their move.
                if ((oldItemStatuses[posInList] & 15) == 2) {
                    batchingAdapterUpdateCallback.notifyChanged(posInList, 1, callback.getChangePayload(posInList, newPos + j));
                }
            }
        }

        // Sends the last merged event, which is held back until a non-adjacent event arrives or
        // the walk ends.
        batchingAdapterUpdateCallback.flush();
    }

    // 在后延队列中查找并移除匹配的移动记录
    public static PostponedUpdate findAndRemoveSnake(ArrayDeque postponedUpdates, int posInList, boolean removal) {
        PostponedUpdate snake = null;
        Iterator<?> iter = postponedUpdates.iterator();

        while (iter.hasNext()) {
            PostponedUpdate next = (PostponedUpdate) iter.next();
            if (next.position == posInList && next.removal == removal) {
                snake = next;
                iter.remove();
                break;
            }
        }

        while (iter.hasNext()) {
            PostponedUpdate next = (PostponedUpdate) iter.next();
            if (removal) {
                --next.offset;
            } else {
                ++next.offset;
            }
        }

        return snake;
    }

    // 绑定设备名称：名称为空或为"未知设备"时隐藏；名称含"平板"或 pad 时显示平板图标
    public void bindDeviceName(int color, String deviceName) {
        ImageView icon = (ImageView) this.bindingRecord;
        TextView label = (TextView) this.labelSlot;
        View container = (LinearLayout) this.container;
        // Visibility 8 and 0 are View.GONE and View.VISIBLE. deviceName must be non-null, since
        // length() is called on it.
        if (deviceName.length() == 0 || deviceName.equals("\u672a\u77e5\u8bbe\u5907")) {
            container.setVisibility(8);
            return;
        }
        int i = 0;
        container.setVisibility(0);
        // deviceNameSlot caches the last written name so setText runs only when the name changes.
        if (!StringUtils.areEqual((String) this.deviceNameSlot, deviceName)) {
            label.setText(deviceName);
            this.deviceNameSlot = deviceName;
        }
        int iconRes;
        pick: {
            if (deviceName.length() != 0) {
                tablet: {
                    if (deviceName.indexOf("\u5e73\u677f") < 0) {
                        // Checks each three-character window for p, a, d in either case, and names
                        // shorter than three characters get the phone icon. For a name beginning
                        // i, P, a, d, the window at index 1 matches and the tablet icon is chosen.
                        int lastStart = deviceName.length() - 3;
                        if (lastStart >= 0) {
                            while (true) {
                                char first = deviceName.charAt(i);
                                if (first == 'p' || first == Character.toUpperCase('p')) {
                                    char second = deviceName.charAt(i + 1);
                                    if (second == 'a' || second == Character.toUpperCase('a')) {
                                        char third = deviceName.charAt(i + 2);
                                        if (third == 'd' || third == Character.toUpperCase('d')) {
                                            break tablet;
                                        }
                                    }
                                }
                                if (i == lastStart) {
                                    break;
                                }
                                i++;
                            }
                        }
                        iconRes = R.drawable.ic_phone;
                        break pick;
                    }
                }
                iconRes = R.drawable.ic_pad;
            } else {
                iconRes = R.drawable.ic_phone;
            }
        }
        // lastOldSize caches the icon resource; it starts at 0, so the first bind always sets the
        // image.
        if (lastOldSize != iconRes) {
            icon.setImageResource(iconRes);
            lastOldSize = iconRes;
        }
        // dirty stays false after the view constructor until a tint is applied, so the first bind
        // always tints, even when the color equals the initial lastNewSize of 0.
        if (dirty && this.lastNewSize == color) {
            return;
        }
        icon.setColorFilter(color);
        label.setTextColor(color);
        this.lastNewSize = color;
        dirty = true;
    }
}
