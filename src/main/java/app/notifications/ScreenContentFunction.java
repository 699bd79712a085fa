package app.notifications;

import app.camera.dispatch.DispatchFunction;
import app.camera.dispatch.ItemObserver;
import app.chat.image.UploadResultCallback;
import app.compose.AvatarImageComposer;
import app.core2.SwitchFunction;
import app.flow.Holder;
import app.media2.ImageCategory;
import app.reflect.Internals;
import app.session.AppSettings;
import app.ui.toolbar.ToolbarComponents;
import app.ui3.ComposeStateUtils;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.vote.ListCountProvider;
import app.vote.VotePresenter;
import app.vote.VoteScreenKt;

import com.talverex.sailboat.Activity.community.profile.EditProfile;

public final class ScreenContentFunction implements kotlin.jvm.functions.Function3 {
   public final byte variant;
   public final Object target;

   public ScreenContentFunction(kotlinx.coroutines.sync.MutexImpl target, Object unusedOwner) {
      this.variant = 8;
      this.target = target;
   }

   public ScreenContentFunction(Object target, byte variant) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3) {
      byte variant = this.variant;
      Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object target = this.target;
      switch (variant) {
         case 0:
            ChatConversationItem item = (ChatConversationItem)target;
            androidx.compose.foundation.layout.RowScope rowScope = (androidx.compose.foundation.layout.RowScope)arg1;
            androidx.compose.runtime.Composer avatarComposer = (androidx.compose.runtime.Composer)arg2;
            int avatarChanged = (Integer)arg3;
            rowScope.getClass();
            if (avatarComposer.shouldExecute((avatarChanged & 17) != 16, avatarChanged & 1)) {
               String avatarUrl = item.peerAvatarUrl;
               String description = item.peerName.concat("的头像");
               androidx.compose.ui.Modifier avatarModifier = androidx.compose.ui.draw.ClipKt.clip(androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape());
               AvatarImageComposer.INSTANCE.ComposeAvatar(avatarUrl, description, avatarModifier, 46.0F, 0, avatarComposer, 199680);
            } else {
               avatarComposer.skipToGroupEnd();
            }

            return unit;
         case 1:
            androidx.compose.ui.unit.Dp sizeHolder = (androidx.compose.ui.unit.Dp)target;
            Holder holder = (Holder)arg1;
            androidx.compose.runtime.Composer iconComposer = (androidx.compose.runtime.Composer)arg2;
            int iconChanged = (Integer)arg3;
            holder.getClass();
            if (iconComposer.shouldExecute((iconChanged & 17) != 16, iconChanged & 1)) {
               androidx.compose.ui.Modifier iconModifier = NotificationWidgets.height(androidx.compose.ui.Modifier.Companion, sizeHolder.getValue());
               NotificationsKt.avatarIcon(iconModifier, iconComposer, 0);
            } else {
               iconComposer.skipToGroupEnd();
            }

            return unit;
         case 2:
            ItemObserver observer = (ItemObserver)target;
            a3644.a62871_2 previous = (a3644.a62871_2)arg1;
            a3644.a62871_2 current = (a3644.a62871_2)arg2;
            a35404.a22761_2 ignored = (a35404.a22761_2)arg3;
            long position = current.a90;
            observer.a90(new a35404.a22761_2(position));
            return unit;
         case 3:
            kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1)target;
            androidx.compose.foundation.layout.RowScope menuScope = (androidx.compose.foundation.layout.RowScope)arg1;
            androidx.compose.runtime.Composer menuComposer = (androidx.compose.runtime.Composer)arg2;
            int menuChanged = (Integer)arg3;
            menuScope.getClass();
            if (menuComposer.shouldExecute((menuChanged & 17) != 16, menuChanged & 1)) {
               ToolbarComponents.INSTANCE.moreMenuButton(196656, onClick, menuComposer, null);
            } else {
               menuComposer.skipToGroupEnd();
            }

            return unit;
         case 4:
            kotlinx.coroutines.channels.BufferedChannel factory = (kotlinx.coroutines.channels.BufferedChannel)target;
            kotlinx.coroutines.selects.SelectInstance slotScope = (kotlinx.coroutines.selects.SelectInstance)arg1;
            return new ActionSlotLambda(arg3, factory, slotScope, (byte)1);
         case 5:
            VotePresenter presenter = (VotePresenter)target;
            androidx.compose.foundation.layout.ColumnScope columnScope = (androidx.compose.foundation.layout.ColumnScope)arg1;
            androidx.compose.runtime.Composer voteComposer = (androidx.compose.runtime.Composer)arg2;
            int voteChanged = (Integer)arg3;
            columnScope.getClass();
            if (voteComposer.shouldExecute((voteChanged & 17) != 16, voteChanged & 1)) {
               if (presenter.isLoadingPage()) {
                  // Loading: a fixed-height box holding the progress content
                  voteComposer.startReplaceGroup(2060803107);
                  androidx.compose.ui.Modifier boxModifier = NotificationWidgets.height(androidx.compose.ui.Modifier.Companion, 60.0F);
                  androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
                  int compositeKey = Long.hashCode(voteComposer.getCompoundKeyHash());
                  androidx.compose.runtime.CompositionLocalMap localMap = voteComposer.getCurrentCompositionLocalMap();
                  androidx.compose.ui.Modifier resolvedModifier = ComposeStateUtils.retainStateInternal(voteComposer, boxModifier);
                  kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                  voteComposer.startReusableNode();
                  if (voteComposer.getInserting()) {
                     voteComposer.createNode(nodeFactory);
                  } else {
                     voteComposer.useNode();
                  }

                  app.runtime.ContextLookup.set(androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), voteComposer, measurePolicy);
                  app.runtime.ContextLookup.set(androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), voteComposer, localMap);
                  Integer keyValue = compositeKey;
                  app.runtime.ContextLookup.set(androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), voteComposer, keyValue);
                  app.runtime.ContextLookup.set(androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), voteComposer, resolvedModifier);
                  VoteScreenKt.voteMessage(null, voteComposer, 0, 1);
                  voteComposer.endNode();
                  voteComposer.endReplaceGroup();
               } else {
                  // Not loading: show the error (if any) with a load-more or retry action
                  voteComposer.startReplaceGroup(2060806716);
                  String message = presenter.getErrorMessage();
                  if (message == null) {
                     message = "";
                  }

                  String actionLabel;
                  if (presenter.getErrorMessage() == null) {
                     actionLabel = "加载更多";
                  } else {
                     actionLabel = "重试";
                  }

                  boolean presenterChanged = voteComposer.changed(presenter);
                  Object retryAction = voteComposer.rememberedValue();
                  if (presenterChanged || retryAction == empty) {
                     retryAction = new ListCountProvider(presenter, (byte)1);
                     voteComposer.updateRememberedValue(retryAction);
                  }

                  VoteScreenKt.emptyMessage(message, actionLabel, (kotlin.jvm.functions.Function0)retryAction, androidx.compose.ui.Modifier.Companion, voteComposer, 3072, 0);
                  voteComposer.endReplaceGroup();
               }
            } else {
               voteComposer.skipToGroupEnd();
            }

            return unit;
         case 6:
            String imageUrl = (String)target;
            androidx.compose.foundation.layout.BoxWithConstraintsScope boxScope = (androidx.compose.foundation.layout.BoxWithConstraintsScope)arg1;
            androidx.compose.runtime.Composer imageComposer = (androidx.compose.runtime.Composer)arg2;
            int imageChanged = (Integer)arg3;
            boxScope.getClass();
            if ((imageChanged & 6) == 0) {
               byte scopeChanged;
               if (imageComposer.changedInstance(boxScope)) {
                  scopeChanged = 4;
               } else {
                  scopeChanged = 2;
               }

               imageChanged |= scopeChanged;
            }

            if (imageComposer.shouldExecute((imageChanged & 0x13) != 18, imageChanged & 1)) {
               androidx.compose.ui.Modifier fillModifier = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
               float width = (Float) Internals.call(boxScope, "getMaxWidth-D9Ej5fM");
               float height = (Float) Internals.call(boxScope, "getMaxHeight-D9Ej5fM");
               AvatarImageComposer.INSTANCE.ComposeImage(imageUrl, null, fillModifier, androidx.compose.ui.layout.ContentScale.Companion.getCrop(), ImageCategory.ACTIVITY, width, height, android.R.color.transparent, imageComposer, 113274288, 0);
               androidx.compose.ui.Alignment alignment = androidx.compose.ui.Alignment.Companion.getTopEnd();
               androidx.compose.ui.Modifier buttonModifier = a42807.a47370_2.a43628(a42807.a47370_2.a45711(boxScope.align(androidx.compose.ui.Modifier.Companion, alignment), 20.0F), 20.0F);
               Object buttonAction = imageComposer.rememberedValue();
               if (buttonAction == empty) {
                  buttonAction = new SwitchFunction((byte)8);
                  imageComposer.updateRememberedValue(buttonAction);
               }

               androidx.compose.foundation.CanvasKt.Canvas(buttonModifier, (kotlin.jvm.functions.Function1)buttonAction, imageComposer, 48);
            } else {
               imageComposer.skipToGroupEnd();
            }

            return unit;
         case 7:
            EditProfile profile = (EditProfile)target;
            String province = (String)arg1;
            String city = (String)arg2;
            kotlin.jvm.functions.Function1 cityCallback = (kotlin.jvm.functions.Function1)arg3;
            int baseFlag = EditProfile.BASE_FLAG;
            province.getClass();
            city.getClass();
            cityCallback.getClass();
            ForumClient forumClient = profile.viewModel;
            UploadResultCallback resultCallback = new UploadResultCallback(profile, province, city, cityCallback, (byte)1);
            ApiClient apiClient = ((ApiClient2)forumClient.stateHolder).client;

            try {
               okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
               form.add("action", "update_city");
               form.add("city_province", province);
               form.add("city", city);
               form.add("sign", AppSettings.getToken());
               form.add("timestamp", ApiClient.encodedTimestamp());
               okhttp3.RequestBody body = form.build();
               okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
               requestBuilder.url("https://service.example/api/comment.php");
               requestBuilder.method("POST", body);
               okhttp3.Request request = requestBuilder.build();
               okhttp3.OkHttpClient httpClient = apiClient.client;
               apiClient.requestData(httpClient.newCall(request), resultCallback);
            } catch (Exception e) {
               apiClient.deliverError(resultCallback, "城市保存失败: " + e.getMessage());
            }

            return unit;
         case 8:
            kotlinx.coroutines.sync.MutexImpl waiter = (kotlinx.coroutines.sync.MutexImpl)target;
            Throwable cancelCause = (Throwable)arg1;
            kotlin.Unit cancelValue = (kotlin.Unit)arg2;
            kotlin.coroutines.CoroutineContext cancelContext = (kotlin.coroutines.CoroutineContext)arg3;
            app.reflect.Internals.set(waiter, "owner$volatile", null);
            waiter.unlock(null);
            return unit;
         case 9:
            kotlinx.coroutines.sync.SemaphoreAndMutexImpl resumable = (kotlinx.coroutines.sync.SemaphoreAndMutexImpl)target;
            Throwable releaseCause = (Throwable)arg1;
            kotlin.Unit releaseValue = (kotlin.Unit)arg2;
            kotlin.coroutines.CoroutineContext releaseContext = (kotlin.coroutines.CoroutineContext)arg3;
            resumable.release();
            return unit;
         default:
            DispatchFunction dispatcher = (DispatchFunction)target;
            Throwable failure = (Throwable)arg1;
            kotlin.coroutines.CoroutineContext failureContext = (kotlin.coroutines.CoroutineContext)arg3;
            dispatcher.invoke(failure);
            return unit;
      }
   }
}
