/*
 * Shows a day grid and a time-slot grid so the user can pick a service date and slot, then hands
 * the choice back to the calling activity as its result. onCreate binds the views, wires the
 * clicks and the delayed background dimming, then loads the days either from the Intent extras
 * given by start or from a server request. bindAdapters links the two grids so that choosing a day
 * is reported to the time adapter. The confirm button closes the screen only once both a day and a
 * slot are chosen. finish sets the result on every path: OK with the held DataEntity, or CANCELED
 * when none is held.
 */
package com.ralrarex.homeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.adapter.DayCalendarAdapter;
import com.ralrarex.homeservice.adapter.TimeGridAdapter;
import com.ralrarex.homeservice.bean.DayTime;
import com.ralrarex.homeservice.framework.base.BaseActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.StringUtils;
import com.ralrarex.homeservice.view.LineGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalendarActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Static, so the false set by start stays for every later instance in the same process;
     * initSelection asks the server only while it is still true.
     */
    private static boolean fetchFromServer = true;  // 默认都从服务器端取数据
    private int serviceId;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.btn_confim)
    TextView mBtnConfim;
    @Bind(R.id.lay_title)
    RelativeLayout mLayTitle;
    @Bind(R.id.gridview)
    LineGridView mGridview;
    @Bind(R.id.gridview_time)
    GridView mGridviewTime;
    @Bind(R.id.ll_top_bg)
    LinearLayout mLlTopBg;
    @Bind(R.id.ll_time)
    LinearLayout mLlTime;
    /** 可供选择的天数列表 */
    List<DayTime.DataEntity> dateList;
    /** 初始选择的日期 */
    private DayTime.DataEntity selectedDate = null;

    /** 日期控件 */
    private DayCalendarAdapter dateAdapter = null;
    /** 时间控件 */
    private TimeGridAdapter timeAdapter;

    /**
     * 启动此Activity，使用传入的日期数据
     *
     * @param initialDate 初始时间
     */
    public static void start(Activity activity, DayTime.DataEntity initialDate, DayTime.DataEntity[] datas, int sid) {
        // Request code 50 lets the caller pick this result out in onActivityResult, where the
        // chosen DataEntity comes back under the same "selected_datetime" key.
        Intent i = new Intent(activity, CalendarActivity.class);
        i.putExtra("selected_datetime", initialDate);
        i.putExtra("datas", datas);
        // Stored as an int, which initViews reads back with getIntExtra.
        i.putExtra("sid", sid);
        // Set before the activity starts so that initSelection in the new instance takes the local
        // branch.
        fetchFromServer = false;
        activity.startActivityForResult(i, 50);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar);
        ButterKnife.bind(this);
        initViews();
        initSelection();
    }

    private void initSelection() {
        // May be null when no initial date was passed; finish then returns RESULT_CANCELED unless
        // a day is confirmed.
        selectedDate = (DayTime.DataEntity)getIntent().getSerializableExtra("selected_datetime"); // 获取初始时间.
        // 选择时间的来源(本地/网络)
        if (fetchFromServer) {  // 网络数据,从服务器那取数据
            requestAvailableTimes();
        } else {  // 提供的本地数据
            // The serialized array is read back as Object[] and each element is cast on its own;
            // if the array is missing or empty nothing is bound, so dateAdapter stays null and
            // confirm does nothing.
            Object[] objArray = (Object[])getIntent().getSerializableExtra("datas");
            if (objArray != null && objArray.length > 0) {
                dateList = new ArrayList<>();
                for(Object obj : objArray) {
                    DayTime.DataEntity selectDay = (DayTime.DataEntity)obj;
                    dateList.add(selectDay);
                }
                bindAdapters();
            }
        }
    }

    /**
     * 从服务器获取选择时间数据
     */
    private void requestAvailableTimes() {
        // city, sid, detail, lat and lon are put even when absent, so their values can be null,
        // while dist is added only when non-empty; the "lon" extra is sent under the key "lng".
        HashMap<String, String> params = new HashMap<>();
        params.put("city", getIntent().getStringExtra("city"));
        String dist = getIntent().getStringExtra("dist");
        if (!StringUtils.isEmpty(dist)){
            params.put("dist", getIntent().getStringExtra("dist"));
        }
        params.put("sid", getIntent().getStringExtra("sid"));
        params.put("detail", getIntent().getStringExtra("detail"));
        params.put("lat", getIntent().getStringExtra("lat"));
        params.put("lng", getIntent().getStringExtra("lon"));
        // The loading dialog is shown before the request goes to HttpClient with a callback that
        // holds this activity.
        showLoadingDialog();
        HttpClient.request("http://app.homeservice.example/api/v2/get_avail_daytime.php", new CalendarAvailableTimesCallback(this), params);
    }

    /**
     * 将可选日期列表数据和adapters进行绑定
     */
    final void bindAdapters() {
        // Package-private so other code in the package can call it once dateList is filled; it
        // does nothing for a null or empty list. Both adapters start from the same selectedDate.
        if (dateList != null && dateList.size() > 0) {
            dateAdapter = new DayCalendarAdapter(this, selectedDate, dateList);
            mGridview.setAdapter(dateAdapter);
            timeAdapter = new TimeGridAdapter(mGridviewTime, this, selectedDate);

            /** 绑定日期和时间选择控件 */
            mGridviewTime.setAdapter(timeAdapter);
            // Making the time adapter the day adapter's date listener is what ties a day choice to
            // the time grid.
            dateAdapter.setOnDateSelectedListener(timeAdapter);
        }
    }

    /**
     * Created with the activity object, on the thread building it, so initViews can already post
     * to it; the no-argument Handler uses that thread's Looper.
     */
    CalendarActivity.CalendarHandler handler = new CalendarHandler();
    /**初始化界面*/
    private void initViews() {
        mTvCancel.setOnClickListener(this);
        mBtnConfim.setOnClickListener(this);
        mLlTopBg.setOnClickListener(this);
        // Window.setStatusBarColor exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        //延迟变淡黑色背景
        handler.sendEmptyMessageDelayed(1, 700);

        // Defaults to 0 when the extra is absent.
        serviceId = getIntent().getIntExtra("sid", 0);

        mLlTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Cancel and the shaded background share one branch; because finish still returns
        // selectedDate, the caller gets the initial date back with RESULT_OK if one was passed.
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.ll_top_bg: // 点阴影背景自动结束，没有改变DayTime
            {
                finish();
                break;
            }
            case R.id.btn_confim: // 点确定出现后结束，并把选择的DayTime传回来
            {
                // With no list loaded, and so no day adapter, the button does nothing.
                if (dateAdapter != null) {
                    DayTime.DataEntity selectedDay = dateAdapter.getSelectedDay();
                    if (selectedDay == null) {
                        Toast.makeText(this, "请选择日期!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A slot counts as chosen only when the adapter holds a period and a position
                    // of 0 or more.
                    boolean isTimeSelected = timeAdapter.getSelectedPeriod() != null && timeAdapter.getSelectedPos() >= 0;
                    if (!isTimeSelected) {
                        Toast.makeText(this, "请选择时间!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The chosen day object itself is given the slot index, so the caller reads
                    // both the day and the slot from the one DataEntity.
                    selectedDate = dateAdapter.getSelectedDay();
                    selectedDate.setSelectPos(timeAdapter.getSelectedPos());

                    finish();
                }

                break;
            }
        }

    }

    /**
     * 结束前，把选择的DayTime传回去。
     */
    @Override
    public void finish() {
        // Clears the dim background set by the handler before the screen closes.
        mLlTopBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        Intent i = new Intent();
        if (selectedDate != null) {
            i.putExtra("selected_datetime", selectedDate);
            setResult(RESULT_OK, i);
        } else {
            setResult(RESULT_CANCELED, i);
        }
        // overridePendingTransition comes after super.finish so the exit animation is used; 0
        // means no enter animation for the screen shown next.
        super.finish();
        overridePendingTransition(0, R.anim.exit_up_to_down);
    }

    /**
     * An inner, non-static class, so it can reach mLlTopBg and the resources of the enclosing
     * activity.
     */
    class CalendarHandler extends Handler {

        public CalendarHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the one sent 700 ms after initViews; it dims the background to a
            // translucent gray.
            if (msg.what == 1) {
                mLlTopBg.setBackgroundColor(getResources().getColor(R.color.background_gray_translucent));
            }
        }
    }


}
