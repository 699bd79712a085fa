/*
 * Collects the results of parallel topic-name lookups started for one publish attempt. Each lookup
 * has its own callback, but all of them share the `failed` flag, the name-to-board map and the
 * `pending` counter, so only the last to finish goes on. That one either reports a failure,
 * submits directly if the text changed meanwhile, or adds the found boards to the selection, warns
 * about a missing name, and otherwise submits the post.
 */
package app.community.publish;

import app.content.Board;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicRecognizeCallback implements ResultCallback {
    public final TopicPublish publish;
    /**
     * Compared with `publish.requestSeq`; a mismatch means a newer recognition has started.
     */
    public final int requestId;
    public final AtomicBoolean failed;
    public final String topicName;
    public final LinkedHashMap topicMap;
    /**
     * Starts at the number of lookups; each callback decrements it once.
     */
    public final AtomicInteger pending;
    public final String expectedText;
    public final ArrayList topicNames;

    public TopicRecognizeCallback(TopicPublish publish, int requestId, AtomicBoolean failed, String topicName, LinkedHashMap topicMap, AtomicInteger pending, String expectedText, ArrayList topicNames) {
        this.publish = publish;
        this.requestId = requestId;
        this.failed = failed;
        this.topicName = topicName;
        this.topicMap = topicMap;
        this.pending = pending;
        this.expectedText = expectedText;
        this.topicNames = topicNames;
    }

    @Override
    public final void onResult(UploadResult result) {
        TopicPublish publish = this.publish;
        AbstractMap selectedBoards = publish.selectedBoards;
        HashSet<String> missingTopics = publish.missingTopics;
        // Ignore results from an outdated request or a closed screen
        if (requestId != publish.requestSeq || publish.isFinishing() || publish.isDestroyed()) {
            return;
        }
        if (result.isSuccess() && result.data != null) {
            JSONArray items = ((JSONObject) result.data).optJSONArray("items");
            Board board = Board.findBoardByName(topicName, items);
            if (board != null) {
                // Names with no matching board are not added, so they show up as missing later.
                topicMap.put(topicName, board);
            }
        } else {
            // One failed lookup marks the whole batch as failed.
            failed.set(true);
        }
        // Only the last finished lookup continues
        if (pending.decrementAndGet() != 0) {
            return;
        }
        publish.recognizing = false;
        if (failed.get()) {
            android.widget.Toast.makeText(publish, "话题识别失败，请重试发布", 0).show();
            return;
        }
        // If the content changed since the lookup began, the recognized topics are skipped and the
        // post is submitted as is.
        if (!expectedText.equals(publish.contentInput.getText().toString())) {
            publish.submitPublish();
            return;
        }
        for (Object item : topicNames) {
            String name = (String) item;
            Board board = (Board) topicMap.get(name);
            if (board == null) {
                missingTopics.add(name);
                continue;
            }
            int boardId = board.boardId;
            // The main board and boards already selected are skipped, so duplicates never count
            // toward the limit.
            if (boardId != publish.selectedBoardId && !selectedBoards.containsKey(boardId)) {
                // With 10 boards already selected, a new one stops here without submitting or
                // updating `lastTopicText`.
                if (selectedBoards.size() >= 10) {
                    android.widget.Toast.makeText(publish, "每篇帖子最多选择 10 个话题", 0).show();
                    return;
                }
                selectedBoards.put(boardId, board);
            }
        }
        publish.lastTopicText = expectedText;
        publish.refreshTopicViews();
        if (!missingTopics.isEmpty()) {
            // Names the first missing topic in the order it appeared in the text.
            android.widget.Toast.makeText(publish, "未找到话题「" + (((String) topicNames.stream().filter(missingTopics::contains).findFirst().orElse(""))) + "」，请修改或从话题选择器添加", 1).show();
            return;
        }
        publish.submitPublish();
    }
}
