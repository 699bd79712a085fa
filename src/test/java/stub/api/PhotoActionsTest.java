package stub.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The web API stand-in's photo activities: list, detail, works, one vote a day, submission, ranking. */
public class PhotoActionsTest {

    private static Map<String, String> params(String... pairs) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            p.put(pairs[i], pairs[i + 1]);
        }
        return p;
    }

    @Test
    public void voteSubmitAndRanking() throws Exception {
        Store store = new Store();
        Actions actions = new Actions(store);
        String token = store.openSession(store.createUser("13800000000", null));

        JSONObject list = actions.handle("photo_activities", params("page", "1", "scope", "all"), null).getJSONObject("data");
        assertEquals(3, list.getInt("total"));
        JSONArray history = actions.handle("photo_activities", params("page", "1", "scope", "history"), null)
                .getJSONObject("data").getJSONArray("items");
        assertEquals(1, history.length());
        assertEquals("results", history.getJSONObject(0).getString("phase"));

        JSONObject detail = actions.handle("photo_activity", params("activity_id", "1"), token).getJSONObject("data");
        assertEquals("voting", detail.getJSONObject("activity").getString("phase"));
        assertTrue(detail.getJSONObject("viewer").getBoolean("can_vote"));

        JSONObject page = actions.handle("photo_activity_entries",
                params("activity_id", "1", "page", "1", "shuffle_seed", "abc"), token).getJSONObject("data");
        assertEquals("abc", page.getString("shuffle_seed"));
        String publicId = page.getJSONArray("items").getJSONObject(0).getString("public_id");
        assertTrue(publicId.matches("[a-f0-9]{32}"));

        JSONObject voted = actions.handle("photo_activity_vote", params("activity_id", "1", "public_id", publicId), token);
        assertEquals(200, voted.getInt("code"));
        assertEquals(1, voted.getJSONObject("data").getInt("my_vote_count"));
        assertEquals(409, actions.handle("photo_activity_vote", params("activity_id", "1", "public_id", publicId), token).getInt("code"));
        assertFalse(actions.handle("photo_activity", params("activity_id", "1"), token)
                .getJSONObject("data").getJSONObject("viewer").getBoolean("can_vote"));

        JSONObject submitted = actions.handle("photo_activity_submit", params("activity_id", "2",
                "image", Base64.getEncoder().encodeToString(new byte[] {1, 2, 3}), "image.content_type", "image/jpeg"), token);
        assertEquals("pending", submitted.getJSONObject("data").getString("status"));
        assertTrue(actions.handle("photo_activity", params("activity_id", "2"), token)
                .getJSONObject("data").getJSONObject("viewer").getBoolean("is_participant"));

        JSONArray ranked = actions.handle("photo_activity_entries", params("activity_id", "3", "page", "1"), null)
                .getJSONObject("data").getJSONArray("items");
        for (int i = 1; i < ranked.length(); i++) {
            assertEquals(i + 1, ranked.getJSONObject(i).getInt("rank"));
            assertTrue(ranked.getJSONObject(i - 1).getInt("vote_count") >= ranked.getJSONObject(i).getInt("vote_count"));
        }
    }

    /** The submission's multipart form reaches the actions as fields, its image as base64. */
    @Test
    public void multipartFormFields() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().setBody(new JSONObject(ApiServer.params(request)).toString());
                }
            });
            server.start();
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("action", "photo_activity_submit")
                    .addFormDataPart("activity_id", "2")
                    .addFormDataPart("image", "a.jpg", RequestBody.create(new byte[] {7, 8, 9}, MediaType.get("image/jpeg")))
                    .build();
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url("/")).post(body).build()).execute()) {
                JSONObject fields = new JSONObject(response.body().string());
                assertEquals("photo_activity_submit", fields.getString("action"));
                assertEquals("2", fields.getString("activity_id"));
                assertEquals(Base64.getEncoder().encodeToString(new byte[] {7, 8, 9}), fields.getString("image"));
                assertEquals("image/jpeg", fields.getString("image.content_type"));
            }
        }
    }
}
