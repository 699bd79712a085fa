package ebml;

import androidx.media3.common.ParserException;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Receives the elements of an EBML (Matroska) stream, by element id: unsigned integer values,
 * and binary elements, whose contentSize bytes it reads from input itself.
 */
public interface ElementHandler {
    void setElementValue(int id, long value) throws ParserException;

    void readBinaryElement(int id, int contentSize, ExtractorInput input) throws IOException;
}
