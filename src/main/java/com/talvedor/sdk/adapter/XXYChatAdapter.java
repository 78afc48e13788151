/*
 * Shows a list of chat messages in a RecyclerView, with one of two row layouts for each message
 * depending on its type. getItemViewType returns the bean's getType. onCreateViewHolder inflates
 * one layout for type 0 and another for type 1, and onBindViewHolder fills the matching holder
 * with avatar, sender name and message text. Both holders look up their views by name through
 * MResource, and both bind methods fill them the same way.
 */
package com.talvedor.sdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvedor.sdk.bean.XXYChatMessageBean;
import com.talvedor.sdk.imageloader.ImageLoaderUtil;
import com.talvedor.sdk.utils.MResource;
import com.talvedor.sdk.widget.CircleImageView;

import java.util.List;

public class XXYChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, not copied. After changing it, the owner must call a notify
     * method so counts and view types stay in step.
     */
    private Context context;
    private List<XXYChatMessageBean> msgList;

    public XXYChatAdapter(Context context, List<XXYChatMessageBean> msgList) {
        this.context = context;
        this.msgList = msgList;
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 0 and 1 create a holder; for any other value from getType, null is
        // returned.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(MResource.getLayoutId("xxy_chat_layout_msgfrom_list_item"), parent, false);
                holder = new FromUserMsgViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(MResource.getLayoutId("xxy_chat_layout_msgto_list_item"), parent, false);
                holder = new ToUserMsgViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XXYChatMessageBean chatMsgBean = msgList.get(position);
        // The type is read again from the same bean, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                fromMsgUserLayout((FromUserMsgViewHolder) holder, chatMsgBean);
                break;
            case 1:
                toMsgUserLayout((ToUserMsgViewHolder) holder, chatMsgBean);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return msgList.get(position).getType();
    }

    private void fromMsgUserLayout(FromUserMsgViewHolder holder, XXYChatMessageBean chatMsgBean) {
        // Both bind methods fill the same three views from the bean's sender image, sender name
        // and message. The default header drawable is passed to the image loader together with the
        // image source.
        ImageLoaderUtil.getInstance(context).loadImage(chatMsgBean.getSendImg(), holder.xxy_chat_header, MResource.getDrawableId("xxy_icon_float_default_header"));
        holder.xxy_chat_nickName.setText(chatMsgBean.getSendName());
        holder.xxy_chat_msg.setText(chatMsgBean.getMessage());
    }

    private void toMsgUserLayout(ToUserMsgViewHolder holder, XXYChatMessageBean chatMsgBean) {
        ImageLoaderUtil.getInstance(context).loadImage(chatMsgBean.getSendImg(), holder.xxy_chat_header, MResource.getDrawableId("xxy_icon_float_default_header"));
        holder.xxy_chat_nickName.setText(chatMsgBean.getSendName());
        holder.xxy_chat_msg.setText(chatMsgBean.getMessage());
    }

    /**
     * Row views for type 1, looked up by name through MResource once per holder rather than on
     * every bind.
     */
    class ToUserMsgViewHolder extends RecyclerView.ViewHolder {

        private TextView xxy_chat_nickName;
        private CircleImageView xxy_chat_header;
        private TextView xxy_chat_msg;

        public ToUserMsgViewHolder(View view) {
            super(view);
            xxy_chat_nickName = view.findViewById(MResource.getViewId("xxy_chat_nickName"));
            xxy_chat_header = view.findViewById(MResource.getViewId("xxy_chat_header"));
            xxy_chat_msg = view.findViewById(MResource.getViewId("xxy_chat_msg"));
        }
    }

    /**
     * Holds the same three views as ToUserMsgViewHolder, found in the layout inflated for type 0.
     */
    class FromUserMsgViewHolder extends RecyclerView.ViewHolder {

        private TextView xxy_chat_nickName;
        private CircleImageView xxy_chat_header;
        private TextView xxy_chat_msg;

        public FromUserMsgViewHolder(View view) {
            super(view);
            xxy_chat_nickName = view.findViewById(MResource.getViewId("xxy_chat_nickName"));
            xxy_chat_header = view.findViewById(MResource.getViewId("xxy_chat_header"));
            xxy_chat_msg = view.findViewById(MResource.getViewId("xxy_chat_msg"));
        }
    }
}
