package app.ui2;

import java.util.Map;

import app.notifications.StateRenderer;

public abstract class ItemRenderer {

    public static final void renderAnimatedItem(
            a19233.a90_2 pageData,
            a63281.a174_2 page,
            a42807.a38253_2 indexedValue,
            a19233.a58632_2 sizeMode,
            int index,
            float spacing,
            a63281.a90_2 alignment,
            a5362.a47370_2 snapBehavior,
            boolean enabled,
            a22673.a174_2 callback,
            a13916.a42688_2 linkedState,
            a5362.a174_2 snapMode,
            a48538.a58632_2 effect,
            a30629.a64_2 content,
            a46714.a30648_2 composer,
            int changed
    ) {
        composer.a56863(1860873769);
        // Each parameter takes three bits: 4 when a31674 reports a change, 2 when not. pageData
        // sits at the low bits, page is shifted left by 3, and indexedValue by 6.
        int dirty = changed | (composer.a31674(pageData) ? 4 : 2) | (composer.a31674(page) ? 32 : 16)
                | (composer.a31674(indexedValue) ? 256 : 128) | 0x36580c00;
        int dirty1 = (composer.a47370(callback) ? 4 : 2) | 0x6590;
        a5362.a174_2 usedSnapMode;
        a48538.a58632_2 usedEffect;
        a63281.a90_2 usedAlignment;
        a13916.a42688_2 usedLinkedState;
        a19233.a58632_2 usedSizeMode;
        a5362.a47370_2 usedSnapBehavior;
        // Recomposes only when a parameter changed; otherwise the group is skipped.
        if (composer.a3852(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x2493) != 9362)) {
            composer.a18982();
            int passedDirty;
            int passedDirty1;
            // When bit 0 of changed is set and a6002 is false, the caller's values are used as
            // given. Otherwise defaults are resolved below.
            if ((changed & 1) != 0 && !composer.a6002()) {
                composer.a31609();
                // Clears the three-bit group at bits 22 to 24, as the other branch does.
                passedDirty = dirty & 0xfe3fffff;
                passedDirty1 = dirty1 & ~0x1c70;
                usedSizeMode = sizeMode;
                usedAlignment = alignment;
                usedSnapBehavior = snapBehavior;
                usedLinkedState = linkedState;
                usedSnapMode = snapMode;
                usedEffect = effect;
            } else {
                usedAlignment = a63281.a42688_2.a44129;
                int stateDirty = dirty & 0xe | 0x30000;
                a19233.a6002_2 layoutInfo = new a19233.a6002_2();
                a56.a17934_2 decay = a5814.a47623.a42688(composer);
                Map defaults = a56.a56_2.a42688;
                a56.a37441_2 spring = a56.a90_2.a29616(0.0F, 400.0F, 1.0F, 1);
                a65391.a90_2 density = (a65391.a90_2) composer.a58632(a52950.a1576_2.a47370);
                a65391.a174_2 direction = (a65391.a174_2) composer.a58632(a52950.a1576_2.a29616);
                // The later checks use non-short-circuit |, so each of them runs on every pass.
                boolean invalid = ((stateDirty & 0xe ^ 6) > 4 && composer.a31674(pageData) || (stateDirty & 6) == 4)
                        | composer.a31674(decay)
                        | composer.a31674(spring) | composer.a31674(layoutInfo) | composer.a31674(density)
                        | composer.a64(direction.ordinal());
                Object remembered = composer.a15546();
                a46714.a64_2 empty = a46714.a31694_2.a42688;
                // The cached value is rebuilt only when an input changed or the slot holds the
                // empty marker. The new value is stored with a4846.
                if (invalid || remembered == empty) {
                    StateRenderer renderer = new StateRenderer(pageData, direction, (byte) 6);
                    a45244.a90_2 provider = new a45244.a90_2(pageData, renderer, layoutInfo);
                    a5362.a47370_2 created = new a5362.a47370_2(provider, decay, spring);
                    composer.a4846(created);
                    remembered = created;
                }
                usedSnapBehavior = (a5362.a47370_2) remembered;
                passedDirty = dirty & 0xfe3fffff;
                int linkDirty = dirty & 0xe | 0x1b0;
                int linkInvalid = (linkDirty & 0xe ^ 6) > 4 && composer.a31674(pageData) || (linkDirty & 6) == 4 ? 1 : 0;
                Object rememberedLink = composer.a15546();
                // Rebuilt only when pageData changed or nothing is stored yet.
                if (linkInvalid != 0 || rememberedLink == empty) {
                    rememberedLink = new a19233.a42688_2(pageData);
                    composer.a4846(rememberedLink);
                }
                a19233.a42688_2 link = (a19233.a42688_2) rememberedLink;
                usedEffect = a48538.a53145_2.a42688(composer);
                passedDirty1 = dirty1 & ~0x1c70;
                usedSizeMode = a19233.a58632_2.a42688;
                usedSnapMode = a5362.a174_2.a42688;
                usedLinkedState = link;
                // Defaults force enabled to true, whatever the caller passed.
                enabled = true;
            }
            composer.a62871();
            a51831.a26773_2.a42688(page, pageData, indexedValue, usedSnapBehavior, enabled, usedEffect, index, spacing,
                    usedSizeMode, usedLinkedState, callback, usedAlignment, usedSnapMode, content, composer,
                    passedDirty & 0x380 | (passedDirty >> 3 & 0xe | 0x6000 | passedDirty << 3 & 0x70) | 0x36180c00,
                    passedDirty1 << 6 & 0x380 | 0x1b6c06);
        } else {
            composer.a31609();
            usedSizeMode = sizeMode;
            usedAlignment = alignment;
            usedSnapBehavior = snapBehavior;
            usedLinkedState = linkedState;
            usedSnapMode = snapMode;
            usedEffect = effect;
        }
        a46714.a44129_2 scope = composer.a14065();

        // When scope is null, nothing is stored. Otherwise the stored object gets the resolved
        // values but the original changed flags.
        if (scope != null)
            scope.a64 = new a19233.a45711_2(pageData, page, indexedValue, usedSizeMode, index, spacing, usedAlignment,
                    usedSnapBehavior, enabled, callback, usedLinkedState, usedSnapMode, usedEffect, content, changed);
    }
}
