/*
 * Lists download tasks in a RecyclerView and hands row actions back to its owner through
 * ManagerControlListener. The full bind sets icon, name, percent progress and the status button
 * from each DownloadEntity; the bind with payloads repeats all of that except icon and name. A
 * completed task shows an open button in place of the status button. Otherwise the status icon and
 * the action its tap triggers both follow the state read at bind time: 4 pauses, 0 resumes, and
 * any other state starts the task.
 */
package com.talvedor.sdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.sdk.download.aria.core.download.DownloadEntity;
import com.talvedor.sdk.imageloader.ImageLoaderUtil;
import com.talvedor.sdk.utils.MResource;
import com.talvedor.sdk.widget.FlikerProgressBar;

import java.util.List;

public class XXYDownLoadManagerAdapter extends RecyclerView.Adapter<XXYDownLoadManagerAdapter.ViewHolder> {

    private Context context;
    private List<DownloadEntity> data;
    /**
     * Receives every row action as the adapter position, an index into data as it was at bind
     * time.
     */
    private ManagerControlListener listener;

    public XXYDownLoadManagerAdapter(Context context, List<DownloadEntity> data, ManagerControlListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(MResource.getLayoutId("xxy_activity_download_manager_item"), viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position, final List<Object> payloads) {

        // An empty payload list means a full rebind through the two-argument overload. Any
        // payload, whatever it holds, refreshes everything except icon and name.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 100L keeps the product in long before dividing. For example, 30,000,000 of
            // 120,000,000 gives 3,000,000,000 / 120,000,000 = 25. As in the full bind, progress of
            // zero or less shows 0 without dividing by the file size.
            int progress = data.get(position).getCurrentProgress() <= 0 ? 0
                    : (int) (100L * data.get(position).getCurrentProgress() / data.get(position).getFileSize());
            holder.xxy_progressBar.setProgress(progress);
            // state is captured at bind time and read later by the status click listener, so a tap
            // acts on the state of the last bind, not on the entity's current state.
            final int state = data.get(position).getState();
            // A finished task hides the status button, shows the open button and calls finishLoad
            // on the bar.
            if (data.get(position).isDownloadComplete()) {
                holder.xxy_down_status.setVisibility(View.GONE);
                holder.xxy_open.setVisibility(View.VISIBLE);
                holder.xxy_progressBar.finishLoad();
            } else {
                holder.xxy_down_status.setVisibility(View.VISIBLE);
                holder.xxy_open.setVisibility(View.GONE);
                // setStop(false) comes first, and only state 4 keeps it; state 0 and every other
                // state call setStop(true).
                holder.xxy_progressBar.setStop(false);
                if (state == 4) {
                    holder.xxy_down_status.setImageResource(MResource.getDrawableId("xxy_download_player"));
                } else if (state == 0) {
                    holder.xxy_progressBar.setStop(true);
                    holder.xxy_down_status.setImageResource(MResource.getDrawableId("xxy_download_refresh"));
                } else {
                    holder.xxy_progressBar.setStop(true);
                    holder.xxy_down_status.setImageResource(MResource.getDrawableId("xxy_download_stop"));
                }
            }

            // Listeners are set again on each bind because holders are reused for other rows. Each
            // listener captures this bind's position and state.
            holder.xxy_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openApk(position);
                }
            });

            holder.xxy_dele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.deleteTask(position);
                }
            });

            holder.xxy_down_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == 4) {
                        listener.pauseTask(position);
                    } else if (state == 0) {
                        listener.resumeTask(position);
                    } else {
                        listener.startTask(position);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Icon and name are set only in the full bind, so payload binds leave them as they are
        // shown.
        ImageLoaderUtil.getInstance(context).loadImage(data.get(position).getApkImg(), holder.xxy_appLog);
        holder.xxy_app_name.setText(data.get(position).getFileName());
        if (data.get(position).getCurrentProgress() <= 0) {
            holder.xxy_progressBar.setProgress(0);
        } else {
            // Percent is current times 100 divided by file size, truncated: 999 of 1,000 gives 99,
            // and 100 appears only when current reaches the file size.
            int progress = (int) (100L * data.get(position).getCurrentProgress() / data.get(position).getFileSize());
            holder.xxy_progressBar.setProgress(progress);
        }
        final int state = data.get(position).getState();
        if (data.get(position).isDownloadComplete()) {
            holder.xxy_down_status.setVisibility(View.GONE);
            holder.xxy_open.setVisibility(View.VISIBLE);
            holder.xxy_progressBar.finishLoad();
        } else {
            holder.xxy_down_status.setVisibility(View.VISIBLE);
            holder.xxy_open.setVisibility(View.GONE);
            holder.xxy_progressBar.setStop(false);
            // State 4 shows the player icon and a tap pauses; state 0 shows refresh and a tap
            // resumes; any other state shows the stop icon and a tap starts the task.
            if (state == 4) {
                holder.xxy_down_status.setImageResource(MResource.getDrawableId("xxy_download_player"));
            } else if (state == 0) {
                holder.xxy_progressBar.setStop(true);
                holder.xxy_down_status.setImageResource(MResource.getDrawableId("xxy_download_refresh"));
            } else {
                holder.xxy_progressBar.setStop(true);
                holder.xxy_down_status.setImageResource(MResource.getDrawableId("xxy_download_stop"));
            }
        }

        holder.xxy_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openApk(position);
            }
        });

        holder.xxy_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteTask(position);
            }
        });

        holder.xxy_down_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 4) {
                    listener.pauseTask(position);
                } else if (state == 0) {
                    listener.resumeTask(position);
                } else {
                    listener.startTask(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView xxy_app_name;
        ImageView xxy_appLog;
        ImageView xxy_dele;
        TextView xxy_open;
        ImageView xxy_down_status;
        FlikerProgressBar xxy_progressBar;

        /**
         * Views are found by name through MResource once, when the holder is created, not on each
         * bind.
         */
        public ViewHolder(View view) {
            super(view);
            xxy_app_name = view.findViewById(MResource.getViewId("xxy_app_name"));
            xxy_appLog = view.findViewById(MResource.getViewId("xxy_appLog"));
            xxy_dele = view.findViewById(MResource.getViewId("xxy_dele"));
            xxy_open = view.findViewById(MResource.getViewId("xxy_open"));
            xxy_down_status = view.findViewById(MResource.getViewId("xxy_down_status"));
            xxy_progressBar = view.findViewById(MResource.getViewId("xxy_progressBar"));
        }
    }

    /**
     * Open and delete come from their own buttons. Pause, resume and start all come from the
     * status button, chosen by the state captured at bind time.
     */
    public interface ManagerControlListener {
        void openApk(int position);

        void deleteTask(int position);

        void pauseTask(int position);

        void resumeTask(int position);

        void startTask(int position);
    }
}
