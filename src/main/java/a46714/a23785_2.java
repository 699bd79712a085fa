package a46714;

import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A recorder of state reads (Compose runtime, obfuscated). a47170 lists each read as an
 * a37441_2 (entry, value); a36361 maps a value to the entry, or the MutableScatterSet of entries,
 * that read it; a32539 gathers the entries whose values changed (SwitchingLambda kind 2).
 */
public final class a23785_2 {
    public final List a47170 = new ArrayList();
    public final MutableScatterMap a36361 = new MutableScatterMap();
    public final MutableScatterSet a32539 = new MutableScatterSet();
}
