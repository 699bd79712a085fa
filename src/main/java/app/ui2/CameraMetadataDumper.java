/*
 * Appends a titled listing of a map to the given builder. An empty map produces the single line
 * "title: (None)". Otherwise each entry becomes a pair of key name and value text, and the pairs
 * are sorted with ComparatorByKind and written one per line.
 */
package app.ui2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import kotlin.collections.ArraysKt;
import app.collections.ListUtils;
import app.core2.ComparatorByKind;
import app.core2.SwitchFunction;
import kotlin.Pair;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CameraMetadataDumper {
  public static void dumpMetadata(StringBuilder str, String title, Map<?, ?> data) {
    if (data.isEmpty()) {
      str.append(title.concat(": (None)\n"));
      return;
    }
    str.append(title.concat("\n"));

    final List<Pair> entries = new ArrayList(data.size());
    for (Map.Entry<?, ?> entry : data.entrySet()) {
      Object key = entry.getKey();
      String keyName;
      // The camera2 key types give their names through getName. Any other key goes through
      // String.valueOf, so a null key prints as "null".
      if (key instanceof CameraCharacteristics.Key) {
        keyName = ((CameraCharacteristics.Key) key).getName();
      } else if (key instanceof CaptureRequest.Key) {
        keyName = ((CaptureRequest.Key) key).getName();
      } else if (key instanceof CaptureResult.Key) {
        keyName = ((CaptureResult.Key) key).getName();
      } else {
        keyName = String.valueOf(key);
      }

      Object value = entry.getValue();
      String valueString;
      // Object arrays are joined as "[a, b]" with no item limit. Primitive arrays such as int[]
      // are not Object[] and go through String.valueOf instead.
      if (value instanceof Object[]) {
        Object[] multiVals = (Object[]) value;
        valueString = ArraysKt.joinToString(multiVals, ", ", "[", "]", -1, "...", new SwitchFunction((byte) 0));
      } else {
        valueString = String.valueOf(value);
      }

      entries.add(new Pair(keyName, valueString));
    }

    // The sorted list is a new one, and every line after it is indented by two spaces.
    List<Pair> sortedEntries =
       (List<Pair>) ListUtils.sorted(entries, new ComparatorByKind((byte) 0));
    for (Pair line : sortedEntries) {
      // Key names are padded to a fixed width of 50.
      str.append("  " + StringUtils.pad(50, (String) line.getFirst()) + " "
         + (String) line.getSecond() + "\n");
    }
  }
}
