/*
 * Declares how Typeface objects are made from a resource, from font-provider results, or from a
 * parsed font-family XML entry. Subclasses supply each abstract factory. The list-based fallback
 * variant throws unless a subclass overrides it.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;

public abstract class TypefaceBuilder {

	public TypefaceBuilder() {
		new ConcurrentHashMap<>();
	}

	public abstract Typeface createFromResource(Context context, Resources resources, int id, String path);

	public Typeface createFromFontInfoWithFallback(Context context, List<FontInfo> fonts, int style) {
		// Default for builders that do not support fallback lists; calling it on such a builder
		// throws IllegalStateException.
		throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
	}

	public abstract Typeface createFromFontInfo(Context context, FontInfo[] fontInfoArr, int style);

	public abstract Typeface createFromFamilyXml(Context context, FontFamilyFilesResourceEntry family, Resources resources, int style);
}
