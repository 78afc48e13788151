/*
 * Builds two RecyclerViews in one Robolectric activity, one over two chat messages and one over
 * four download tasks, and prints each row that got laid out. For chat rows it prints the
 * nickname, the message and the avatar's resource name. For download rows it prints the name, the
 * progress bar value and the status image, then clicks that row's status or open button. show
 * binds an adapter by attaching and laying out the list, image maps a drawable back to a resource
 * name through its shadow, and the listener from printingListener prints the action each click
 * asks for.
 */
package examples;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.sdk.adapter.XXYChatAdapter;
import com.talvedor.sdk.adapter.XXYDownLoadManagerAdapter;
import com.talvedor.sdk.bean.XXYChatMessageBean;
import com.talvedor.sdk.download.aria.core.download.DownloadEntity;
import com.talvedor.sdk.widget.FlikerProgressBar;
import com.yzfgame.lzz.bai.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shows a chat and a download list on a screen and prints their rows; a tap on each row's buttons
 * prints the action it asks for.
 * Run: mvn -q test -Dtest=ListsExample
 */
@RunWith(RobolectricTestRunner.class)
public class ListsExample {

    /** Puts the adapter in a RecyclerView that fills the screen, laid out. */
    public static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        // Each call makes a new list; without the LinearLayoutManager a RecyclerView lays out no
        // children at all.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // setContentView replaces what the activity showed, so the second call to show swaps the
        // chat list out for the download list.
        activity.setContentView(list);
        // Laying out here makes the adapter bind its rows now, so getChildCount and getChildAt see
        // them as soon as show returns.
        layout(list);
        return list;
    }

    /**
     * The list is measured at exactly 720 by 1280 pixels and placed at the origin; only rows that
     * fit that height become children, so a longer list prints just its first screenful.
     */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /** The resource name of the image an ImageView shows. */
    public static String image(ImageView view) {
        // Robolectric's drawable shadow keeps the resource id the drawable was created from, or -1
        // when it was not created from a resource id.
        int id = shadowOf(view.getDrawable()).getCreatedFromResId();
        return id == -1 ? "loaded image" : view.getResources().getResourceEntryName(id);
    }

    /**
     * Each callback adds its method name and the row position to actions, for example "deleteTask
     * 2", and prints it, so a test can read the taps as well as see them.
     */
    public static XXYDownLoadManagerAdapter.ManagerControlListener printingListener(final List<String> actions) {
        return new XXYDownLoadManagerAdapter.ManagerControlListener() {
            private void act(String action) {
                actions.add(action);
                System.out.println("  tap asks to " + action);
            }

            public void openApk(int position) {
                act("openApk " + position);
            }

            public void deleteTask(int position) {
                act("deleteTask " + position);
            }

            public void pauseTask(int position) {
                act("pauseTask " + position);
            }

            public void resumeTask(int position) {
                act("resumeTask " + position);
            }

            public void startTask(int position) {
                act("startTask " + position);
            }
        };
    }

    @Test
    public void chatAndDownloads() {
        // setup takes the activity through create, start and resume, so it is ready to take a
        // content view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView chat = show(activity, new XXYChatAdapter(activity, Arrays.asList(
                new XXYChatMessageBean(0, "小李", "", "今晚组队吗？"),
                new XXYChatMessageBean(1, "我", "", "好，八点见"))));
        System.out.println("Chat:");
        for (int i = 0; i < chat.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) chat.getChildAt(i);
            ImageView header = row.findViewById(R.id.xxy_chat_header);
            // When the avatar is the row's first child it is printed before the nickname,
            // otherwise after the message, so the line mirrors the side of the row the avatar sits
            // on.
            System.out.println("  " + (row.getChildAt(0) == header ? "[" + image(header) + "] " : "")
                    + ((TextView) row.findViewById(R.id.xxy_chat_nickName)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.xxy_chat_msg)).getText()
                    + (row.getChildAt(0) == header ? "" : " [" + image(header) + "]"));
        }

        // Arrays.asList gives a fixed-size list, so the adapter can read and replace elements but
        // cannot add or remove any.
        List<DownloadEntity> tasks = Arrays.asList(
                new DownloadEntity("三国志.apk", "", 120000000L, 30000000L, 4),
                new DownloadEntity("西游记.apk", "", 80000000L, 20000000L, 0),
                new DownloadEntity("水浒传.apk", "", 50000000L, 0L, 2),
                new DownloadEntity("红楼梦.apk", "", 60000000L, 60000000L, DownloadEntity.STATE_COMPLETE));
        // The actions list is created inline and not kept, so taps here show only in the printed
        // lines.
        RecyclerView downloads = show(activity, new XXYDownLoadManagerAdapter(activity, tasks, printingListener(new ArrayList<>())));
        System.out.println("Downloads:");
        for (int i = 0; i < downloads.getChildCount(); i++) {
            View row = downloads.getChildAt(i);
            ImageView status = row.findViewById(R.id.xxy_down_status);
            // A visible status image is printed by its resource name and clicked; when it is
            // hidden the open button is clicked instead and a fixed label is printed. Each click's
            // listener line prints right after its row.
            System.out.println("  " + ((TextView) row.findViewById(R.id.xxy_app_name)).getText() + " "
                    + ((FlikerProgressBar) row.findViewById(R.id.xxy_progressBar)).getProgress() + "% "
                    + (status.getVisibility() == View.VISIBLE ? "[" + image(status) + "]" : "[打开]"));
            (status.getVisibility() == View.VISIBLE ? status : row.findViewById(R.id.xxy_open)).performClick();
        }
    }
}
