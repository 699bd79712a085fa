/*
 * Sends each family of same-shaped static helpers to one shared implementation, so every alias in
 * a family behaves the same and a change to that implementation reaches them all. The descriptor
 * helpers accept loose values: the private ref turns a TypeRef, a one-entry class-keyed map or any
 * other object into a TypeRef before indexing or registering it. This lets the maps from pair, put
 * and propertyMap stand wherever a descriptor is expected. The drawable, layout, spring and
 * message helpers build a new object on each call, and the class has no fields of its own.
 */
package app.typelib;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringForce;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import types.TypeLib;

/**
 * Shared one-line helpers: tagged type descriptors that classes build and register once when they
 * load (kept in {@link TypeLib}), steps of 31-based hashes, solid drawables, ellipsized text
 * layout params, spring settings and small message builders.
 */
public abstract class DrawableFactory {

    // ---- tagged type descriptors ----

    /** The descriptor of a class and its tag (a field tag or a nested descriptor). */
    public static TypeLib.TypeRef typeOf(Class<?> type, Object tag) {
        // Each of the nine (Class, Object) descriptor aliases down to step forwards unchanged to
        // this same call; only the name differs.
        return TypeLib.typeOf(type, tag);
    }

    public static TypeLib.TypeRef chain(Class<?> type, Object tag) {
        return TypeLib.typeOf(type, tag);
    }

    public static TypeLib.TypeRef bind(Class<?> type, Object tag) {
        return TypeLib.typeOf(type, tag);
    }

    public static TypeLib.TypeRef link(Class<?> type, Object tag) {
        return TypeLib.typeOf(type, tag);
    }

    /** As a one-entry property map, which register and chain read as the same descriptor. */
    public static HashMap pair(Class<?> type, Object tag) {
        // pair returns a map, not a TypeRef; ref unwraps it later, so pair(Foo.class, t) and
        // typeOf(Foo.class, t) both reach TypeLib.typeOf(Foo.class, t).
        return propertyMap(type, tag);
    }

    public static TypeLib.TypeRef wrap(Class<?> type, Object tag) {
        return TypeLib.typeOf(type, tag);
    }

    public static TypeLib.TypeRef build(Class<?> type, Object tag) {
        return TypeLib.typeOf(type, tag);
    }

    public static TypeLib.TypeRef withKey(Class<?> type, Object tag) {
        return TypeLib.typeOf(type, tag);
    }

    public static TypeLib.TypeRef tagged(Class<?> type, Object tag) {
        return TypeLib.typeOf(type, tag);
    }

    public static TypeLib.TypeRef step(Class<?> type, Object tag) {
        return TypeLib.typeOf(type, tag);
    }

    /** The same descriptor standing at another index of its parent. */
    public static TypeLib.TypeRef withIndex(Object ref, int index) {
        // depth, order, tag and level in the aliases below are all passed as the index, and every
        // alias first normalises ref through ref().
        return TypeLib.withIndex(ref(ref), index);
    }

    public static TypeLib.TypeRef withDepth(Object ref, int depth) {
        return TypeLib.withIndex(ref(ref), depth);
    }

    public static TypeLib.TypeRef withOrder(Object ref, int order) {
        return TypeLib.withIndex(ref(ref), order);
    }

    public static TypeLib.TypeRef withTag(Object ref, int tag) {
        return TypeLib.withIndex(ref(ref), tag);
    }

    public static TypeLib.TypeRef nest(Object ref, int level) {
        return TypeLib.withIndex(ref(ref), level);
    }

    public static TypeLib.TypeRef then(Object ref, int index) {
        return TypeLib.withIndex(ref(ref), index);
    }

    /**
     * Overload note: step(Foo.class, 2) and chain(Foo.class, 2) with an int argument bind to these
     * (Object, int) forms, because they need no boxing. Foo.class then goes through ref as a plain
     * value, giving typeOf(Class.class, Foo.class) indexed at 2.
     */
    public static TypeLib.TypeRef step(Object ref, int index) {
        return TypeLib.withIndex(ref(ref), index);
    }

    public static TypeLib.TypeRef chain(Object ref, int index) {
        return TypeLib.withIndex(ref(ref), index);
    }

    /** Registers a descriptor once (see {@link TypeLib#register}). */
    public static void build(Object ref) {
        // With one argument, build(Foo.class) picks this registering overload, not the
        // two-argument descriptor builder.
        TypeLib.register(ref(ref));
    }

    public static void register(Object ref) {
        TypeLib.register(ref(ref));
    }

    public static void setChain(Object ref) {
        TypeLib.register(ref(ref));
    }

    public static void finish(Object ref) {
        TypeLib.register(ref(ref));
    }

    public static void seal(Object ref) {
        TypeLib.register(ref(ref));
    }

    /** A one-entry property map: the class mapped to its tag. */
    public static HashMap propertyMap(Class<?> type, Object tag) {
        // A new map on each call, so callers may add entries; a map with more than one entry is no
        // longer read by ref as a single descriptor.
        HashMap map = new HashMap();
        map.put(type, tag);
        return map;
    }

    public static HashMap put(Class<?> type, Object tag) {
        return propertyMap(type, tag);
    }

    /** A read-only copy of a property map. */
    public static Map toProperties(Map map) {
        // The argument is copied first, so later changes to it do not show through; any put on the
        // result throws UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static Map toMap(Map map) {
        return toProperties(map);
    }

    /**
     * Order matters: an existing TypeRef is returned as it is, before the map and fallback cases.
     */
    private static TypeLib.TypeRef ref(Object value) {
        if (value instanceof TypeLib.TypeRef) {
            return (TypeLib.TypeRef) value;
        }
        // Only a map of exactly one entry whose key is a Class is read as a descriptor. For
        // example, {String.class → 3} becomes typeOf(String.class, 3).
        if (value instanceof Map && ((Map) value).size() == 1) {
            Map.Entry entry = (Map.Entry) ((Map) value).entrySet().iterator().next();
            if (entry.getKey() instanceof Class) {
                return TypeLib.typeOf((Class<?>) entry.getKey(), entry.getValue());
            }
        }
        // Everything else, including a two-entry map or a map keyed by a String, is described by
        // its own class with itself as the tag. A null value uses Object.class with a null tag.
        return TypeLib.typeOf(value == null ? Object.class : value.getClass(), value);
    }

    /** Fails when a slot that must stay empty holds a value. */
    public static void requireNull(Object value) {
        // The message uses the value's toString, so the offending object appears in the exception
        // text.
        if (value != null) {
            throw new IllegalStateException("Unexpected value: " + value);
        }
    }

    // ---- 31-based hashes: (hash + hash of value) * multiplier, a null value adding 0 ----

    public static int combine(int hash, int multiplier, Object value) {
        // The five Object aliases share hashStep; the two long variants below do the step inline.
        return TypeLib.hashStep(hash, multiplier, value);
    }

    public static int hash(int hash, int multiplier, Object value) {
        return TypeLib.hashStep(hash, multiplier, value);
    }

    public static int combineHash(int hash, int multiplier, Object value) {
        return TypeLib.hashStep(hash, multiplier, value);
    }

    public static int mixString(int hash, int multiplier, Object value) {
        return TypeLib.hashStep(hash, multiplier, value);
    }

    public static int addStringHash(int hash, int multiplier, Object value) {
        return TypeLib.hashStep(hash, multiplier, value);
    }

    public static int mixLong(int hash, int multiplier, long value) {
        // Long.hashCode folds the high and low halves with XOR. For example, hash 0, multiplier 31
        // and value 1L give (0 + 1) * 31 = 31. The int arithmetic wraps silently on overflow.
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int addLongHash(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    // ---- solid drawables ----

    public static GradientDrawable create(int color) {
        // A fresh drawable on each call, so a caller that changes its bounds or colour does not
        // affect others. Every alias below only forwards the colour here and sets nothing else.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }

    public static GradientDrawable createDrawable(int color) {
        return create(color);
    }

    public static GradientDrawable createShape(int color) {
        return create(color);
    }

    public static GradientDrawable createRect(int color) {
        return create(color);
    }

    public static GradientDrawable createRectangle(int color) {
        return create(color);
    }

    public static GradientDrawable createRoundRect(int color) {
        return create(color);
    }

    public static GradientDrawable createSolid(int color) {
        return create(color);
    }

    public static GradientDrawable createFilled(int color) {
        return create(color);
    }

    public static GradientDrawable createCardDrawable(int color) {
        return create(color);
    }

    public static GradientDrawable solid(int color) {
        return create(color);
    }

    public static GradientDrawable solidDrawable(int color) {
        return create(color);
    }

    // ---- text layout ----

    /** Sets the text's ellipsize mode and returns LinearLayout params of the given size. */
    public static LinearLayout.LayoutParams createParams(TextView text, TextUtils.TruncateAt at, int width, int height) {
        // The ellipsize mode is applied to text at once, but the returned params are not attached
        // to it; the caller must pass them to setLayoutParams or addView. width and height may
        // also be the MATCH_PARENT or WRAP_CONTENT constants.
        text.setEllipsize(at);
        return new LinearLayout.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams createTextParams(TextView text, TextUtils.TruncateAt at, int width, int height) {
        return createParams(text, at, width, height);
    }

    public static LinearLayout.LayoutParams ellipsizedParams(TextView text, TextUtils.TruncateAt at, int width, int height) {
        return createParams(text, at, width, height);
    }

    public static LinearLayout.LayoutParams applyEllipsize(TextView text, TextUtils.TruncateAt at, int width, int height) {
        return createParams(text, at, width, height);
    }

    public static LinearLayout.LayoutParams createLabelParams(TextView text, TextUtils.TruncateAt at, int width, int height) {
        return createParams(text, at, width, height);
    }

    public static LinearLayout.LayoutParams createLayoutParams(TextView text, TextUtils.TruncateAt at, int width, int height) {
        return createParams(text, at, width, height);
    }

    public static LinearLayout.LayoutParams layoutFor(TextView text, TextUtils.TruncateAt at, int width, int height) {
        return createParams(text, at, width, height);
    }

    public static LinearLayout.LayoutParams layoutParams(TextView text, TextUtils.TruncateAt at, int width, int height) {
        return createParams(text, at, width, height);
    }

    /** Adds child to parent with the given width and height. */
    public static void addToLayout(int width, int height, ViewGroup parent, View child) {
        // The argument order differs from ViewGroup.addView. The parent builds its own default
        // params with these sizes, and a child that already has a parent makes addView throw
        // IllegalStateException.
        parent.addView(child, width, height);
    }

    public static void addView(int width, int height, ViewGroup parent, View child) {
        parent.addView(child, width, height);
    }

    public static void arrange(int width, int height, ViewGroup parent, View child) {
        parent.addView(child, width, height);
    }

    // ---- springs ----

    public static SpringForce createSpring(float finalPosition, float dampingRatio, float stiffness) {
        // All three spring aliases pass their arguments unchanged in the same order: final
        // position, damping ratio, stiffness.
        return TypeLib.createSpring(finalPosition, dampingRatio, stiffness);
    }

    public static SpringForce createSpringForce(float finalPosition, float dampingRatio, float stiffness) {
        return TypeLib.createSpring(finalPosition, dampingRatio, stiffness);
    }

    public static SpringForce createSpringConfig(float finalPosition, float dampingRatio, float stiffness) {
        return TypeLib.createSpring(finalPosition, dampingRatio, stiffness);
    }

    // ---- messages ----

    /** prefix + first + middle + second. */
    public static String format(String prefix, String middle, Object first, Object second) {
        // middle comes second in the parameters but sits between first and second in the output.
        // For example, format("a=", ", b=", 1, 2) gives "a=1, b=2"; null parts appear as "null".
        return prefix + first + middle + second;
    }

    /** A builder holding prefix + value + suffix, for the caller to append more. */
    public static StringBuilder buildMessage(Object value, String prefix, String suffix) {
        // A null prefix makes the StringBuilder constructor throw NullPointerException, while a
        // null value or suffix is appended as "null".
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
