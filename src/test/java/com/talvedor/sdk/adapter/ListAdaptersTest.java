/*
 * Robolectric tests that show the chat adapter and the download-manager adapter in a RecyclerView
 * through ListsExample.show, then inspect the row views. The checks cover text, image resource
 * names read through image(), progress, visibility and click handling. Clicks on download rows go
 * to printingListener, which appends action strings such as "pauseTask 0" to a list, so the test
 * can compare the exact order of actions.
 */
package com.talvedor.sdk.adapter;

import static examples.ListsExample.image;
import static examples.ListsExample.layout;
import static examples.ListsExample.printingListener;
import static examples.ListsExample.show;
import static helpers.Async.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.sdk.bean.XXYChatMessageBean;
import com.talvedor.sdk.download.aria.core.download.DownloadEntity;
import com.talvedor.sdk.widget.FlikerProgressBar;
import com.yzfgame.lzz.bai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chatRowsFollowMessageType() throws Exception {
        // A real 4x4 PNG in the cache directory gives the header loader a file URI it can decode.
        File picture = new File(activity.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView chat = show(activity, new XXYChatAdapter(activity, Arrays.asList(
                new XXYChatMessageBean(0, "小李", picture.toURI().toString(), "你好"),
                new XXYChatMessageBean(1, "我", "", "在的"))));

        // Type 0 rows put the header first and type 1 rows put it second, which the two
        // child-index checks rely on.
        ViewGroup from = (ViewGroup) chat.getChildAt(0);
        ViewGroup to = (ViewGroup) chat.getChildAt(1);
        assertEquals(R.id.xxy_chat_header, from.getChildAt(0).getId());
        assertEquals(R.id.xxy_chat_header, to.getChildAt(1).getId());
        assertEquals("小李你好", text(from, R.id.xxy_chat_nickName) + text(from, R.id.xxy_chat_msg));
        assertEquals("我在的", text(to, R.id.xxy_chat_nickName) + text(to, R.id.xxy_chat_msg));
        // An empty picture URL leaves the default header drawable in place.
        assertEquals("xxy_icon_float_default_header", image(to.findViewById(R.id.xxy_chat_header)));
        // The file header loads asynchronously, so the check polls until the image is set.
        until(() -> image(from.findViewById(R.id.xxy_chat_header)).equals("loaded image"));
    }

    @Test
    public void downloadRowsShowProgressStateAndActions() {
        // Progress is current over total: 30000000/120000000 gives 25, 0 of 0 shows 0, 50/100
        // gives 50 and 100/100 gives 100, matching percents below.
        List<DownloadEntity> tasks = Arrays.asList(
                new DownloadEntity("a.apk", "", 120000000L, 30000000L, 4),
                new DownloadEntity("b.apk", "", 0L, 0L, 0),
                new DownloadEntity("c.apk", "", 100L, 50L, 2),
                new DownloadEntity("d.apk", "", 100L, 100L, DownloadEntity.STATE_COMPLETE));
        List<String> actions = new ArrayList<>();
        XXYDownLoadManagerAdapter adapter = new XXYDownLoadManagerAdapter(activity, tasks, printingListener(actions));
        RecyclerView list = show(activity, adapter);

        // Status icons for the first three rows, in order of their states 4, 0 and 2; clicking
        // each icon records pauseTask, resumeTask and startTask.
        String[] icons = {"xxy_download_player", "xxy_download_refresh", "xxy_download_stop"};
        int[] percents = {25, 0, 50, 100};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(tasks.get(i).getFileName(), text(row, R.id.xxy_app_name));
            assertEquals(percents[i], ((FlikerProgressBar) row.findViewById(R.id.xxy_progressBar)).getProgress());
            ImageView status = row.findViewById(R.id.xxy_down_status);
            // Only the completed row shows the open button.
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.xxy_open).getVisibility());
            if (i < 3) {
                assertEquals(icons[i], image(status));
                status.performClick();
            }
        }
        list.getChildAt(3).findViewById(R.id.xxy_open).performClick();
        list.getChildAt(1).findViewById(R.id.xxy_dele).performClick();
        // Status clicks come first in row order, then the open click on row 3 and the delete click
        // on row 1.
        assertEquals(Arrays.asList("pauseTask 0", "resumeTask 1", "startTask 2", "openApk 3", "deleteTask 1"), actions);

        // Row 0 moves to 90000000/120000000, which is 75 percent, and to state 2.
        tasks.get(0).setCurrentProgress(90000000L);
        tasks.get(0).setState(2);
        // Both rows are rebound with the "progress" payload; row 1 has no change, so its rebind
        // must still be harmless.
        adapter.notifyItemChanged(0, "progress");
        adapter.notifyItemChanged(1, "progress");
        // Runs the pending rebinds so the views show the new values.
        layout(list);
        View row = list.getChildAt(0);
        assertEquals(75, ((FlikerProgressBar) row.findViewById(R.id.xxy_progressBar)).getProgress());
        assertEquals("xxy_download_stop", image(row.findViewById(R.id.xxy_down_status)));
        row.findViewById(R.id.xxy_down_status).performClick();
        // Row 0 now in state 2 has the stop icon, and tapping it starts the task.
        assertEquals("startTask 0", actions.get(actions.size() - 1));
    }
}
