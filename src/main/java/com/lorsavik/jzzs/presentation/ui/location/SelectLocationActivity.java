/*
 * Shows a pickable city list and hands the chosen city back to the caller: a LocationModel parcel
 * under "location_model", inside a Bundle under the "bundle" extra, with RESULT_OK. onCreate
 * builds the list adapter. Its header view holds the current-location label, an "all" entry and a
 * three-column grid of hot cities. onCreate then starts a permission check and a server fetch side
 * by side. The fetch fills the letter-sectioned list, location results arrive through mHandler to
 * update the label, typing narrows the list by name prefix, and the side bar jumps to a letter's
 * section.
 */
package com.lorsavik.jzzs.presentation.ui.location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.LocationModel;
import com.lorsavik.jzzs.data.model.LocationSectionModel;
import com.lorsavik.jzzs.domain.LocationModelUseCase;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.CityListReq;
import com.lorsavik.jzzs.presentation.adapter.HotLocationAdapter;
import com.lorsavik.jzzs.presentation.adapter.LocationAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.presentation.widgets.LmGridItemDecoration;
import com.lorsavik.jzzs.presentation.widgets.LmSideBar;
import com.lorsavik.jzzs.util.DensityUtil;
import com.lorsavik.jzzs.util.MapUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the click listener for list rows and both header labels, and as the side bar's letter
 * listener; each pick path sets the result and finishes.
 */
public class SelectLocationActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        LmSideBar.OnChooseChangeListener, View.OnClickListener {
    @BindView(R.id.et_item_search_bar_edit)
    EditText etSearchBarEdit;
    @BindView(R.id.tv_select_location_all)
    RecyclerView recyclerView;
    @BindView(R.id.lm_sidebar)
    LmSideBar lmSideBar;
    @BindView(R.id.smart_select_location)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.cjtb_location)
    Toolbar commonToolBar;
    CommonToolBarWrapper toolBarWrapper;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the rows of the last filter run; it stays empty until the search text first changes,
     * and onItemClick uses that emptiness to decide which list a position refers to.
     */
    private List<LocationSectionModel> mFilterDataList = new ArrayList<>();
    View headerView;
    TextView tvCurrentLocation;
    TextView mTvAll;

    LocationModelUseCase locationModelUseCase;
    /**
     * Flat list in server order in which each letter header row is followed by its cities;
     * getAllLocationData replaces it with a new list rather than adding to it.
     */
    List<LocationSectionModel> allLocationModelList;
    LocationAdapter locationAdapter;
    /**
     * Backs the hot city grid; the grid's click handler reads from this field, so it must hold the
     * same entries as hotLocationAdapter.
     */
    List<LocationModel> hotLocationModelList;
    HotLocationAdapter hotLocationAdapter;
    RecyclerView hotLocationRecyclerView;
    /**
     * Created in onCreate before initLocationCity, because openLocation passes it to MapUtil.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        ButterKnife.bind(this);
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.city_list);

        // Must run before the adapter is built and before initLocationCity, since addHeaderView
        // needs headerView and the permission step writes to tvCurrentLocation.
        initHeaderView();
        allLocationModelList = new ArrayList<>();
        locationAdapter = new LocationAdapter(allLocationModelList);
        locationAdapter.addHeaderView(headerView);
        locationAdapter.setOnItemClickListener(this);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(locationAdapter);
        // Refresh, load-more and auto load-more are all switched off, so this layout only hosts
        // the list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);        //取消加载更多
        smartRefreshLayout.setEnableAutoLoadmore(false);    //取消自动加载更多
        lmSideBar.setOnChooseChangeListener(this);
        locationModelUseCase = new LocationModelUseCase();
        etSearchBarEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs the filter on every keystroke, including when the text is cleared, which
                // restores the full list.
                filterData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Built on the main thread in onCreate, so its callback runs on the main looper and can
        // set the label directly; returning false lets the Handler's own handleMessage run
        // afterwards.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Bundle data = msg.getData();
                String city = data.getString("city");
                tvCurrentLocation.setText(city);
                return false;
            }
        });
        // The permission step and the city fetch start together; neither waits for the other.
        initLocationCity();         //根据权限请求定位地址
    }

    /**
     * Rebuilds mFilterDataList from allLocationModelList and pushes it to the adapter. Empty text
     * copies every row, letter headers included, and shows the header view again. Other text hides
     * the header view and keeps only matching city rows.
     */
    private void filterData(String searchCity) {
        headerView.setVisibility(View.GONE);
        mFilterDataList.clear();
        if (TextUtils.isEmpty(searchCity)) {
            mFilterDataList.addAll(allLocationModelList);
            headerView.setVisibility(View.VISIBLE);
        } else {
            mFilterDataList.clear();
            for (LocationSectionModel locationSectionModel : allLocationModelList) {
                if (locationSectionModel.isHeader == false) {
                    // Prefix match, case-sensitive: the text "Xia" keeps "Xiamen" (indexOf gives
                    // 0), while "men" drops it (indexOf gives 4). Letter header rows are skipped
                    // above, so a non-empty search yields a flat list with no section rows.
                    if (locationSectionModel.t.getName().toString().indexOf(searchCity.toString()) == 0) {
                        mFilterDataList.add(locationSectionModel);
                    }
                }
            }
        }
        // After any call, even one with empty text, mFilterDataList is non-empty once cities are
        // loaded, so later list clicks index this list.
        locationAdapter.replaceData(mFilterDataList);
    }

    /**
     * Inflates the header once and caches its views in fields; later calls return the same view.
     */
    private View initHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_location_header, null);
            tvCurrentLocation = headerView.findViewById(R.id.tv_item_select_location_header);
            mTvAll = headerView.findViewById(R.id.tv_item_select_all);
            hotLocationRecyclerView = headerView.findViewById(R.id.rv_item_select_location_header);
            tvCurrentLocation.setOnClickListener(this);
            mTvAll.setOnClickListener(this);

            hotLocationModelList = new ArrayList<>();
            hotLocationAdapter = new HotLocationAdapter(hotLocationModelList);
            hotLocationRecyclerView.setHasFixedSize(false);
            // Lays out hot cities three per row, with 20dp and 16dp spacing handed to the
            // decoration.
            hotLocationRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            hotLocationRecyclerView.setAdapter(hotLocationAdapter);
            //添加每个Item之间的间隔
            hotLocationRecyclerView.addItemDecoration(new LmGridItemDecoration(DensityUtil.dp2px(20), DensityUtil.dp2px(16)));
            hotLocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // position indexes hotLocationModelList, which getAllLocationData fills with
                    // the same entries, in the same order, that it gives hotLocationAdapter.
                    bundle.putParcelable("location_model", hotLocationModelList.get(position));
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                    SelectLocationActivity.this.finish();
                }
            });
        }
        return headerView;
    }

    /**
     * Re-runs the filter with whatever text is currently in the search box.
     */
    public void onViewClicked() {
        filterData(etSearchBarEdit.getText().toString());
    }

    /**
     * The "all" label returns id 0 named "全部". The current-location label returns id -1, named
     * with the label's current text, which may still be the status text set while locating. Any
     * other view id reaches the result with an empty LocationModel.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        LocationModel locationModel = new LocationModel();
        switch (view.getId()) {
            case R.id.tv_item_select_all:
                locationModel.setId(0);
                locationModel.setName("全部");
                break;
            case R.id.tv_item_select_location_header:
                locationModel.setId(-1);
                locationModel.setName(tvCurrentLocation.getText().toString());
                break;
        }
        // Uses the same result layout as the list and grid clicks, so the caller reads every pick
        // the same way.
        bundle.putParcelable("location_model", locationModel);
        intent.putExtra("bundle", bundle);
        setResult(RESULT_OK, intent);
        SelectLocationActivity.this.finish();
    }

    /**
     * Item的点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A section letter row names no city.
        if (locationAdapter.getData().get(position).isHeader) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // mFilterDataList is empty only before the search text has ever changed. In that case
        // position refers to allLocationModelList; otherwise it refers to the filtered rows last
        // given to the adapter.
        bundle.putParcelable("location_model", (mFilterDataList.size() > 0) ?
                mFilterDataList.get(position).t : allLocationModelList.get(position).t);
        intent.putExtra("bundle", bundle);
        setResult(RESULT_OK, intent);
        SelectLocationActivity.this.finish();
    }

    /**
     * 字母导航条
     */
    @Override
    public void onChooseChange(String s, int position) {
        // An offset of 0 puts the section's first row at the top of the list. An index of -1 means
        // the letter has no section, and the list stays where it is.
        int index = locationAdapter.getPositionForSection(s); // 该字母首次出现的位置
        if (index != -1) {
            mLayoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    //进入页面先请求定位，再获取所有城市
    private void initLocationCity() {
        // Sets the label to the locating text, then either starts locating or asks for
        // permissions; the city fetch is sent right after, whatever the permission outcome.
        requestContactPermission();
        getAllLocationData();
    }

    //打开定位选择城市
    private void openLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);

        //GPS定位和网络定位至少开启一种才能进行定位
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);//获取gps是否可用
        boolean isNetWorkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);//获取网络是否可用
        // Locating needs the GPS or the network provider; with both off, the label shows the
        // failure text and no request is made.
        if (!isGpsEnabled && !isNetWorkEnabled) {
            tvCurrentLocation.setText("定位失败");
            ToastUtil.showShort("请检查定位相关权限是否开启");
        } else {
            //先停止之前的定位，再重新启动
            MapUtil.stopLocation();
            // Stops any earlier request, then starts one with mHandler, whose callback takes the
            // "city" string of each message as the label text.
            MapUtil.initPositioning(getActivity(), mHandler);
        }

    }

    //判断是否具有定位相关权限，没有则进行申请
    private void requestContactPermission() {
        tvCurrentLocation.setText("定位中...");
        // From API 23, permissions are granted at run time. All three must already be held to
        // locate at once. Otherwise the system dialog appears and the answer comes back to
        // onRequestPermissionsResult with request code 10. Below 23 they are granted at install,
        // and locating starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 先判断有没有权限
            if ((checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) &&
                    (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
                            PackageManager.PERMISSION_GRANTED) &&
                    (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED)) {
                openLocation();
            } else {
                //Android版本不低于23，需要进行权限认证，然后再进行定位获取
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE},
                        10);//请求码
            }
        } else {
            //用于小于23的版本进行定位
            openLocation();
        }
    }


    /**
     * 权限申请回调：调用系统权限的弹框后，会把结果回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权情况
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            // Checks only the first answer, which belongs to ACCESS_COARSE_LOCATION, the first
            // entry of the request array; the other two answers do not change the outcome.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {      //定位
                openLocation();
            } else {
                tvCurrentLocation.setText("定位失败");
                ToastUtil.showShort("请开启定位相关权限");
                // Closes the screen without setting a result, so the caller receives the default
                // canceled result.
                finish();

            }
        }
    }


    /**
     * Sends the city list request and, on success, rebuilds both data lists from the JSON reply.
     */
    private void getAllLocationData() {
        Gson gson = new Gson();

        String jsonData = gson.toJson(new CityListReq("getcity"));
        // The token is computed from the same JSON string that is sent alongside it.
        String sign = Tools.getToken(jsonData);

        Call<String> call = HttpUtil.getInstanceRetrofitStr().getCityListRes(sign, jsonData);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            //服务器给与用户的响应
            public void onResponse(Call<String> call, Response<String> response) {
                // 根据回调回来的response状态来决定执行什么逻辑，处理信息
                String res = response.body();
                // Retrofit delivers these callbacks on the Android main thread, so the adapters
                // can be updated here. A null body, as for a non-2xx reply, is passed over without
                // a message.
                if (res != null) {
                    try {
                        //解析返回结果
                        JSONObject resJson = new JSONObject(res);
                        // Expected shape: status boolean, then respond.hots as objects with name,
                        // id and parent_id, and respond.city as groups with a name and a list of
                        // cities that also carry firstchar. When status is false, the reply's
                        // "message" string is shown.
                        if (resJson.getBoolean("status")) {             //返回成功
                            JSONObject respond = resJson.getJSONObject("respond");
                            //热门城市
                            JSONArray hots = respond.getJSONArray("hots");
                            //城市信息
                            JSONArray city = respond.getJSONArray("city");

                            hotLocationModelList = new ArrayList<>();
                            List<LocationModel> locationModelList = new ArrayList<>();
                            if (hots != null && hots.length() > 0) {
                                for (int i = 0; i < hots.length(); i++) {
                                    LocationModel locationModel = new LocationModel();
                                    JSONObject j = hots.getJSONObject(i);
                                    locationModel.setName(j.getString("name"));
                                    locationModel.setId(j.getInt("id"));
                                    locationModel.setParent_id(j.getInt("parent_id"));
                                    hotLocationModelList.add(locationModel);
                                }
                            }

                            allLocationModelList = new ArrayList<>();
                            if (city != null && city.length() > 0) {
                                for (int i = 0; i < city.length(); i++) {

                                    JSONObject p = city.getJSONObject(i);
                                    // Each group becomes an upper-cased header row followed by its
                                    // city rows. For example, a group named "a" holding Anqing and
                                    // Anshan yields three rows: "A", Anqing, Anshan.
                                    allLocationModelList.add(new LocationSectionModel(true, p.getString("name").toUpperCase()));
                                    //城市列表
                                    JSONArray date = p.getJSONArray("list");
                                    for (int j = 0; j < date.length(); j++) {
                                        LocationModel locationModel = new LocationModel();
                                        JSONObject d = date.getJSONObject(j);
                                        locationModel.setName(d.getString("name"));
                                        locationModel.setId(d.getInt("id"));
                                        locationModel.setParent_id(d.getInt("parent_id"));
                                        // Stores firstchar as the pinyin of each city row.
                                        locationModel.setPinyin(d.getString("firstchar"));
                                        allLocationModelList.add(new LocationSectionModel(locationModel));
                                    }
                                }
                            }
                            // The adapters are refreshed only after the whole reply parses. On a
                            // JSONException the trace is printed and both adapters keep their
                            // earlier rows.
                            locationAdapter.replaceData(allLocationModelList);
                            hotLocationAdapter.replaceData(hotLocationModelList);
                        } else {                                 //返回失败
                            ToastUtil.showShort(resJson.getString("message"));
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            //连接服务器失败
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure only shows a toast; the request is not retried.
                ToastUtil.showShort(R.string.error_net);
            }
        });

    }

}
