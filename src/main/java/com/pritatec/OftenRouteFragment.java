/*
 * Shows cargos for a logged-in user's frequent routes, or a login prompt when logged out. Worker
 * threads and posted tasks fetch cargo pages and the route list, and each result returns through
 * the shared handler, which updates the views and the fields here: pageIndex, cargoList, routes
 * and the srcCode/dstCode filter. refreshView is the central reset: it restarts at page 0 and
 * reloads routes, and it runs on creation, on a route pick, on a login change and on a cargo push.
 * The other methods use the views that initViews finds, so initViews runs first, from
 * onCreateView.
 */
package com.pritatec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatec.base.BaseFragment;
import com.pritatec.cargo.adapter.CargoListAdapter;
import com.pritatec.cargo.dao.CargoDao;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.dao.RouteDao;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.view.CListView;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.service.CargoListener;
import com.pritatec.frame.service.PushMessageReceiver;
import com.pritatec.route.RouteAddActivity;
import com.pritatec.route.RoutePopupWindow;
import com.pritatec.route.model.TruckerRouteInfo;
import com.pritatec.user.LoginActivity;
import com.pritatec.user.store.LoginStore;
import com.pritatec.user.store.UserStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 常跑路线货源列表
 *
 */
public class OftenRouteFragment extends BaseFragment implements View.OnClickListener,CargoListener,UserStatusListener{

    private LinearLayout oftenRoutesLayout;
	LinearLayout routeChoiceLayout;
	TextView fromText;
	TextView toText;
	ImageView arrowImage;
	ImageView routeChoiceImage;
	private View showView;
	CListView cargoListView;
	CargoListAdapter cargoAdapter;
	ImageView hopeImage;
	Button soundButton; //TTS开关按钮
	
	/**
	 * Next page to request; refreshView resets it to 0 and the handler adds 1 after each non-empty
	 * page, so the search offset is pageIndex times 20.
	 */
	int pageIndex = 0;
	/**
	 * The adapter is given this same list in initViews; the handler fills it in place and then
	 * notifies the adapter.
	 */
	List<CargoInfo> cargoList = new ArrayList<CargoInfo>();
	/**
	 * Starts empty, so until the route list arrives a tap on the hope image opens
	 * RouteAddActivity; the handler replaces it with each loaded list.
	 */
	List<TruckerRouteInfo> routes = new ArrayList<TruckerRouteInfo>();;
	/**
	 * srcCode and dstCode both 0 stand for all routes; other values filter the cargo search.
	 */
	int srcCode = 0;
	int dstCode = 0;
	protected TextView noContentText; //无内容提示文本
	protected RelativeLayout noContentLayout; //无内容提示框
	private RoutePopupWindow routeChoicePopup; //常跑线路
	CargoDao cargoService; //货源数据访问接口
	RouteDao routeService; //路线数据访问接口
	/**
	 * Receives message 500 for cargo pages, 1 for the route list and -101 for a load error.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new OftenRouteHandler(this);
	
	

	private void initListListener() {
		/*列表项点击监听*/
		this.cargoListView.setOnItemClickListener(new RouteItemClickListener(this));
	}
	
	/**
	 * Starts a new thread on each call; the task reads pageIndex and the codes when it runs, not
	 * when it is started.
	 */
	final void loadCargos(){
		Thread thread = new Thread(new CargoPageLoadTask(this));
		thread.start();
	}
	
	/** 
	 * 刷新界面
	 */
	final void refreshView(){
		// An exception in any step below is printed, and the steps after it are skipped.
		try{
			if(AppSession.isLoggedIn()){ //已登录
				// Reset before loading so the worker asks for offset 0 and the handler clears the
				// old rows when that page arrives.
				pageIndex = 0;
				loadCargos();
		        this.noContentText.setText("暂时没有相关路线货源");
				this.cargoListView.setVisibility(View.VISIBLE);
				this.noContentLayout.setVisibility(View.GONE);
				this.routeChoiceLayout.setVisibility(View.VISIBLE);
				this.soundButton.setVisibility(View.VISIBLE);
				/*用户点击查看路线的时候，当路线为空时显示*/
				this.hopeImage.setImageResource(R.drawable.iv_no_cargo_of_this_route);
				// The route reload is posted to the handler instead of a new thread, so it runs on
				// the handler's thread after this method returns.
				this.handler.postDelayed(new RouteListReloadTask(this), 0);
			}else{
				this.soundButton.setVisibility(View.GONE);
				this.routeChoiceLayout.setVisibility(View.INVISIBLE);
				this.cargoListView.setVisibility(View.GONE);
		        this.noContentText.setText("您还未登录，点我登录");
				this.noContentLayout.setVisibility(View.VISIBLE);
				/*用户未登录时显示*/
				this.hopeImage.setImageResource(R.drawable.iv_no_login);
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Builds a fresh popup with both listeners on each call; onClick then shows it.
	 */
	private void showRoutePopup() {
		this.routeChoicePopup = new RoutePopupWindow(context);
		this.routeChoicePopup.setOnRouteSelectedListener(new RouteChoiceCallback(this));
		//监听窗口的消失事件
		this.routeChoicePopup.setOnDismissListener(new RouteChoiceDismissListener(this));
		
	}
	
	//设置文本和背景
	public void updateSoundButton(){
		// An unset preference counts as on; soundButton is found at the end of initViews, so this
		// needs initViews to have run.
		if(PrefUtil.getBoolean(context, "is_tts_on", true)){
			this.soundButton.setText("播报已开启");
			soundButton.setBackgroundResource(R.drawable.circle_text_sound_open);
		}else{
			this.soundButton.setText("播报已关闭");
			soundButton.setBackgroundResource(R.drawable.circle_text_sound_close);
		}
	}
	
	
	/** 
	 * 初始化视图
	 */
	public void initViews(View v) {
		// cargoService is created here, while routeService waits for onActivityCreated; both exist
		// before refreshView starts its first load.
		this.cargoService = new CargoDao();
		this.routeChoiceLayout = (LinearLayout) v.findViewById(R.id.layout_route_choice);
		this.oftenRoutesLayout = (LinearLayout) v.findViewById(R.id.layout_route_oftens);
		this.fromText = (TextView) v.findViewById(R.id.tv_from);
		this.toText = (TextView) v.findViewById(R.id.tv_to);
		this.showView = v.findViewById(R.id.view_show);
		this.arrowImage = (ImageView) v.findViewById(R.id.iv_arrow);
		this.routeChoiceImage = (ImageView) v.findViewById(R.id.iv_route_choice_image);
		this.oftenRoutesLayout.setOnClickListener(this);
		
		/*初始化货源列表*/
	    this.cargoListView = (CListView) v.findViewById(R.id.lv_list);
	    this.cargoAdapter = new CargoListAdapter(this.cargoList, this.getActivity());
	    this.cargoListView.setAdapter(this.cargoAdapter);
	    // Load-more is switched on, the listener attached, then switched off again; it stays off
	    // until the handler sees a first page of 20 or more rows.
	    this.cargoListView.setCanLoadMore(true);
	    this.cargoListView.setAutoLoadMore(true);
	    this.cargoListView.setCanRefresh(false);
	    this.cargoListView.setOnLoadListener(new OftenRouteLoadListener(this));
	    this.cargoListView.setCanLoadMore(false); //界面加载完成不显示
	    this.cargoListView.setAutoLoadMore(false); //界面加载完成不显示
	    this.cargoListView.setCanRefresh(false); //设置不可刷新
	    
	    this.noContentLayout = (RelativeLayout)v.findViewById(R.id.layout_no_content);
	    this.noContentText = (TextView)v.findViewById(R.id.tv_no_content);
	    this.hopeImage = (ImageView)v.findViewById(R.id.iv_hope);
	    /*用户点击查看路线的时候，当路线为空时显示*/
		this.hopeImage.setImageResource(R.drawable.iv_no_cargo_of_this_route);
	    
	    this.initListListener(); //注册监听器
	    
		// The label starts as all routes with the arrow and destination hidden, matching srcCode
		// and dstCode of 0.
		this.fromText.setText("所有路线");
		this.arrowImage.setVisibility(View.INVISIBLE);
		this.toText.setVisibility(View.INVISIBLE);
		this.noContentText.setOnClickListener(this);
		this.hopeImage.setOnClickListener(this);
		//TTS语音开关按钮
	    this.soundButton = (Button) v.findViewById(R.id.btn_sound); 
		soundButton.setOnClickListener(new SoundToggleListener(this)); //tts语音开关按钮状态改变

	}



	@Override
	public void onNewMessage(int code) {
		this.refreshView();
	}

	@Override
	public void onLoginChanged(int state) {
		this.refreshView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The static lists hold this fragment until onDestroy removes it, so pushes and login
		// changes reach refreshView through onNewMessage and onLoginChanged.
		PushMessageReceiver.cargoListeners.add(this); //注册货源推送监听器
		LoginStore.listeners.add(this); //注册用户状态Store监听器
		
	    // Created before refreshView, whose posted route task calls routeService.
	    this.routeService = new RouteDao();
		this.refreshView();
	}



	/** 
	 * 绑定Activity
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// Logged in: open the route popup under showView and flip the arrow up; logged out:
			// open login. Both branches break, so there is no fall-through.
			case R.id.layout_route_oftens : {
				if(AppSession.isLoggedIn()){
					/*常跑线路菜单*/
					this.showRoutePopup();
					this.routeChoicePopup.show(this.showView);
					this.routeChoiceImage.setBackgroundResource(R.drawable.iv_arrow_up);
					break;
				}else{
					/*调用登录界面*/
					Intent intent = new Intent(this.context, LoginActivity.class);
					this.startActivity(intent);
					break;
				}
			}
			case R.id.iv_hope : {
				if(!AppSession.isLoggedIn()){
					/*调用登录界面*/
					Intent intent = new Intent(this.context, LoginActivity.class);
					this.startActivity(intent);
					break; 
				}
				// Only an empty route list leads to RouteAddActivity; with routes present the tap
				// does nothing.
				if(this.routes.size()==0){ //没有常跑路线时添加路线
					Intent intent = new Intent(this.context, RouteAddActivity.class);
					this.startActivity(intent);
				}
				break;
			}
			case R.id.tv_no_content : {
				if(!AppSession.isLoggedIn()){
					/*调用登录界面*/
					Intent intent = new Intent(this.context, LoginActivity.class);
					this.startActivity(intent);
					break; 
				}
				// A logged-in tap on the no-content text does nothing.
				break;
			}
		}
	}

	/** 
	 * 创建视图
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_often_route, null);
		this.initViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the listeners stops pushes and login changes from reaching this fragment once
		// it is destroyed.
		LoginStore.listeners.remove(this); //移除用户状态Store监听器
		PushMessageReceiver.cargoListeners.remove(this);//移除货源推送监听器
        this.releaseImageView(this.arrowImage);
        this.releaseImageView(this.hopeImage);
        this.releaseImageView(this.routeChoiceImage);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(AppSession.isLoggedIn()){ //用户已登录
			// Reloads routes each time the fragment returns, so a changed route list updates the
			// chooser and a removed selected route falls back to all routes.
			this.handler.postDelayed(new RouteListLoadTask(this), 0);
		}
	}
		
}
