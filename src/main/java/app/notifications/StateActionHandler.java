/*
 * A set of composable lambdas keyed by an opcode byte. Each invocation reads a Composer and
 * changed flags from the second and third arguments and ignores the first. Every branch draws only
 * when shouldExecute allows; otherwise it calls skipToGroupEnd. Opcodes 0 and 1 show toolbars
 * labelled "重试加载" and "重新加载", 2 draws the new-notification badge, and 3 shows a notification
 * toolbar labelled "正在加载". Opcode 4 emits a row layout node holding an empty avatar, an empty
 * toolbar and a drawn group. Opcode 5 draws a ToolbarLayout, and 6 draws a Shell with a remembered
 * SwitchFunction plus a Dialog. Opcode 7 and all higher values draw nothing.
 */
package app.notifications;

import kotlin.jvm.functions.Function1;
import app.compose.AvatarImageComposer;
import androidx.compose.runtime.CompositionLocalMap;
import app.defaults.Defaults;
import kotlin.Unit;
import app.core2.SwitchFunction;
import app.layout.Dialog;
import app.ui.layout.FillModifier;
import app.layout.LayoutPolicy;
import app.layout.Painter;
import app.layout.PolicyFactory;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import app.node.Ref;
import app.shell.Shell;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;
import app.ui.modifier.Alignments;
import app.typelib.DrawableFactory;
import app.flow.Holder;
import app.ui3.ComposeStateUtils;
import app.widgets.GroupPainter;
import app.widgets.Toolbar;
import app.widgets.ToolbarLayout;

public final class StateActionHandler implements app.callbacks2.ResultCallbackTriple {
    public final byte opcode;

    public StateActionHandler(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Holder.INSTANCE is the scope object passed to Painter.layout and Painter.stretch in the
        // layout branches.
        Holder holder = Holder.INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (this.opcode) {
            case 0: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // Same skip rule in every branch. The body runs unless bits 1 and 16 equal exactly
                // 16, which means unchanged and not forced.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    Toolbar.show("重试加载", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    Toolbar.show("重新加载", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    NotificationsKt.newNotificationBadge(6, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    NotificationsKt.notificationToolbar("正在加载", true, null, composer, 54, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 4: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    // The measure policy is computed before the node is opened, because it is
                    // written into the node's slots straight after creation.
                    LayoutPolicy policy = PolicyFactory.create(Painter.defaultArrangement, Alignments.rowAlignment, composer, 0);
                    int hashCode = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap context = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier retained = ComposeStateUtils.retainState(composer, androidx.compose.ui.Modifier.Companion);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // Node emission must stay paired. startReusableNode is followed by createNode
                    // during first insertion, or useNode when reusing, and the branch closes with
                    // endNode after the children. Dropping either end unbalances the composer.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // The policy, local map, compound-key hash and retained modifier are written
                    // into the node before any child is composed, so the children are laid out
                    // under this node.
                    ContextLookup.set(Ref.value, composer, policy);
                    ContextLookup.set(Ref.key, composer, context);
                    Integer count = hashCode;
                    ContextLookup.set(Ref.count, composer, count);
                    ContextLookup.applyHash(composer, Ref.mode);
                    ContextLookup.set(Ref.label, composer, retained);
                    androidx.compose.ui.Modifier imageModifier = Painter.layout(holder, 1.0f);
                    AvatarImageComposer.INSTANCE.ComposeAvatar("", null, imageModifier, 38.0f, 0, composer, 200118);
                    // The stretch weight measured here sits between the avatar and the toolbar, so
                    // the toolbar takes the row's leftover width after the 38-unit avatar.
                    Painter.measure(composer, Painter.stretch(holder, 1.0f));
                    Toolbar.show("", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    GroupPainter.drawGroup(Painter.layout(holder, 1.0f), 0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 5: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    ToolbarLayout.draw(Painter.layout(holder, 1.0f), null, null, null, Defaults.INSTANCE, composer, 196614, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 6: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    FillModifier fill = Painter.fill;
                    Object remembered = composer.rememberedValue();
                    // Remembered with no keys, so one SwitchFunction(13) instance is created on
                    // first composition and reused for as long as this group stays in the
                    // composition.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new SwitchFunction((byte) 13);
                        composer.updateRememberedValue(remembered);
                    }
                    Shell.draw(805306374, 510, null, null, (Function1) remembered, null, null, composer, null, null, fill, false);
                    Dialog.show(Painter.layout(holder, 1.0f), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 7: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // No content is drawn here, so only the skip path does anything.
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return unit;
    }
}
