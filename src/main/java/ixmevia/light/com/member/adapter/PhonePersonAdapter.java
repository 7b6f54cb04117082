/*
 * Shows PhoneDto contacts in a ListView and narrows them by a typed constraint. getView inflates
 * item_friend_selector or reuses convertView, takes the cached ViewHolder from the view's tag, and
 * shows a fixed icon with the contact name. getFilter creates one Filters on first call, capturing
 * the list present then as its base. performFiltering builds the matches, and publishResults swaps
 * them into phone and refreshes. Each new constraint therefore filters the full base list, not the
 * previous result.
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

import java.util.ArrayList;
import java.util.List;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.PhoneDto;

/**
 * 联系人列表适配器，可按号码或姓名前缀过滤
 */

public class PhonePersonAdapter extends BaseAdapter implements Filterable{
	/**
	 * The rows currently shown; after filtering it refers to the filter's result list instead of
	 * the constructor's list.
	 */
	private List<PhoneDto> phone;
	private Context context;//上下文
	private SetCheckBox listener;//监听类
	private Filters filters;//查找字符

	//构造函数，传递需要显示的信息
	public PhonePersonAdapter(List<PhoneDto> phone, Context context) {
		this.phone=phone;
		this.context = context;
	}

	@Override
	public int getCount() {
		if (phone !=null)
			return phone.size();
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String name;
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_friend_selector, null);
		// Read from phone, so position indexes the filtered list whenever a filter has run.
		name=phone.get(position).getName();
		//viewholder函数相关
		ViewHolder holder = ViewHolder.getHolder(convertView);
		//赋值
		holder.userImg.setImageResource(R.drawable.ico_cl_53);
		holder.name.setText(name);
		return convertView;
	}
	@Override
	public Filter getFilter() {//对需要查找的内容进行过滤
		// Built once, so later calls reuse the same base list captured here.
		if (filters == null) {
			filters = new Filters(phone);
		}
		return filters;
	}
	/**
	 * The contact shown at that row (of the filtered list); the id is always 0.
	 */
	@Override
	public Object getItem(int arg0) {
		return phone.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	private class Filters extends Filter {

		private List<PhoneDto> original;//准备截取的数据

		public Filters(List<PhoneDto> original) {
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
				List<PhoneDto> tagValue = new ArrayList<PhoneDto>();
				for (PhoneDto value : original) {
					// Both sides are upper-cased, so the match ignores case: constraint "an"
					// matches name "Anna" ("AN" vs "ANNA"), and "13" matches a phone starting
					// "13".
					if (value.getTelPhone().toUpperCase().startsWith(constraint.toString().toUpperCase())
							|| value.getName().toUpperCase().startsWith(constraint.toString().toUpperCase())) {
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
			// Android runs this on the UI thread after performFiltering finishes on a worker
			// thread, so replacing the list and notifying here is done on the UI thread.
			phone = (List<PhoneDto>) results.values;
			notifyDataSetChanged();
		}

	}
	public void setCheckBoxListener(SetCheckBox listener) {
		this.listener = listener;
	}
	public interface SetCheckBox {
		void setData(int position);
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
		 * return the stored holder without new findViewById calls.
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
}
