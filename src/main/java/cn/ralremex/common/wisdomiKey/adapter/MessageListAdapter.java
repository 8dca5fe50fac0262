/*
 * Binds a list of Message entries to rows of layout_item_message, showing a time, a type icon, a
 * read state and a title on each row. getView reuses recycled rows through a Holder kept in the
 * row's tag and rewrites every field from the message at that position. It also stores the
 * position in the title area's tag. A click on that area goes through the shared mOnClickListener,
 * which reads the tag back and passes the adapter, view and position to the listener from
 * setOnClickListener. onClick calls that listener directly, so it must be set before rows can be
 * clicked.
 */
package cn.ralremex.common.wisdomiKey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.Message;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.util.LinkedList;

/**
 * @descrption
 * 			消息列表
 *
 */
public class MessageListAdapter extends BaseAdapter {
	
	public static final String TAG=MessageListAdapter.class.getName();//调试用的
	private LinkedList<Message> lists;
	/**
	 * Holds the message of the row currently being bound; each getView call overwrites it.
	 */
	private Message message;
	private Context mContext;

	public interface MessageListClickListener {
		/**
		 * 查看消息详细
		 * 
		 * @param adapter
		 *            点击的对象
		 * @param subView
		 *            当前点击的控件
		 * @param position
		 *            当前所在行
		 */
		public void onMessageInfo(BaseAdapter adapter, View subView,
				int position);
	}

	private MessageListClickListener mListener;

	public void setOnClickListener(MessageListClickListener Listener) {
		this.mListener = Listener;
	}

	/**
	 * Caches the row's child views so a recycled row skips the findViewById lookups.
	 */
	class Holder {
		ImageView message_type;
		TextView message_time;
		RelativeLayout rl_messge_title;
		TextView is_read;
		TextView messge_title;
		ImageView image_content ;

	}
	@SuppressWarnings("unused")
	private ScrollListView messageListView;
	public MessageListAdapter(Context context, LinkedList<Message> lists,ScrollListView messageListView) {
		mContext = context;
		this.lists = lists;
		this.messageListView=messageListView;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so a row's id changes when messages are inserted or removed
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_message, parent, false);
			holder.message_time = (TextView) convertView.findViewById(R.id.message_time);
			holder.message_type = (ImageView) convertView.findViewById(R.id.message_type);
			holder.rl_messge_title = (RelativeLayout) convertView.findViewById(R.id.rl_messge_title);
			holder.is_read=(TextView) convertView.findViewById(R.id.is_read);
			holder.messge_title=(TextView) convertView.findViewById(R.id.messge_title);
			holder.image_content=(ImageView) convertView.findViewById(R.id.image_content);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The tag is rewritten on every bind because a recycled row may have shown another
		// position, and the click handler reads this tag to report the current row.
		holder.rl_messge_title.setOnClickListener(mOnClickListener);
		holder.rl_messge_title.setTag(position);
		message = lists.get(position);
		// A time of zero or less counts as unset, and the time text is cleared.
		if (message.getTime() > 0) {
			holder.message_time.setText(StringUtils.Format_YYYY_MM_DD_HH_MM(message.getTime()));
		} else {
			holder.message_time.setText("");
		}
		
		// getType() must be non-null. An empty type skips the switch, so the icon keeps whatever
		// the reused row last showed, and an unknown non-empty type falls back to the message
		// icon.
		if(message.getType().length()> 0){
			switch(message.getType()){
				case "MSG_MAIN_TIP_TYPE":
					holder.message_type.setImageResource(R.drawable.message_icon_main_tip_type);
					break;
				case "MSG_MAIN_WARN_TYPE":
					holder.message_type.setImageResource(R.drawable.message_icon_main_warn_type);
					break;
				case "MSG_MAIN_MSG_TYPE":
					holder.message_type.setImageResource(R.drawable.message_icon_main_msg_type);
					break;
				case "MSG_MAIN_OTHER_TYPE":
					holder.message_type.setImageResource(R.drawable.message_icon_main_other_type);
					break;
				default:
					holder.message_type.setImageResource(R.drawable.message_icon_main_msg_type);
					break;
			}
		}
			// Only 1 and 0 change the text; any other value leaves the reused row's previous read
			// state in place.
			if(message.getIsRead()==1){
				holder.is_read.setText(R.string.read);
			}else if(message.getIsRead()==0){
				holder.is_read.setText(R.string.unread);
			}

			// getTitle() must be non-null. An empty title clears the title text.
			if(message.getTitle().length()> 0){
				holder.messge_title.setText(message.getTitle());
			}else{
				holder.messge_title.setText("");
			}

		return convertView;
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// getView stored the position as an autoboxed int, so the cast back to Integer holds
			// for any title area bound there.
			int position = (Integer) v.getTag();
			switch (v.getId()) {
			case R.id.rl_messge_title:
				mListener.onMessageInfo((MessageListAdapter) MessageListAdapter.this, v, position);
				break;
			default:
				break;
			}
		}
	};
}
