/*
 * Shows the user's point balance and a paged history of point changes in one list: a header row
 * with the total, one row per record, and a footer that reports loading state. initData builds the
 * adapter and scroll listener and asks for page 1. getData posts the page request, and
 * onHttpSuccess appends the parsed records, updates the total and advances currentPage. The scroll
 * listener asks for the next page when the footer comes into view, uses isLoading to hold back
 * repeat requests, and uses isCompleted to stop once every record has arrived. Timeouts and
 * failures only clear the dialog and isLoading, so a later scroll can retry.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.ListResultVo;
import com.obvonor.mobile.entities.PointVo;
import com.obvonor.mobile.exceptions.HiDataException;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;
import com.obvonor.mobile.widgets.MyListView;
import com.obvonor.mobile.widgets.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分界面
 * 
 */
public class MyPointsActivity extends BaseActivityWithMenuAndNet {

	/**
	 * Back closes the screen; the more icon opens the menu supplied by the base activity.
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.imgBack:
			finish();
			break;
		case R.id.imgMore:
			showMenu(view);
			break;
		}
	}

	/**
	 * Request code sent with each page request; the response handlers below do not check the code
	 * they receive.
	 */
	private static final int REQUEST_GET_POINT_LIST = 1000;
	
	private MyListView dataListView;
	private PointsDataAdapter adapter;
	/**
	 * Records loaded so far across all pages, in arrival order; the adapter reads it with an
	 * offset of one for the header row.
	 */
	private List<PointVo> data;
	/**
	 * Total balance shown in the header row, kept as text exactly as parsed; it is "0" until the
	 * first response.
	 */
	private String sTotalPoints = "0";
	
	private View view_listview_footer;
	/**
	 * Next page to request, starting at 1; it advances only after a response parses, so a failed
	 * page is requested again on the next scroll.
	 */
	private int currentPage = 1;
	/**
	 * iTotalPoints is the record count the server reports and iLoadPoints the sum of records
	 * received; paging ends when the sum reaches the count.
	 */
	private int iTotalPoints = 0,iLoadPoints = 0;
	private boolean isCompleted = false,isLoading=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_my_points);
	}
	
	@Override
	protected void initViews() {
		dataListView = (MyListView) findViewById(R.id.dataListView);
		
		findViewById(R.id.imgBack).setOnClickListener(this);
		findViewById(R.id.imgMore).setOnClickListener(this);
		
		// Inflated without a parent so that initData can add it as a list footer.
		view_listview_footer = LayoutInflater.from(this).inflate(R.layout.list_footer,null);
	}

	@Override
	protected void initData() {
		data = new ArrayList<>();
		adapter = new PointsDataAdapter();
		// The footer is added before setAdapter, so it takes the last position of the list, which
		// the scroll check below looks for.
		dataListView.addFooterView(view_listview_footer);
		dataListView.setAdapter(adapter);
		dataListView.setOnScrollListener(new AbsListView.OnScrollListener() {// 设置OnScroll监听器
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Fires when scrolling stops or flings while the last position, the footer, is
				// visible; getCount here includes both the header row and the footer.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
						&& dataListView.getLastVisiblePosition() == dataListView.getCount() - 1) {
					if (isCompleted) {// 如果数据全部加载完毕，则view_fotter显示
										// ‘已加载全部加载完毕’
						showToast(R.string.data_load_complate);
						view_listview_footer.setVisibility(View.INVISIBLE);
					} else {// 否则view_footer显示 ‘正在加载....’
						// Keeps a second scroll from sending the same page again while a request
						// is pending; the three response handlers clear isLoading.
						if(!isLoading){
							showToast(R.string.data_load_next);
							getData();
							((TextView) view_listview_footer
									.findViewById(R.id.textview_fotter_text))
									.setText(getString(R.string.data_load_isloading));
							view_listview_footer.setVisibility(View.VISIBLE);
						}
						isLoading = true;
					}

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				dataListView.setFirstItemIndex(firstVisibleItem);
			}
		});
		getData();
	}
	
	private void getData(){
		// Posts the session token and the current page number; the reply arrives in onHttpSuccess,
		// onHttpTimeout or onHttpFailed.
		String url = app.getAppConfig().RestfulServer+"/AppShop/AppShopHandler.ashx?action=GetPointList";
		Map<String, String> params = new HashMap<String, String>();
		params.put("SessionID", Preferences.getAccessToken());
		params.put("pageNumber", currentPage+"");
		http.post(url,REQUEST_GET_POINT_LIST, params);
		showProgressDlg();
	}

	@Override
	protected void onHttpSuccess(int type, String content) {
		try{
			closeProgressDlg();
			isLoading = false;
			// The total and the page of records are parsed from the same response body. A
			// HiDataException shows its own message and any other error shows a generic parse
			// message; in both cases currentPage stays unchanged.
			sTotalPoints = DataParser.getPoint(content);
			ListResultVo rs = DataParser.getPoints(content);
			iTotalPoints = rs.TotalCount;
			iLoadPoints += rs.CurrentCount;
			// Example: the server reports 25 records and pages of 10 arrive; after page 3
			// iLoadPoints is 30, which is at least 25, so the next scroll to the end shows the
			// complete message instead of loading.
			isCompleted = iLoadPoints >= iTotalPoints;
			data.addAll(rs.Data);
			adapter.notifyDataSetChanged();
			currentPage++;
		}catch(HiDataException ex){
			showToast(ex.Message);
		}catch(Exception ex){
			showToast("数据解析失败");
		}
	}

	@Override
	protected void onHttpTimeout(int type) {
		closeProgressDlg();
		isLoading = false;
		showToast(R.string.request_time_out);
	}

	@Override
	protected void onHttpFailed(int type, int status_code, String content) {
		closeProgressDlg();
		isLoading = false;
		showToast("网络连接或响应超时");
	}
	/**
	 * Adapter over data with one extra leading row for the balance header.
	 */
	class PointsDataAdapter extends BaseAdapter{
		private LayoutInflater mInflater = LayoutInflater.from(MyPointsActivity.this);
		
		public PointsDataAdapter(){
		}
		
		@Override
		public int getCount() {
			// One more than the record count, for the header; the footer is added by the list
			// itself and is not counted here.
			return data.size()+1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Two view types keep the list from recycling a header view into a record row or the
		 * reverse.
		 */
		@Override
		public int getItemViewType(int position) {
			if(position==0){
				return 0;
			}
			return 1;
		}
		
		@Override
		public int getViewTypeCount() {
			return 2;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// The header is built and sized only when no recycled view exists; later calls refresh
			// just the balance text.
			if (position==0){
				if (view==null) {
					view = mInflater.inflate(R.layout.ly_my_points_header, null);
					ImageView goIntegralMallImageView = (ImageView)view
                            .findViewById(R.id.goIntegralMallImageView);
					RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)goIntegralMallImageView.getLayoutParams();
					// Sizes the mall icon from the screen width with integer division: on a
					// 1080-pixel screen it is 270 by 270, with a right margin of 154 and a bottom
					// margin of 60.
					layoutParam.width = MyPointsActivity.this.screenWidth / 4;
					layoutParam.height = MyPointsActivity.this.screenWidth / 4;
					layoutParam.setMargins(0,0,MyPointsActivity.this.screenWidth / 7,MyPointsActivity.this.screenWidth / 18);
					goIntegralMallImageView.setLayoutParams(layoutParam);

					goIntegralMallImageView
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(
											MyPointsActivity.this,
											WebViewActivity.class);
									intent.putExtra("webUrl",
											MyPointsActivity.this.app
													.getAppConfig().getMyPointMall());
									MyPointsActivity.this.startActivity(intent);
								}
							});
				}
				((TextView) view
						.findViewById(R.id.pointsTextView)).setText(sTotalPoints);
			}else{
				if (view==null) {
					view = mInflater.inflate(R.layout.ly_my_points_item, null);
				}
				// Record rows are shifted by one, so position 1 shows data[0].
				PointVo vo = data.get(position-1);
				if(vo!=null){
					((TextView) ViewHolder.findViewById(view, R.id.titleTextView)).setText(vo.Name);
					((TextView) ViewHolder.findViewById(view, R.id.happenAtTextView)).setText(vo.HappendAt);
					TextView tv = (TextView) ViewHolder.findViewById(view, R.id.pointsTextView);
					// Positive amounts take one colour; zero and negative amounts take the other.
					if(vo.Point>0){
						tv.setTextColor(getResources().getColor(R.color.point_z));
					}else{
						tv.setTextColor(getResources().getColor(R.color.point_f));
					}
					tv.setText(vo.Point+"");
				}
			}
			return view;
		}
	}
}
