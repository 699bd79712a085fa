/*
 * Holds an XML pull parser for vector-drawable attributes and collects the configuration-change
 * flags of every TypedArray read through it. getNamedFloat reads a float only when the parser
 * reports the named attribute, and otherwise returns the default. In both cases it ORs the array's
 * changing configurations into changingConfigs. Equality and hashing combine the parser and the
 * collected flags.
 */
package drawable.vector;

import app.adapter.CompatDelegate;

import app.errors.ErrorFactory;

import app.text.StringUtils;

import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import androidx.core.content.res.TypedArrayUtils;

public final class AndroidVectorParser {

  public final XmlPullParser xmlParser;
  public final CompatDelegate state;

  /**
   * Bit set of configuration changes that starts at 0 and only grows, because addConfig ORs flags
   * in and nothing clears them.
   */
  public int changingConfigs;

  public AndroidVectorParser(XmlResourceParser xmlParser) {
    this.xmlParser = xmlParser;
    changingConfigs = 0;

    float[] value = new float[4 * 16];
    state =
        new CompatDelegate();
    state.delegate = value;
  }

  public final void addConfig(int newConfig) {
    changingConfigs |= newConfig;
  }

  public final float getNamedFloat(TypedArray typedArray, String named, int index,
      float defaultValue) {
    final boolean hasAttribute = TypedArrayUtils.hasAttribute(xmlParser, named);

    float ret = hasAttribute ? typedArray.getFloat(index, defaultValue) : defaultValue;
    // This runs even when the default is returned, so the flags cover every array consulted, not
    // just those that supplied a value.
    addConfig(typedArray.getChangingConfigurations());
    return ret;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AndroidVectorParser)) {
      return false;
    }
    AndroidVectorParser that = (AndroidVectorParser) other;
    if (!StringUtils.areEqual(xmlParser, that.xmlParser)) {
      return false;
    }
    if (changingConfigs != that.changingConfigs) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = xmlParser.hashCode();
    result = 31 * result + changingConfigs;
    return result;
  }

  @Override
  public final String toString() {
    return ErrorFactory.appendAndToString(
        new StringBuilder("AndroidVectorParser(xmlParser=").append(xmlParser).append(", config="),
        changingConfigs, ")");
  }
}
