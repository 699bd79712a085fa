package a57395;

import a730.a62871_2;

/**
 * A paragraph's font state (Compose's AndroidParagraphIntrinsics, obfuscated; these fields are
 * private there): a4846 the font family resolver, a13292 the chain of typefaces resolved so far
 * that may still change.
 */
public final class a90_2 {
    public final Object a4846;
    public a62871_2 a13292;

    public a90_2(Object resolver) {
        this.a4846 = resolver;
    }
}
