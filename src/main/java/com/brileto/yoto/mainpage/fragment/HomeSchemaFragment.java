/*
 * Shows a two-column grid of trip lines that is loaded page by page from the server and can be
 * filtered by sort order, city and date range. Pull-to-refresh and load-more set pageIndex, and
 * getDataFromNet then replaces the shared datas list for page 1 or appends to it for later pages;
 * the adapter reads that same list. Three header buttons build their popups lazily on the first
 * tap. Each popup sets groupBy, place or startTime/endTime and reloads from page 1. A collect tap
 * needs a logged-in user; it adds or removes the collect on the server and, on success, clears
 * every filter and reloads.
 */
package com.brileto.yoto.mainpage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnCollectClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.adapter.HomeSchemaFallAdapter;
import com.brileto.yoto.mecenter.activity.LoginRegisterActivity;
import com.brileto.yoto.reserveline.calendarutil.DatePickerController;
import com.brileto.yoto.reserveline.calendarutil.DayPickerView;
import com.brileto.yoto.reserveline.calendarutil.SimpleMonthAdapter;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.LogUtils;
import com.brileto.yoto.view.ChoseCityView;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeSchemaFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.re_default_sort)
    RelativeLayout reDefaultSort;
    @BindView(R.id.text_default_sort)
    TextView textSort;
    @BindView(R.id.image_default_sort)
    ImageView image_default_sort;
    @BindView(R.id.image_city_sort)
    ImageView imageCitySort;

    @BindView(R.id.image_time_sort)
    ImageView imageTimeSort;
    /**
     * Each popup stays null until its header button is first tapped, and is then reused; the sort
     * popup is set back to null after a collect so that it is rebuilt.
     */
    private PopupWindow cityChosePopwindow;
    private PopupWindow timeChosePopwindow;
    private PopupWindow defaultSortPopwindow;
    /**
     * Text colors for the sort popup's options (green for the chosen one, gray for the rest), read
     * in initViewsAndEvents.
     */
    private int gray, green;
    /**
     * Page number sent to the server; 1 means the next answer replaces the list instead of being
     * appended.
     */
    private int pageIndex = 1;
    private HomeSchemaFallAdapter adapter;
    /**
     * Captured here and used by initViewsAndEvents and every listener, so this method has to run
     * before them.
     */
    private Context context;
    int pageSize = 6;
    /**
     * Sort option currently chosen in the popup: 1 default, 2 browse count, 3 collect count; lets
     * a tap on the option already chosen skip the reload.
     */
    private int preDefaultSort = 1;
    /**
     * Sent to getTriplines as the grouping/sort key: 0 with the default option, 2 or 3 with the
     * other two.
     */
    private int groupBy = 0;

    /**
     * Arguments are empty; every setting lives in fields and starts from the field initialisers.
     */
    public static HomeSchemaFragment newInstance() {
        Bundle args = new Bundle();
        HomeSchemaFragment fragment = new HomeSchemaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        context = getActivity();
        return R.layout.fragment_home_schema;
    }

    @Override
    protected void initViewsAndEvents() {
        gray = context.getResources().getColor(R.color.content_text_color);
        green = context.getResources().getColor(R.color.colorPrimary);
        // Two columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        // The adapter gets the same datas list that getDataFromNet fills in place, so only notify
        // calls are needed after it changes.
        adapter = new HomeSchemaFallAdapter(datas);
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        adapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with the row's id as text.
                TriplineDetailActivity.actionStart(context, datas.get(position).get("id").toString());
            }
        });
        adapter.setOnCollectClickListener(new YotoOnCollectClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Without a logged-in user, the tap only opens the login screen and nothing is
                // sent.
                if (AppContext.getInstance().getUserBean() == null) {
                    startActivity(new Intent(context, LoginRegisterActivity.class));
                } else {
                    // isCollected is compared as text, so a numeric zero that Gson parsed as 0.0
                    // also counts as not collected, and 1.0 as collected.
                    if (datas.get(position).get("isCollected").toString().startsWith("0")) {
                        HttpMethods.getInstance().collectionTripline(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                            @Override
                            public void onNext(HttpResult<String> res) {
                                // After a successful collect, the list reloads from page 1 with
                                // grouping and all filters cleared so the collect state shown
                                // matches the server; the sort header goes back to the default
                                // sort, and its popup is built again with the default selected.
                                if (res.getStatus().equals("0")) {
                                    pageIndex = 1;
                                    groupBy = 0;
                                    preDefaultSort = 1;
                                    textSort.setText("默认排序");
                                    defaultSortPopwindow = null;
                                    place = null;
                                    startTime = null;
                                    endTime = null;
                                    getDataFromNet();
                                }
                            }
                        }, context), (String) datas.get(position).get("id"));
                    } else {
                        // Removes the collect and, on success, applies the same reset and reload
                        // as the collect branch.
                        HttpMethods.getInstance().deleteColectedTripline(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                            @Override
                            public void onNext(HttpResult<String> res) {
                                if (res.getStatus().equals("0")) {
                                    pageIndex = 1;
                                    groupBy = 0;
                                    preDefaultSort = 1;
                                    textSort.setText("默认排序");
                                    defaultSortPopwindow = null;
                                    place = null;
                                    startTime = null;
                                    endTime = null;
                                    getDataFromNet();
                                }
                            }
                        }, context), (String) datas.get(position).get("id"));
                    }
                }
            }
        });
        // First load: page 1 with no grouping and no filters.
        getDataFromNet();
    }

    private void initRefreshLayout() {
        // The refresh layout is forced to the full screen size in pixels, whatever size the layout
        // file gives it.
        ViewGroup.LayoutParams layoutParams = refresh_layout.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;//得到屏幕大小
        layoutParams.height = dm.heightPixels;
        refresh_layout.setLayoutParams(layoutParams);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The pull indicator closes at once instead of waiting for the network; the list
                // updates later in onNext.
                refreshlayout.finishRefresh(0);
                LogUtils.e("fresh");
                // Refresh keeps the current sort and filters and only goes back to page 1, so the
                // list is replaced.
                pageIndex = 1;
                getDataFromNet();
            }
        });
        refresh_layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(0);
                LogUtils.e("more");
                // The next page is requested; for example, after pages 1 and 2 this asks for page
                // 3, and the rows are appended.
                pageIndex++;
                getDataFromNet();
            }
        });
    }

    /**
     * One map per trip line as Gson parsed it from JSON; the code here reads the keys id and
     * isCollected.
     */
    private ArrayList<LinkedTreeMap> datas = new ArrayList<>();

    /**
     * Requests one page of trip lines with the current page, a size of 10, groupBy, place and the
     * date range; null filters are passed as null.
     */
    private void getDataFromNet() {
        // The answer is placed by the page it was asked for, not by pageIndex when it arrives.
        final int page = pageIndex;
        HttpMethods.getInstance().getTriplines(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                // Only status "0" changes the list; any other status leaves datas and the adapter
                // as they were.
                if (res.getStatus().equals("0")) {
                    // Rows of the page come from the "rows" entry of the response data.
                    ArrayList<LinkedTreeMap> data = (ArrayList<LinkedTreeMap>) res.getData().get("rows");
                    if (page == 1) {
                        // For page 1, the old rows are dropped even if the new page is empty,
                        // which can leave the grid blank.
                        datas.clear();
                        datas.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (data.size() > 0) {
                            // Appending notifies only the new range; for example, with 20 rows
                            // shown and 4 returned, items 20 to 23 are inserted.
                            int insertStart = datas.size();
                            datas.addAll(data);
                            adapter.notifyItemRangeInserted(insertStart, data.size());
                        }
                    }
                }
            }
        }, context), page, 10, groupBy, place, startTime, endTime);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.re_default_sort)
    public void clickDefaultSort(View view) {

        // The popup is built once and reused; after a collect it is null again and is rebuilt here
        // with the default option colored.
        if (defaultSortPopwindow == null) {
            initDefaultSortPopwindow();
        }

        defaultSortPopwindow.showAsDropDown(view);
        // The arrow points up while the popup is open; an option tap in the sort popup turns it
        // back down.
        image_default_sort.setBackgroundResource(R.drawable.up_arrow_green169);
    }
    @OnClick(R.id.re_city_sort)
    public void clickCitySort(View view) {

        // Lazily built like the sort popup, but never reset, so the city view keeps its state
        // between openings.
        if (cityChosePopwindow == null) {
            initCityChosePopwindow();
        }

        cityChosePopwindow.showAsDropDown(view);
        imageCitySort.setBackgroundResource(R.drawable.up_arrow_green169);
    }
    @OnClick(R.id.re_time_sort)
    public void clickTimeSort(View view) {

        // Lazily built; the date picker inside it keeps its selection between openings.
        if (timeChosePopwindow == null) {
            initTimeSortPopwindow();
        }

        timeChosePopwindow.showAsDropDown(view);
        imageTimeSort.setBackgroundResource(R.drawable.up_arrow_green169);
    }
    /**
     * Both null means no date filter; they are set together from a picked range and cleared
     * together by sort changes and collects.
     */
    private String startTime = null, endTime = null;
    private void initTimeSortPopwindow() {


        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_chose_time, null);
        DayPickerView dayPickerView = (DayPickerView) view.findViewById(R.id.pickerView);

        dayPickerView.setController(new DatePickerController() {
            @Override
            public int getMaxYear() {
                return 2050;
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day) {

            }

            @Override
            public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
                // The range's first and last days become the start and end filters, and the list
                // reloads from page 1 with the current sort and city kept.
                timeChosePopwindow.dismiss();

                Calendar calendar1 = selectedDays.getFirst().getCalendar();
                Calendar calendar2 = selectedDays.getLast().getCalendar();
                startTime = CalendarUtil.getAllFieldFormatString(calendar1);
                endTime = CalendarUtil.getAllFieldFormatString(calendar2);
                pageIndex = 1;
                getDataFromNet();
            }
        });

        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        timeChosePopwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        timeChosePopwindow.setTouchable(true);
        timeChosePopwindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        // The color has zero alpha, so the popup's background is transparent.
        timeChosePopwindow.setBackgroundDrawable(new ColorDrawable(0xffffff));


    }

    private void initCityChosePopwindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_chose_city, null);
        ChoseCityView choseCityView = (ChoseCityView) view.findViewById(R.id.chose_city);
        choseCityView.setCityChosedListener(new ChoseCityView.CityChosedListener() {
            @Override
            public void onItemClick(String cityname) {
                cityChosePopwindow.dismiss();
                // The chosen city becomes the place filter and the list reloads from page 1; sort
                // and date range are kept.
                place = cityname;pageIndex = 1;getDataFromNet();
            }
        });
        cityChosePopwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cityChosePopwindow.setTouchable(true);
        cityChosePopwindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        cityChosePopwindow.setBackgroundDrawable(new ColorDrawable(0xffffff));


    }

    /**
     * Null means no city filter; it is set by the city popup and cleared by sort changes and
     * collects.
     */
    private String place = null;

    /**
     * Builds the sort popup with three mutually exclusive options; each one closes the popup,
     * updates the header text and arrow, and colors only itself green.
     */
    private void initDefaultSortPopwindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_default_sort, null);
        final TextView text_default_sort = (TextView) contentView.findViewById(R.id.text_default_sort);
        final TextView text_browse_sort = (TextView) contentView.findViewById(R.id.text_browse_sort);
        final TextView text_collection_sort = (TextView) contentView.findViewById(R.id.text_collection_sort);

        text_default_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads only when the option changes, and a change also clears the city and date
                // filters; tapping the chosen option again just closes the popup.
                if (preDefaultSort != 1) {
                    pageIndex = 1;
                    groupBy = 0;
                    place = null;
                    startTime = null;
                    endTime = null;
                    getDataFromNet();
                }
                preDefaultSort = 1;
                defaultSortPopwindow.dismiss();
                image_default_sort.setBackgroundResource(R.drawable.down_arrow_green169);
                textSort.setText("默认排序");
                text_default_sort.setTextColor(green);
                text_browse_sort.setTextColor(gray);
                text_collection_sort.setTextColor(gray);

            }
        });
        text_browse_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to browse count sends groupBy 2 and starts from page 1 with no city or
                // date filter.
                if (preDefaultSort != 2) {
                    pageIndex = 1;
                    groupBy = 2;
                    place = null;
                    startTime = null;
                    endTime = null;
                    getDataFromNet();
                    groupBy = 2;
                }
                preDefaultSort = 2;
                defaultSortPopwindow.dismiss();
                image_default_sort.setBackgroundResource(R.drawable.down_arrow_green169);
                textSort.setText("浏览数");
                text_default_sort.setTextColor(gray);
                text_browse_sort.setTextColor(green);
                text_collection_sort.setTextColor(gray);
            }
        });
        text_collection_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to collect count sends groupBy 3 and starts from page 1 with no city
                // or date filter.
                if (preDefaultSort != 3) {
                    pageIndex = 1;
                    groupBy = 3;
                    place = null;
                    startTime = null;
                    endTime = null;
                    getDataFromNet();
                    groupBy = 3;
                }
                preDefaultSort = 3;
                defaultSortPopwindow.dismiss();
                image_default_sort.setBackgroundResource(R.drawable.down_arrow_green169);
                textSort.setText("收藏数");
                text_default_sort.setTextColor(gray);
                text_browse_sort.setTextColor(gray);
                text_collection_sort.setTextColor(green);
            }
        });

        // Full width, height wrapped to the options, focusable like the other two popups.
        defaultSortPopwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        defaultSortPopwindow.setTouchable(true);
        defaultSortPopwindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        // Same transparent background as the other popups.
        defaultSortPopwindow.setBackgroundDrawable(new ColorDrawable(0xffffff));


    }
}
