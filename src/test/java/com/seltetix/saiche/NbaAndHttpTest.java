/*
 * Checks the NBA list screen against the games reply and drives HttpTask through each failure it
 * reports. The list test builds the expected rows from the reply's days and games. It then pulls
 * to refresh again, advancing the looper clock in steps, to confirm that rows are not duplicated.
 * The HTTP test uses a port with nothing listening and a local server that answers with HTML. Its
 * helper get wraps an asynchronous request in a callback and waits for the reported code and
 * message. getSyncRequest is then expected to return an empty object for each failing url.
 */
package com.seltetix.saiche;

import static com.seltetix.saiche.DrawScreensTest.JISU;
import static com.seltetix.saiche.DrawScreensTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.seltetix.saiche.at.NbaListActivity;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.sun.net.httpserver.HttpServer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The NBA games screen, and how HttpTask reports a failed request. */
public class NbaAndHttpTest extends AppTestBase {

    @Test
    public void nbaListShowsTheGamesWithScoresOrStates() throws Exception {
        NbaListActivity a = Robolectric.setupActivity(NbaListActivity.class);
        JSONArray days = fetch("http://api.avatardata.cn/Nba/NomalRace?key=YOUR_API_KEY")
                .getJSONObject("result").getJSONArray("list");
        List<List<String>> want = new ArrayList<>();
        for (int d = 0; d < days.length(); d++) {
            JSONArray games = days.getJSONObject(d).getJSONArray("tr");
            for (int g = 0; g < games.length(); g++) {
                JSONObject game = games.getJSONObject(g);
                String status = game.getString("status");
                // Status 2 shows the final score and 1 a live score; any other value shows 未开赛.
                String state = status.equals("2") ? "比分：" + game.getString("score")
                        : status.equals("1") ? "进行中：" + game.getString("score") : "未开赛";
                // A row reads the day's title, player1, the state, then player2.
                want.add(Arrays.asList(days.getJSONObject(d).getString("title"), game.getString("player1"), state,
                        game.getString("player2")));
            }
        }
        RecyclerView rv = a.findViewById(R.id.rv_container);
        // Waits for the full count and a second laid-out row, so the checks do not run on a partly
        // filled list.
        waitUntil(() -> rv != null && rv.getAdapter().getItemCount() == want.size() && row(rv, 1) != null);
        for (int i = 0; i < want.size(); i++) {
            assertEquals(want.get(i), texts(row(rv, i)));
        }

        // A second pull, once the first has closed, shows each game once.
        PtrFrameLayout ptr = a.findViewById(R.id.ptr_header);
        // The first load's refresh must end before a second pull can start.
        waitUntil(ticking(() -> !ptr.isRefreshing()));
        // autoRefresh is retried on each tick until the header reports that it is refreshing.
        waitUntil(ticking(() -> {
            ptr.autoRefresh(true);
            return ptr.isRefreshing();
        }));
        waitUntil(ticking(() -> !ptr.isRefreshing()));
        // The count is unchanged, so a reload replaces the rows instead of appending to them.
        assertEquals(want.size(), rv.getAdapter().getItemCount());
    }

    /** The condition, read after the clock has moved on 100 ms for the header's timed steps. */
    private static BooleanSupplier ticking(BooleanSupplier condition) {
        return () -> {
            // idleFor moves the main looper's clock forward and runs whatever falls due in that
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        };
    }

    @Test
    public void httpTaskReportsEachFailureAndSyncGivesAnEmptyObject() throws Exception {
        int closed;
        // Binding port 0 picks a free port; once the socket closes nothing listens there, so
        // connecting fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        // Local server that answers every path with 200 and an HTML body, which is not JSON.
        HttpServer notJson = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        notJson.createContext("/", ex -> {
            byte[] body = "<html>开奖</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        notJson.start();
        try {
            String unreachable = "http://127.0.0.1:" + closed + "/caipiao/class";
            String html = "http://127.0.0.1:" + notJson.getAddress().getPort() + "/caipiao/class";
            // An issue number the server rejects with its own message while the HTTP status is
            // still 200.
            String refused = JISU + "query?caipiaoid=11&issueno=2018999";
            // The code is -1 with no connection, 200 for a body that is not JSON, and the HTTP
            // status for an error reply.
            assertEquals("-1 网络连接失败，请检查网络", get(unreachable, false));
            assertEquals("200 数据格式错误", get(html, false));
            assertEquals("404 网络请求失败(404)", get(JISU + "none", false));
            assertEquals("200 期号不存在", get(refused, false));
            // The class reply's result is an array, so reading it as an object throws inside the
            // success callback, and HttpTask reports that as a parse error.
            assertEquals("200 数据解析出错", get(JISU + "class", true));

            Context context = RuntimeEnvironment.getApplication();
            // The sync call returns the reply directly, so no callback is given.
            HttpTask task = new HttpTask(context, null);
            for (String url : Arrays.asList(unreachable, html, refused)) {
                // Each failure yields an empty JSONObject rather than null or an exception.
                assertEquals(0, task.getSyncRequest(url, null, context).length());
            }
            assertTrue(task.getSyncRequest(JISU + "class", null, context).has("result"));
        } finally {
            notJson.stop(0);
        }
    }

    /**
     * Requests the url as the app does and gives the reported code and message; with parse, the
     * reply is read as a draw history, as the list screens read theirs.
     */
    private static String get(String url, boolean parse) {
        // A one-slot array lets the anonymous callback store the result this method returns.
        String[] got = new String[1];
        Context context = RuntimeEnvironment.getApplication();
        new HttpTask(context, new HttpCallBack() {
            @Override
            public void successCallback(int code, String action, JSONObject result) throws JSONException {
                if (parse) {
                    // Reading result.list throws JSONException for a reply without it; the
                    // assertion at the class url shows HttpTask then calls errorCallback.
                    result.getJSONObject("result").getJSONArray("list");
                }
                got[0] = code + " ok";
            }

            @Override
            public void errorCallback(int code, String action, String message) {
                got[0] = code + " " + message;
            }
        }).getrequest(url, null, context, false);
        // The callback runs later, so the wait lasts until one of the two callbacks has filled the
        // slot.
        waitUntil(() -> got[0] != null);
        return got[0];
    }
}
