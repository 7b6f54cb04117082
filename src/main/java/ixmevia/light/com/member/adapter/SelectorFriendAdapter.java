/*
 * Shows friends in a ListView with an avatar and user name, narrowed by a typed constraint.
 * getView reuses or inflates item_friend_selector, takes the tag-cached ViewHolder, and loads the
 * avatar with Glide from HttpIP.IP_BASE plus the userhead path. getFilter creates one Filters
 * capturing the current list as its base; each constraint is matched case-insensitively against
 * telephone or user-name prefixes, and publishResults swaps the matches into friendList. A
 * separate checkList, shared with the caller, holds one selection flag per index, and
 * checkPosition marks one index and clears the rest.
 */
package ixmevia.light.com.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.FriendBean;
import ixmevia.light.com.member.constant.HttpIP;

/**
 * 好友选择列表适配器，可按号码或用户名前缀过滤
 */

public class SelectorFriendAdapter extends BaseAdapter implements Filterable{
	/**
	 * The rows currently shown; replaced by each filter result, so it can be shorter than the list
	 * given to the constructor.
	 */
	private List<FriendBean.ObjectBean.DataListBean.FriendListBean> friendList;
	private Context context;//上下文
	private SetCheckBox listener;//监听类
	private Filters filters;//查找字符
	/**
	 * One selection flag per index, kept apart from friendList and not resized by filtering.
	 */
	private ArrayList<Boolean> checkList;

	//构造函数，传递需要显示的信息
	public SelectorFriendAdapter(List<FriendBean.ObjectBean.DataListBean.FriendListBean> friendList, Context context, ArrayList<Boolean> checkList) {
		this.friendList=friendList;
		this.context = context;
		// Stored by reference, so flag changes made by checkPosition are visible to the caller
		// that passed the list in.
		this.checkList=checkList;
	}

	@Override
	public int getCount() {
		if (friendList !=null)
			return friendList.size();
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String name;
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_friend_selector, null);
		// Read from friendList, so position indexes the filtered list whenever a filter has run.
		name=friendList.get(position).getUserName();
		//viewholder函数相关
		ViewHolder holder = ViewHolder.getHolder(convertView);
		//赋值
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.placeholder(R.drawable.ico_cl_53)
				.error(R.drawable.ico_cl_53)
				.priority(Priority.HIGH);
		Glide.with(context)
				.asBitmap()
				.apply(options)
				.load(HttpIP.IP_BASE+friendList.get(position).getUserhead())
				.into(holder.userImg);
		holder.name.setText(name);

		return convertView;
	}
	@Override
	public Filter getFilter() {//对需要查找的内容进行过滤
		// Built once on first call; the list captured here stays the base for every later
		// constraint.
		if (filters == null) {
			filters = new Filters(friendList);
		}
		return filters;
	}
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	private class Filters extends Filter {

		private List<FriendBean.ObjectBean.DataListBean.FriendListBean> original;//准备截取的数据

		public Filters(List<FriendBean.ObjectBean.DataListBean.FriendListBean> original) {
			this.original = original;
		}
		//过滤方法，根据需要进行过滤
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// A null or empty constraint restores the whole base list.
			if (constraint == null || constraint.length() == 0) {
				results.values = original;
				results.count = original.size();
			} else {
				//用来存放过滤后的数据
				List<FriendBean.ObjectBean.DataListBean.FriendListBean> tagValue = new ArrayList<FriendBean.ObjectBean.DataListBean.FriendListBean>();
				for (FriendBean.ObjectBean.DataListBean.FriendListBean value : original) {
					// Both sides are upper-cased: constraint "li" matches user name "Lisa" ("LI"
					// vs "LISA"), and "139" matches telephone "13912345678".
					if (value.getTelephone().toUpperCase().startsWith(constraint.toString().toUpperCase())
							|| value.getUserName().toUpperCase().startsWith(constraint.toString().toUpperCase())) {
						tagValue.add(value);
					}
				}
				results.values = tagValue;
				results.count = tagValue.size();
			}
			return results;
		}
		//刷新数据
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread after performFiltering, so getCount reports the filtered size
			// from here on.
			friendList = (List<FriendBean.ObjectBean.DataListBean.FriendListBean>) results.values;
			notifyDataSetChanged();
		}

	}
	public void setCheckBoxListener(SetCheckBox listener) {
		this.listener = listener;
	}
	public interface SetCheckBox {
		/**
		 * Callback carrying a row position and an account id string.
		 */
		void setData(int position, String accountId);
	}
	//定义viewholder
	static class ViewHolder {
		private final ImageView userImg;
		TextView name;
		public ViewHolder(View view) {
			name = view.findViewById(R.id.name);
			userImg = view.findViewById(R.id.user_img);

		}

		/**
		 * The first use of a row view stores a new holder in its tag; later reuses of that view
		 * return the stored holder.
		 */
		public static ViewHolder getHolder(View convertView) {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			return holder;
		}

	}
	/**
	 * Single choice over the flags: with three flags and position 1 the list becomes false, true,
	 * false; a position outside 0 to size−1 matches no index and clears every flag.
	 */
	public void checkPosition(int position){
		for(int i=0;i<checkList.size();i++){
			if(position==i){
				checkList.set(i,true);
			}else {
				checkList.set(i,false);
			}
		}
		// Asks the list to redraw its rows after the flags change.
		notifyDataSetChanged();
	}
}
