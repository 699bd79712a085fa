/*
 * Runs one of five background jobs behind a single Runnable. Each constructor stores its arguments
 * in the shared generic fields and sets type, and run() casts those fields back according to type.
 * Job 0 parses a conversation-list JSON off the UI thread, drops duplicates and conversations
 * hidden by stored read marks, then posts a job-1 task that hands the list to NotificationsView on
 * the UI thread. Job 2 forwards to NotificationsView.saveArchiveRead. Job 3 uploads picked topic
 * images in order until the publish generation changes or the cancel flag is set, and job 4 loads
 * a media thumbnail, caches it and posts it to a handler.
 */
package app.notifications;

import app.ui3.BitmapLoader;
import app.ui3.ListFactory;
import app.chat.MessageParser;
import app.callbacks2.Interpolation;
import app.chat2.NoticeArchive;
import app.media2.HdrImageDetector;
import app.media2.MotionPhotoCache;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.image.BitmapDeliveryTask;
import app.image.MediaItem;
import app.image.TopicHolder;
import app.adapter.TaggedDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.result.ImageSourceResult;
import app.text.TextChecks;
import app.community.publish.ResultCollector;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Runnable type for five jobs; the constructor chosen fixes type and so decides how run()
 * reads every field.
 */
public final class BackgroundTask implements Runnable {
	// Selects which of the five jobs run() performs
	public final byte type;
	/**
	 * Holds a different object per job; run() casts it back by type, so only the constructor that
	 * set type knows its real class.
	 */
	public final Object primary;
	/**
	 * Per job: passed through to the UI delivery in jobs 0 and 1, the number of URIs to process in
	 * job 3, and the requested thumbnail width in job 4.
	 */
	public final int count;
	public final Serializable key;
	public final Object secondary;
	/**
	 * In job 3 a generation snapshot compared with the publisher's current generation before each
	 * step; in job 4 the requested thumbnail height; otherwise passed through unchanged.
	 */
	public final int revision;
	public final Object callback;

	/**
	 * Job 2: every argument goes unchanged to saveArchiveRead.
	 */
	public BackgroundTask(NotificationsView primary, int count, String key, String secondary, int revision, NoticeArchive callback) {
		this.type = 2;
		this.primary = primary;
		this.count = count;
		this.key = key;
		this.secondary = secondary;
		this.revision = revision;
		this.callback = callback;
	}

	/**
	 * Job 1, built by job 0 with the filtered conversation list as secondary and posted with
	 * runOnUiThread.
	 */
	public BackgroundTask(NotificationsView primary, String key, int count, int revision, Function1 callback, ArrayList secondary) {
		this.type = 1;
		this.primary = primary;
		this.key = key;
		this.count = count;
		this.revision = revision;
		this.callback = callback;
		this.secondary = secondary;
	}

	/**
	 * Job 4: count and revision become the requested thumbnail width and height, and key is the
	 * cache key the bitmap is stored under.
	 */
	public BackgroundTask(TopicHolder secondary, MediaItem primary, int count, int revision, String key, TaggedDispatcher callback) {
		this.type = 4;
		this.secondary = secondary;
		this.primary = primary;
		this.count = count;
		this.revision = revision;
		this.key = key;
		this.callback = callback;
	}

	/**
	 * Job 3: key carries the URI list, count is how many of its entries to process, and primary is
	 * the cancel flag shared with the publisher.
	 */
	public BackgroundTask(TopicPublish secondary, int count, int revision, AtomicBoolean primary, ArrayList key, ResultCollector callback) {
		this.type = 3;
		this.secondary = secondary;
		this.count = count;
		this.revision = revision;
		this.primary = primary;
		this.key = key;
		this.callback = callback;
	}

	/**
	 * Job 0: secondary is the raw response object, and key is the string that scopes the stored
	 * visibility marks; a blank key turns filtering off.
	 */
	public BackgroundTask(JSONObject secondary, NotificationsView primary, String key, int count, int revision, Function1 callback) {
		this.type = 0;
		this.secondary = secondary;
		this.primary = primary;
		this.key = key;
		this.count = count;
		this.revision = revision;
		this.callback = callback;
	}

	@Override
	public final void run() {
		byte type = this.type;
		switch (type) {
			case 0: {
				JSONObject conversationsObj = (JSONObject)this.secondary;
				final NotificationsView holder = (NotificationsView)this.primary;
				final String committedAuth = (String)this.key;
				final int httpCode = this.count;
				final int generationAtCommit = this.revision;
				final Function1 callback = (Function1)this.callback;
				NotificationFeed empty = NotificationParser.emptyGroups;
				// The array may sit under items, conversations or data, tried in that order; if
				// none is present an empty array is used, so the UI still receives an empty
				// delivery.
				JSONArray conversations = conversationsObj.optJSONArray("items");
				if (conversations == null) {
					conversations = conversationsObj.optJSONArray("conversations");
					if (conversations == null) {
						conversations = conversationsObj.optJSONArray("data");
						if (conversations == null) {
							conversations = new JSONArray();
						}
					}
				}

				List parsed = CollectionsKt.createListBuilder(conversations.length());
				int i = 0;

				for(int length = conversations.length(); i < length; ++i) {
					JSONObject item = conversations.optJSONObject(i);
					// Entries that are not objects are skipped without error.
					if (item != null) {
						JSONObject peerUser = item.optJSONObject("peer");
						if (peerUser == null) {
							peerUser = item.optJSONObject("other_user");
							if (peerUser == null) {
								peerUser = item.optJSONObject("user");
								if (peerUser == null) {
									peerUser = item.optJSONObject("sender");
								}
							}
						}

						JSONObject lastMessageObj = item.optJSONObject("last_message");
						if (lastMessageObj == null) {
							lastMessageObj = item.optJSONObject("message");
						}

						// Peer id candidates are passed in order, top-level keys before the nested
						// peer object; a non-positive result drops the entry, because the peer id
						// feeds the stable key and the visibility lookups.
						long peerUserId = NotificationParser.firstPositive(item.optLong("peer_user_id"), item.optLong("other_user_id"), item.optLong("user_id"), peerUser != null ? peerUser.optLong("user_id") : 0L, peerUser != null ? peerUser.optLong("id") : 0L, peerUser != null ? peerUser.optLong("sender_id") : 0L);
						if (peerUserId <= 0L) {
							continue;
						}

						long conversationId = NotificationParser.firstPositive(item.optLong("conversation_id"), item.optLong("id"), lastMessageObj != null ? lastMessageObj.optLong("conversation_id") : 0L);
						long lastMessageId = NotificationParser.firstPositive(item.optLong("last_message_id"), lastMessageObj != null ? lastMessageObj.optLong("message_id") : 0L, lastMessageObj != null ? lastMessageObj.optLong("id") : 0L);
						long lastMessageSequence = NotificationParser.firstPositive(item.optLong("last_message_seq"), item.optLong("last_message_sequence"), lastMessageObj != null ? lastMessageObj.optLong("seq") : 0L, lastMessageObj != null ? lastMessageObj.optLong("sequence") : 0L, item.optLong("last_seq"));
						String peerName = NotificationParser.firstNonBlank(item.optString("peer_display_name"), item.optString("peer_username"), item.optString("display_name"), item.optString("username"), peerUser != null ? peerUser.optString("display_name") : "", peerUser != null ? peerUser.optString("username") : "", peerUser != null ? peerUser.optString("name") : "");
						if (TextChecks.isBlank(peerName)) {
							// Fallback display name built from the peer id when every name
							// candidate is blank.
							peerName = Interpolation.format("用户", peerUserId);
						}

						String peerAvatar = NotificationParser.firstNonBlank(item.optString("peer_avatar_url"), item.optString("avatar_url"), peerUser != null ? peerUser.optString("avatar_url") : "", peerUser != null ? peerUser.optString("avatar") : "");
						String messageType = NotificationParser.firstNonBlank(lastMessageObj != null ? lastMessageObj.optString("message_type") : "", lastMessageObj != null ? lastMessageObj.optString("type") : "", item.optString("last_message_type"));
						// Image messages get a fixed placeholder preview instead of text; a
						// top-level last_message given as a plain string is the last text
						// candidate.
						String preview = messageType.equalsIgnoreCase("image") ? "[图片]" : NotificationParser.firstNonBlank(lastMessageObj != null ? lastMessageObj.optString("text") : "", lastMessageObj != null ? lastMessageObj.optString("content") : "", item.optString("last_message_text"), item.opt("last_message") instanceof String ? (String)item.opt("last_message") : "");
						if (TextChecks.isBlank(preview)) {
							preview = "暂无消息";
						}

						String messageTime = NotificationParser.firstNonBlank(lastMessageObj != null ? lastMessageObj.optString("created_at") : "", lastMessageObj != null ? lastMessageObj.optString("sent_at") : "", item.optString("last_message_created_at"), item.optString("updated_at"));
						// Millisecond fields come first; the textual time string is parsed only
						// when none of them yields a positive value.
						long messageMs = NotificationParser.firstPositive(lastMessageObj != null ? lastMessageObj.optLong("created_at_ms") : 0L, lastMessageObj != null ? lastMessageObj.optLong("sent_at_ms") : 0L, item.optLong("last_message_created_at_ms"), item.optLong("updated_at_ms"), MessageParser.parseTimestamp(lastMessageObj != null ? lastMessageObj.optString("timestamp") : "", 0L));
						// A result of 0 means the time is unknown, which later exempts the row
						// from time-based hiding.
						long lastMessageAt = messageMs > 0L ? messageMs : MessageParser.parseTimestamp(messageTime, 0L);
						// unread_count is preferred over unread, and a negative count is clamped
						// to 0.
						int unreadCount = Math.max(item.optInt("unread_count", item.optInt("unread", 0)), 0);
						// The stable key uses the conversation id when it is positive and the peer
						// id otherwise, so rows lacking a conversation id still deduplicate per
						// peer.
						parsed.add(new ChatConversationItem(conversationId > 0L ? Interpolation.format("conversation-", conversationId) : Interpolation.format("peer-", peerUserId), conversationId, peerUserId, peerName, peerAvatar, item.optInt("peer_verification_level", peerUser != null ? peerUser.optInt("verification_level", item.optInt("verification_level", 0)) : 0), lastMessageId, lastMessageSequence, preview, messageTime, lastMessageAt, unreadCount));
					}
				}

				List unique = CollectionsKt.build(parsed);
				HashSet seenKeys = new HashSet();
				ArrayList distinct = new ArrayList();
				ListIterator iterator = unique.listIterator(0);

				while(iterator.hasNext()) {
					Object next = iterator.next();
					// The first occurrence of each stableKey wins; later duplicates are dropped,
					// and server order is kept.
					if (seenKeys.add(((ChatConversationItem)next).stableKey)) {
						distinct.add(next);
					}
				}

				ArrayList visible = new ArrayList();
				int size = distinct.size();
				int index = 0;

				// Hides read conversations up to the stored visibility marks or the archive clear time
				while(index < size) {
					Object next = distinct.get(index);
					index++;
					ChatConversationItem conversation = (ChatConversationItem)next;
					Context context = holder.activity;
					keep: {
						// With a blank key no preferences are read and every conversation is kept.
						if (!TextChecks.isBlank(committedAuth)) {
							SharedPreferences prefs = context.getSharedPreferences("chat_list_visibility", 0);
							long peerId = conversation.peerUserId;
							long visibleSequence = prefs.getLong(NotificationsView.cacheKey(committedAuth, "sequence", peerId), 0L);
							long visibleMessageId = prefs.getLong(NotificationsView.cacheKey(committedAuth, "message_id", peerId), 0L);
							long visibleTime = prefs.getLong(NotificationsView.cacheKey(committedAuth, "time", peerId), 0L);
							long clearVisibleUntil = context.getSharedPreferences("chat_archive_clear", 0).getLong(committedAuth, 0L);
							empty = NotificationParser.emptyGroups;
							// Conversations with unread messages are always kept.
							if (conversation.unreadCount <= 0) {
								// Counter comparison applies only when there is no archive clear
								// time or the stored visible time is at least as new as it;
								// otherwise only the time test below decides.
								if (clearVisibleUntil <= 0L || visibleTime >= clearVisibleUntil) {
									// Example: stored sequence 40 and conversation sequence 42
									// keeps the row; sequence 40 or lower hides it.
									if (visibleSequence > 0L && conversation.lastMessageSequence > 0L) {
										if (conversation.lastMessageSequence > visibleSequence) {
											break keep;
										}
										continue;
									}

									// Message ids are compared only when a sequence is missing on
									// either side, with the same rule: strictly newer keeps the
									// row.
									if (visibleMessageId > 0L && conversation.lastMessageId > 0L) {
										if (conversation.lastMessageId > visibleMessageId) {
											break keep;
										}
										continue;
									}
								}

								// Example: visible time 1000 and clear time 5000 skip the counter
								// tests, so hiddenUntil is 5000 and a message at 4000 is hidden
								// while one at 6000 stays.
								long hiddenUntil = Math.max(visibleTime, clearVisibleUntil);
								if (hiddenUntil > 0L && conversation.lastMessageCreatedAtMillis > 0L && conversation.lastMessageCreatedAtMillis <= hiddenUntil) {
									continue;
								}
							}
						}
					}

					visible.add(next);
				}

				// The filtered list goes to the UI thread as a job-1 task, keeping the JSON
				// parsing off the UI thread.
				holder.activity.runOnUiThread(new BackgroundTask(holder, committedAuth, httpCode, generationAtCommit, callback, visible));
				return;
			}

			case 1: {
				NotificationsView.deliverChatConversations((NotificationsView)this.primary, (String)this.key, this.count, this.revision, (Function1)this.callback, (ArrayList)this.secondary);
				return;
			}

			case 2: {
				NotificationsView.saveArchiveRead((NotificationsView)this.primary, this.count, (String)this.key, (String)this.secondary, this.revision, (NoticeArchive)this.callback);
				return;
			}

			case 3: {
				TopicPublish after = (TopicPublish)this.secondary;
				int count = this.count;
				int generation = this.revision;
				AtomicBoolean cancelled = (AtomicBoolean)this.primary;
				ArrayList uris = (ArrayList)this.key;
				ResultCollector collector = (ResultCollector)this.callback;
				final int totalCount = TopicPublish.MAX_IMAGES;
				for(int i = 0; i < count; ++i) {
					// Checked before each image; any return abandons the remaining images without
					// reporting a failure.
					if (generation != after.generation || cancelled.get() || Thread.currentThread().isInterrupted()) {
						return;
					}

					Uri uri = (Uri)uris.get(i);
					String scheme = uri == null ? null : uri.getScheme();
					// Images are processed here unless the scheme is http or https, or
					// requireScheme is set and the scheme is null; those URIs are instead posted
					// to the UI thread as they are.
					if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme) && (!after.requireScheme || scheme != null)) {
						// Per-image callback carrying index i, handed to every upload call for
						// this image.
						TopicActionTask fail = new TopicActionTask(after, generation, cancelled, collector, i);

						try {
							if (after.decodeBoundsMode) {
								byte[] bytes = after.readBytes(uri);
								BitmapFactory.Options options = new BitmapFactory.Options();
								// Bounds-only decoding reads the MIME type and size from the
								// header without allocating pixels.
								options.inJustDecodeBounds = true;
								BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
								String mimeType = options.outMimeType;
								String extension;
								if ("image/jpeg".equals(mimeType)) {
									extension = "jpg";
								} else if ("image/png".equals(mimeType)) {
									extension = "png";
								} else if ("image/gif".equals(mimeType)) {
									extension = "gif";
								} else {
									// Unsupported types throw; the message starts with the
									// wallpaper prefix, so the catch below shows it to the user
									// unchanged.
									if (!"image/webp".equals(mimeType)) {
										throw new IOException("壁纸仅支持 JPG、PNG、GIF、WebP 图片");
									}

									extension = "webp";
								}

								// A header that decodes to a non-positive width or height is
								// rejected the same way.
								if (options.outWidth <= 0 || options.outHeight <= 0) {
									throw new IOException("壁纸图片无效");
								}

								// Rechecked after reading, so a cancelled or superseded publish
								// does not upload.
								if (generation != after.generation || cancelled.get()) {
									return;
								}

								CountDownLatch latch = new CountDownLatch(1);
								ForumClient client = after.forumClient;
								String fileName = "wallpaper_" + System.currentTimeMillis() + "." + extension;
								// The latch goes to the collector, and i + 1 is passed as a
								// one-based image position.
								UploadResultCollector uploadCallback = new UploadResultCollector(fail, latch, (byte)4);
								((ApiClient2)client.api).uploadImageData(bytes, mimeType, fileName, i + 1, true, uploadCallback);
								// Wallpaper uploads run one at a time
								latch.await();
							} else {
								// Routing order is GIF, then motion photo, then HDR, then a scaled
								// bitmap; the first match handles the image.
								if (after.isGif(uri)) {
									byte[] bytes = after.readBytes(uri);
									if (bytes == null || bytes.length == 0) {
										after.reportFailure(generation, cancelled, "无法读取 GIF 图片");
										return;
									}

									// The 20971520 byte limit is 20 × 1024 × 1024.
									if (bytes.length > 20971520L) {
										after.reportFailure(generation, cancelled, "GIF 不能超过 20MB");
										return;
									}

									if (generation != after.generation || cancelled.get()) {
										return;
									}

									ForumClient client = after.forumClient;
									String fileName = "topic_" + System.currentTimeMillis() + ".gif";
									((ApiClient2)client.api).uploadImage(bytes, "image/gif", fileName, i + 1, fail);
								} else {
									// A motion photo is uploaded from its extracted bytes as JPEG
									// without re-encoding.
									ImageSourceResult motionPhoto = MotionPhotoCache.readFromUri(after.getApplicationContext(), uri);
									if (motionPhoto != null) {
										if (generation != after.generation || cancelled.get()) {
											return;
										}

										ForumClient client = after.forumClient;
										byte[] photoBytes = (byte[])motionPhoto.bytes;
										String fileName = "topic_" + System.currentTimeMillis() + ".jpg";
										((ApiClient2)client.api).uploadImage(photoBytes, "image/jpeg", fileName, i + 1, fail);
									} else {
										// HDR bytes are likewise uploaded as JPEG as read.
										byte[] hdrBytes = HdrImageDetector.readHdrBytes(after.getApplicationContext(), uri);
										if (hdrBytes != null) {
											if (generation != after.generation || cancelled.get()) {
												return;
											}

											ForumClient client = after.forumClient;
											String fileName = "topic_" + System.currentTimeMillis() + ".jpg";
											((ApiClient2)client.api).uploadImage(hdrBytes, "image/jpeg", fileName, i + 1, fail);
										} else {
											Bitmap bitmap = BitmapLoader.loadScaled(after.getApplicationContext(), uri, 12000, 4000000L);
											// A null bitmap reports a failure and ends the whole
											// batch.
											if (bitmap == null) {
												after.reportFailure(generation, cancelled, "图片过大或无法读取");
												return;
											}

											try {
												if (generation != after.generation || cancelled.get()) {
													return;
												}

												((ApiClient2)after.forumClient.api).uploadBitmap(bitmap, i + 1, fail);
											} finally {
												// The finally block recycles the bitmap even on the
												// early return for a changed generation.
												if (!bitmap.isRecycled()) {
													bitmap.recycle();
												}

											}
										}
									}
								}
							}
						} catch (Exception | OutOfMemoryError failure) {
							String message = failure.getMessage();
							String failMessage = "图片处理失败";
							// Only messages starting with one of these prefixes reach the user;
							// any other exception or OutOfMemoryError becomes the generic failure
							// text, and the batch stops.
							if (message != null && (message.startsWith("实况图") || message.startsWith("HDR 图片") || message.startsWith("壁纸") || message.startsWith("GIF"))) {
								failMessage = failure.getMessage();
							}

							after.reportFailure(generation, cancelled, failMessage);
							return;
						}
					} else {
						// Skipped URIs are handed with their index to the collector on the UI
						// thread.
						after.runOnUiThread(new TaskRunnable3(collector, i, uri, (byte)9));
					}
				}
				return;
			}

			case 4: {
				TopicHolder holder = (TopicHolder)this.secondary;
				MediaItem item = (MediaItem)this.primary;
				int itemPosition = this.count;
				int cacheGeneration = this.revision;
				String cacheKey = (String)this.key;
				final TaggedDispatcher callback = (TaggedDispatcher)this.callback;
				Bitmap thumbnail = null;

				try {
					ContentResolver resolver = holder.contentResolver;
					// On API 29 and later loadThumbnail is asked for a count by revision size;
					// older versions fetch MediaStore's MINI_KIND video thumbnail by item id.
					thumbnail = Build.VERSION.SDK_INT >= 29 ? resolver.loadThumbnail(item.uri, new Size(itemPosition, cacheGeneration), null) : MediaStore.Video.Thumbnails.getThumbnail(resolver, item.id, 1, null);
				} catch (Exception ignored) {
				}

				// Only a live bitmap is cached, but delivery is posted either way, so the callback
				// receives null when loading failed.
				if (thumbnail != null && !thumbnail.isRecycled()) {
					holder.cache.put(cacheKey, thumbnail);
				}

				holder.handler.post(new BitmapDeliveryTask(holder, callback, item, thumbnail, (byte)1));
				return;
			}
		}
	}
}
