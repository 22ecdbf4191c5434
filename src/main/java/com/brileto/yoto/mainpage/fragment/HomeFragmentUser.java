/*
 * Home screen for the user side, with two jobs: a radio group swaps one of three child fragments
 * into a container, and tapping the reserve-line bar opens a popup form for a custom trip request.
 * The form collects a start city and arrival cities (returned through EventBus CityEvent posts
 * from the city-picker activity), start and end times from a shared time picker, a people count
 * from a 50-row horizontal list, a price range, cost types and a remark. While a time is being
 * picked the popup is hidden and the picker's callback shows it again. onClickNextStep checks
 * everything in a fixed order and passes it as extras to the upload activity. EventTypeNumber
 * posts can switch tabs, re-show the popup or close it.
 */
package com.brileto.yoto.mainpage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.entity.PersonNumberBean;
import com.brileto.yoto.mainpage.activity.NewUserReaderActivity;
import com.brileto.yoto.mainpage.activity.SearchActivity;
import com.brileto.yoto.mainpage.view.MyScrollView;
import com.brileto.yoto.reserveline.activity.ChoseStartArriveCityActivity;
import com.brileto.yoto.reserveline.activity.UploadTriplineActivity;
import com.brileto.yoto.reserveline.adapter.PeopleNumberAdapter;
import com.brileto.yoto.reserveline.evententity.CityEvent;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.DisplayUtils;
import com.brileto.yoto.utils.MyWatcher;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.AppConfirmDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户端首页
 */

public class HomeFragmentUser extends BaseFragment {
    @BindView(R.id.radio_button_home)
    RadioGroup radioGroup;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.re_reserve_line)
    RelativeLayout re_reserve_line;
    @BindView(R.id.text_label_reserve_line)
    TextView text_label_reserve_line;
    @BindView(R.id.image_arrow_down)
    ImageView downArrow;
    @BindView(R.id.image_arrow_right)
    ImageView rightArrow;
    @BindView(R.id.re_add_line)
    RelativeLayout reAddLine;
    @BindView(R.id.text_new_reader)
    TextView textNewReader;
    @BindView(R.id.home_main_container)
    FrameLayout homeMainContainer;
    @BindView(R.id.scroll_container)
    MyScrollView scrollContainer;
    @BindView(R.id.rb_tripline)
    RadioButton rbTripline;
    @BindView(R.id.rb_theme)
    RadioButton rbTheme;
    @BindView(R.id.rb_manager)
    RadioButton rbManager;

    /**
     * Filled in getContentViewLayoutId, so every later use of this field depends on that method
     * having run first.
     */
    private Context context;
    /**
     * Built lazily on the first tap of the reserve bar and then reused, so it keeps what was
     * typed; null before that, which is why the event handlers test it.
     */
    private PopupWindow popupWindow;
    private TextView startTime, endTime;

    /**
     * Tells the single picker callback which field a chosen time fills. Each time field's click
     * handler sets it just before the picker is built.
     */
    private int timeType = 1;  //1   开始时间     2 结束时间
    /**
     * Both stay null until picked. calendarStart is also the earliest date the end-time picker
     * allows.
     */
    private Calendar calendarStart, calendarArrive;

    /**
     * These exist only after initPopWindow, so CityEvent posts that arrive earlier are ignored.
     */
    private TextView startCity, arriveCities;

    private EditText payStart, payEnd, remark;
    private AppConfirmDialog dialog;

    /**
     * Shared with the people adapter; each bean's selected flag drives its row's look.
     */
    private ArrayList<PersonNumberBean> datas = new ArrayList<>();
    /**
     * -1 means no row is chosen; otherwise it is the position of the one selected row, and the
     * people count is that position plus one.
     */
    private int peopleIndex = -1;

    //费用类型
    private CheckBox excludePay, planePay, trainPay, shipPay, otherPay;
    private PeopleNumberAdapter peopleNumberAdapter;

    /**
     * Rebuilt on every tap of a time field, so its range and start date follow the current
     * calendarStart.
     */
    private TimePickerView timePickerView;

    private int viewWidth = DisplayUtils.screenWidth;
    private int viewHeight = DisplayUtils.dip2px(64);
    private int desWidth = DisplayUtils.dip2px(300);
    private int desHeight = DisplayUtils.dip2px(40);

    /**
     * Created once in initViewsAndEvents; index 0, 1 and 2 match the three radio buttons and the
     * values written to prePosition.
     */
    private Fragment mFragments[] = new Fragment[3];

    /**
     * Last tab index chosen through the radio group; only the listener below writes it.
     */
    private int prePosition = 0;
    /**
     * Null until a CityEvent arrives; onClickNextStep rejects null or empty values.
     */
    private String startCityStr = null;
    private String arriveCityStr = null;

    /**
     * The arguments bundle is empty; the fragment reads nothing from it in the code shown.
     */
    public static HomeFragmentUser newInstance() {

        Bundle args = new Bundle();

        HomeFragmentUser fragment = new HomeFragmentUser();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.image_search)
    public void onClickSearch() {
        // Uses the cached context field, which is set only once the layout id has been requested.
        startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void loadData() {
    }

    /**
     * 新手指导
     */
    @OnClick(R.id.text_new_reader)
    public void clickNewReader() {
        startActivity(new Intent(context, NewUserReaderActivity.class));
    }

    @Override
    protected int getContentViewLayoutId() {
        // The context is cached here, before views and events are set up, because the click
        // handlers, dialog and popup all read this field.
        context = getContext();
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The guard stops the fragment being registered twice if this method runs again, because
        // EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Built before any popup exists, because initPopWindow attaches this adapter to its list.
        initPeopleAdapter();

        mFragments[0] = HomeLineFragment.newInstance();
        mFragments[1] = HomeSchemaFragment.newInstance();
        mFragments[2] = HomeManagerFragment.newInstance();

        // replace leaves only one child in the container. Each tab re-attaches the same instance
        // kept in mFragments rather than a new one.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_tripline:
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.home_main_container, mFragments[0]).commit();
                        prePosition = 0;
                        break;

                    case R.id.rb_theme:
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.home_main_container, mFragments[1]).commit();
                        prePosition = 1;
                        break;

                    case R.id.rb_manager:
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.home_main_container, mFragments[2]).commit();
                        prePosition = 2;
                        break;
                }
            }
        });

        // The first tab is shown directly, without the listener; prePosition already defaults to 0
        // to match.
        getChildFragmentManager().beginTransaction().replace(R.id.home_main_container, mFragments[0]).commit();
        initTimeDialog();
    }

    //选择当天出发时的提示框
    private void initTimeDialog() {
        // Built once and reused for every same-day pick; both buttons only dismiss it.
        dialog = new AppConfirmDialog(context);
        dialog.setNoOnclickListener("取消", new AppConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener("确认", new AppConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
            }
        });
        dialog.setMessage("为了不影响您的行程，选择当天行程管家接单后，请及时与管家联系！sr");
    }

    //年月日时分 选择器
    private void initTimePicker(Calendar startCalendar) {
        // Taken when the picker is built and used twice: as the default lower bound and in the
        // same-day test below.
        final Calendar today = Calendar.getInstance();
        if (startCalendar == null) startCalendar = today;
        Calendar endDate = Calendar.getInstance();
        // Upper bound of the picker: the same moment one hundred years on.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 100);

        // The picker shows year, month, day, hour and minute, with seconds off and empty labels.
        // Its range runs from startCalendar to the upper bound, so for an end time the earliest
        // choice is the chosen start.
        timePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A fresh Calendar for each pick, so a later pick never changes a calendar already
                // stored in calendarStart or calendarArrive.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                //判断是否是当天
                if (timeType == 1 && calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                    // Start times only: picking today at 18:00 shows the reminder dialog, while
                    // picking tomorrow does not.
                    if (dialog != null) dialog.show();
                }

                // The popup was dismissed before the picker opened, so every branch shows it again
                // under the reserve bar.
                if (timeType == 1) {
                    popupWindow.showAsDropDown(re_reserve_line);
                    startTime.setText(CalendarUtil.getNoSecond(calendar));
                    calendarStart = calendar;
                } else if (timeType == 2) {
                    //判断结束时间是否早于开始时间
                    if (calendar.before(calendarStart)) {
                        // A rejected end time leaves both endTime's text and calendarArrive as
                        // they were.
                        ToastUtils.showToast(context, "结束时间不能早于出发时间");
                        popupWindow.showAsDropDown(re_reserve_line);
                    } else {
                        popupWindow.showAsDropDown(re_reserve_line);
                        endTime.setText(CalendarUtil.getNoSecond(calendar));
                        calendarArrive = calendar;
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(startCalendar)
                .setRangDate(startCalendar, endDate)
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    //出行人数
    private void initPeopleAdapter() {
        //创建数据
        for (int i = datas.size(); i < 50; i++) {
            // Fifty rows labelled "1" to "50", made once for the fragment. The row at position p
            // means p + 1 people.
            datas.add(new PersonNumberBean("" + (i + 1), false));
        }
        // Rows are tracked only by position, so peopleIndex also indexes datas.
        peopleNumberAdapter = new PeopleNumberAdapter(datas);
        peopleNumberAdapter.setOnItemClickListener(new PeopleNumberAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Keeps a single selection. Example: tapping position 4 (5 people) and then 9
                // clears row 4, marks row 9, redraws both rows and sets peopleIndex to 9. Tapping
                // the selected row again clears it and then sets it, so it stays selected.
                if (peopleIndex == -1) {
                    peopleIndex = position;
                    datas.get(position).setSelected(true);
                    peopleNumberAdapter.notifyItemChanged(position);
                } else {
                    datas.get(peopleIndex).setSelected(false);
                    datas.get(position).setSelected(true);
                    peopleNumberAdapter.notifyItemChanged(peopleIndex);
                    peopleNumberAdapter.notifyItemChanged(position);
                    peopleIndex = position;
                }

            }
        });
    }

    @OnClick(R.id.re_reserve_line)
    public void showPopupWindow(View view) {
        // Later taps reuse the same window, so entered values survive closing and reopening it.
        if (popupWindow == null) {
            initPopWindow();
        }
        popupWindow.showAsDropDown(view);
        // Flag 1 gives the bar its open look; the popup's dismiss listener sets the closed look
        // again.
        changeBackground(1);
    }

    private void initPopWindow() {
        // Inflated with no parent because the PopupWindow below sets the content's size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_home_customize_tripline, null);

        RelativeLayout stratLayout = (RelativeLayout) contentView.findViewById(R.id.re_start_city);
        stratLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscriber below takes a CityEvent whose isFlag() is true as the start city
                // and false as the arrival cities, matching the flag sent here.
                Intent intent = new Intent(context, ChoseStartArriveCityActivity.class);
                intent.putExtra("flag", true);
                context.startActivity(intent);
            }
        });
        startCity = (TextView) contentView.findViewById(R.id.text_start_city);

        RelativeLayout arriveLayout = (RelativeLayout) contentView.findViewById(R.id.re_arrive_city);
        arriveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChoseStartArriveCityActivity.class);
                intent.putExtra("flag", false);
                context.startActivity(intent);
            }
        });
        arriveCities = (TextView) contentView.findViewById(R.id.text_arrive_city);

        startTime = (TextView) contentView.findViewById(R.id.text_start_time);
        endTime = (TextView) contentView.findViewById(R.id.text_end_time);

        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // timeType is set before the picker is built, because the shared callback reads
                // it. Dismissing the popup clears the way for the picker and also fires the
                // dismiss listener.
                timeType = 1;
                popupWindow.dismiss();
                initTimePicker(null);
                timePickerView.show();
            }
        });

        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 2;
                popupWindow.dismiss();
                // The end-time picker starts at the chosen start, or at the current time when none
                // has been picked yet.
                initTimePicker(calendarStart);
                timePickerView.show();
            }
        });

        //当前人数布局
        final RecyclerView peopleNumberRV = (RecyclerView) contentView.findViewById(R.id.recycle_view_people_number);
        peopleNumberRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        peopleNumberRV.setAdapter(peopleNumberAdapter);
        // The list opens scrolled a few rows in instead of at the first row.
        peopleNumberRV.scrollToPosition(3);
        peopleNumberRV.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Once a scroll settles, the list scrolls to the row just before the last fully
                // visible one, so it comes to rest at a row edge.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    peopleNumberRV.smoothScrollToPosition(lastVisibleItem - 1);
                }
            }
        });

        //预计花费
        TextView labelpay = (TextView) contentView.findViewById(R.id.text_label_pay);
        // The currency sign inside the label is coloured through an HTML font tag.
        labelpay.setText(Html.fromHtml("预期价格(<font color='#28B0C3'>￥</font>)"));

        payStart = (EditText) contentView.findViewById(R.id.edit_pay_start);
        payEnd = (EditText) contentView.findViewById(R.id.edit_pay_end);

        payStart.addTextChangedListener(new MyWatcher(7, 0));
        payEnd.addTextChangedListener(new MyWatcher(7, 0));

        excludePay = (CheckBox) contentView.findViewById(R.id.checkbox_exclude);
        planePay = (CheckBox) contentView.findViewById(R.id.checkbox_airplane);
        trainPay = (CheckBox) contentView.findViewById(R.id.checkbox_train);
        shipPay = (CheckBox) contentView.findViewById(R.id.checkbox_ship);
        otherPay = (CheckBox) contentView.findViewById(R.id.checkbox_other);

        // The exclude box cannot be checked together with the four cost types. Checking it clears
        // them, and checking any of them clears it. Unchecking fires the other listeners with
        // false, and they do nothing, so the listeners cannot trigger each other in a loop.
        excludePay.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    planePay.setChecked(false);
                    trainPay.setChecked(false);
                    shipPay.setChecked(false);
                    otherPay.setChecked(false);
                }
            }
        });

        planePay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (excludePay.isChecked() && b) excludePay.setChecked(false);
            }
        });

        trainPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (excludePay.isChecked() && b) excludePay.setChecked(false);
            }
        });

        shipPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (excludePay.isChecked() && b) excludePay.setChecked(false);
            }
        });

        otherPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (excludePay.isChecked() && b) excludePay.setChecked(false);
            }
        });

        remark = (EditText) contentView.findViewById(R.id.edit_remark);

        Button button = (Button) contentView.findViewById(R.id.button_next_step);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNextStep();
            }
        });

        //创建popwindow窗口
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The window was made focusable so its EditTexts can take typing. The interceptor returns
        // false, so touches are never consumed and go on to the content.
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A background drawable is set because on older Android versions a PopupWindow closes on
        // an outside touch or Back only when it has one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismiss restores the closed look, including the one done before a time
                // picker opens.
                changeBackground(2);
            }
        });
    }

    //点击下一步的时候 校验数据  并跳转至添加路线页
    private void onClickNextStep() {
        // Checks run in this order, and the first failure shows its toast and stops. Example:
        // cities, dates and people filled in with prices 500 and 300 stops at the price
        // comparison. Prices are compared as trimmed integers, and cost types are checked last.
        if (TextUtils.isEmpty(startCityStr)) {
            ToastUtils.showToast(context, "请选择出发城市");
        } else if (TextUtils.isEmpty(arriveCityStr)) {
            ToastUtils.showToast(context, "请选择到达城市");
        } else if (calendarStart == null || calendarArrive == null) {
            ToastUtils.showToast(context, "请选择起止日期");
        } else if (calendarArrive.before(calendarStart)) {
            ToastUtils.showToast(context, "结束时间不能早于出发时间");
        } else if (TextUtils.isEmpty(payStart.getText().toString())) {
            ToastUtils.showToast(context, "请输入最低价格");
        } else if (TextUtils.isEmpty(payEnd.getText().toString())) {
            ToastUtils.showToast(context, "请输入最高价格");
        } else if (Integer.parseInt(payStart.getText().toString().trim()) > Integer.parseInt(payEnd.getText().toString().trim())) {
            ToastUtils.showToast(context, "最低价格不能大于最高价格");
        } else if (peopleIndex == -1) {
            ToastUtils.showToast(context, "请选择出发人数");
        } else if (!excludePay.isChecked() && !planePay.isChecked() && !trainPay.isChecked() && !shipPay.isChecked() && !otherPay.isChecked()) {
            ToastUtils.showToast(context, "请选择费用类型");
        } else {   //下一步
            Intent intent = new Intent(context, UploadTriplineActivity.class);
            intent.putExtra("startCity", startCityStr);
            intent.putExtra("endCity", arriveCityStr);

            // Calendar is Serializable, so the two dates travel as serializable extras.
            intent.putExtra("startDate", calendarStart);
            intent.putExtra("endDate", calendarArrive);

            intent.putExtra("startMoney", payStart.getText().toString().trim());
            intent.putExtra("endMoney", payEnd.getText().toString().trim());

            // Turns the row position into a count; position 2 becomes 3 people.
            intent.putExtra("peopleNumber", peopleIndex + 1);

            // Either the exclude text alone, or each checked type followed by a space. The trim
            // below removes the trailing space, so plane plus train gives the two words with one
            // space between them.
            StringBuilder trafficestr = new StringBuilder();
            if (excludePay.isChecked()) {
                trafficestr.append("不包含");
            } else {
                if (planePay.isChecked()) trafficestr.append("飞机 ");
                if (trainPay.isChecked()) trafficestr.append("火车 ");
                if (shipPay.isChecked()) trafficestr.append("轮船 ");
                if (otherPay.isChecked()) trafficestr.append("其他");
            }
            intent.putExtra("pay", trafficestr.toString().trim());
            intent.putExtra("remark", remark.getText().toString().trim());
            startActivity(intent);
        }
    }

    private void changeBackground(int flag) {
        // Flag 1 gives the open look: white bar, down arrow, primary-coloured label. Any other
        // value gives the closed look.
        if (flag == 1) {
            re_reserve_line.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            rightArrow.setVisibility(View.GONE);
            downArrow.setVisibility(View.VISIBLE);
            text_label_reserve_line.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            re_reserve_line.setBackgroundColor(context.getResources().getColor(R.color.color_white_green));
            rightArrow.setVisibility(View.VISIBLE);
            downArrow.setVisibility(View.GONE);
            text_label_reserve_line.setTextColor(context.getResources().getColor(R.color.color_white));
        }
    }

    @Subscribe
    public void onEventMainThread(CityEvent cityEvent) {
        // A post whose view is not built yet is dropped, and its city string is not stored either.
        if (startCity != null && cityEvent.isFlag()) {
            startCityStr = cityEvent.getCities();
            startCity.setText(startCityStr);
        }
        if (arriveCities != null && !cityEvent.isFlag()) {
            arriveCityStr = cityEvent.getCities();
            // Arrival cities arrive joined by underscores and are stored and sent with the Chinese
            // enumeration comma instead, so "A_B" becomes "A、B".
            arriveCityStr = arriveCityStr.replace("_", "、");
            arriveCities.setText(arriveCityStr);
        }
    }

    @Subscribe
    public void onEventMainThread(EventTypeNumber eventTypeNumber) {
        int number = eventTypeNumber.getNumber();
        // Number 84 closes a showing popup and shows it again under the reserve bar. Dismissing it
        // runs the closed-look change, and showing it again does not undo that.
        if (number == 84 && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow.showAsDropDown(re_reserve_line);
        }
        // Checking a radio button here fires the group listener, which swaps in that tab's
        // fragment. Number 79 only closes the popup.
        if (number == 77) {
            rbTheme.setChecked(true);
        } else if (number == 78) {
            rbManager.setChecked(true);
        } else if (number == 79) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

    }
}
