/*
 * Orders tab entries built from boards, turns a JSON array into a deduplicated string list, and
 * picks a default tab label. sortTabs puts saved ids first, then the rest in board order. It then
 * moves two tabs next to their anchors unless the saved order already names them.
 */
package app.ui3;

import app.galaxy.ui.BoardItem;
import app.galaxy.ui.TabEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import org.json.JSONArray;

public abstract class TabListUtils {
   public static ArrayList<TabEntry> sortTabs(ArrayList<BoardItem> boards, ArrayList<String> savedOrder) {
      // Counts boards seen so far per trimmed name, so each duplicate gets the next occurrence
      // number.
      HashMap nameCounts = new HashMap();
      LinkedHashMap entriesById = new LinkedHashMap();
      Iterator boardIterator = boards.iterator();

      while(boardIterator.hasNext()) {
         BoardItem board = (BoardItem)boardIterator.next();
         String name = board.boardName.trim();
         // Example: boards named "A" and " A " both trim to "A" and get the ids ["A",0] and
         // ["A",1].
         int occurrence = (Integer)nameCounts.getOrDefault(name, 0);
         nameCounts.put(name, occurrence + 1);
         // The id is the JSON pair [name, occurrence], so boards with the same name stay distinct
         String id = (new JSONArray()).put(name).put(occurrence).toString();
         entriesById.put(id, new TabEntry(board, id));
      }

      ArrayList result = new ArrayList();
      Iterator idIterator = savedOrder.iterator();

      while(idIterator.hasNext()) {
         // Using remove rather than get means an id repeated in savedOrder yields its entry once,
         // and ids with no board are skipped.
         TabEntry entry = (TabEntry)entriesById.remove((String)idIterator.next());
         if (entry != null) {
            result.add(entry);
         }
      }

      // Whatever savedOrder did not claim follows in original board order, because the
      // LinkedHashMap keeps insertion order.
      result.addAll(entriesById.values());
      TabEntry lifeTab = null;
      TabEntry techTab = null;
      Iterator entryIterator = result.iterator();

      while(entryIterator.hasNext()) {
         TabEntry entry = (TabEntry)entryIterator.next();
         // Only the first entry with each matching trimmed name is kept.
         if (lifeTab == null && "\u751f\u6d3b".equals(entry.tab.boardName.trim())) {
            lifeTab = entry;
         }

         if (techTab == null && "\u79d1\u6280".equals(entry.tab.boardName.trim())) {
            techTab = entry;
         }
      }

      // Unless the saved order places it, the first tab is moved right after the second one
      if (lifeTab != null && techTab != null && !savedOrder.contains(lifeTab.label)) {
         result.remove(lifeTab);
         // indexOf runs after the removal, so the insert lands right after techTab whether lifeTab
         // stood before or after it.
         result.add(result.indexOf(techTab) + 1, lifeTab);
      }

      entryIterator = result.iterator();
      TabEntry movedTab = null;
      TabEntry anchorTab = null;

      while(entryIterator.hasNext()) {
         TabEntry entry = (TabEntry)entryIterator.next();
         // Unlike the name search, there is no null check here, so the last entry with each
         // boardId wins.
         if (entry.tab.boardId == -5) {
            movedTab = entry;
         }

         if (entry.tab.boardId == -2) {
            anchorTab = entry;
         }
      }

      // Same for the board with id -5, placed right after the board with id -2
      if (movedTab != null && anchorTab != null && !savedOrder.contains(movedTab.label)) {
         result.remove(movedTab);
         result.add(result.indexOf(anchorTab) + 1, movedTab);
      }

      return result;
   }

   public static ArrayList<String> toStringList(JSONArray array) {
      LinkedHashSet uniqueValues = new LinkedHashSet();

      // Empty strings and repeats are dropped, and the LinkedHashSet keeps first-seen order, so
      // ["b","","a","b"] gives [b, a].
      for(int index = 0; index < array.length(); ++index) {
         String value = array.optString(index, "");
         if (!value.isEmpty()) {
            uniqueValues.add(value);
         }
      }

      return new ArrayList(uniqueValues);
   }

   public static String pickDefaultTabId(ArrayList<TabEntry> entries) {
      Iterator entryIterator = entries.iterator();

      TabEntry entry;
      do {
         if (!entryIterator.hasNext()) {
            String label;
            // Reached only when no entry has the matching name: the result is the first entry's
            // label, or "" for an empty list.
            if (entries.isEmpty()) {
               label = "";
            } else {
               label = ((TabEntry)entries.get(0)).label;
            }

            return label;
         }

         entry = (TabEntry)entryIterator.next();
      } while(!"\u79d1\u6280".equals(entry.tab.boardName.trim()));

      return entry.label;
   }
}
