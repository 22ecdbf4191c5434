/*
 * Lets the user pick a start and an arrive date on a DayPickerView, then hands the pair back to
 * the previous screen. The activity registers itself as the picker's controller. A single tapped
 * day disables the confirm button, and a completed range orders the two dates, fills the start and
 * arrive labels and enables the button. Confirm, or the toolbar's back arrow, posts a
 * TwoCalendarEvent on the default EventBus when both dates are set, then finishes. The same-day
 * checks rely on loadData having stored context and today's fields before any selection arrives.
 */
package com.brileto.yoto.reserveline.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.CustomerToolbar;
import com.brileto.yoto.reserveline.calendarutil.DatePickerController;
import com.brileto.yoto.reserveline.calendarutil.DayPickerView;
import com.brileto.yoto.reserveline.calendarutil.SimpleMonthAdapter;
import com.brileto.yoto.reserveline.evententity.TwoCalendarEvent;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.ToastUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ChoseDateActivity extends BaseActivity implements DatePickerController {
    @BindView(R.id.title_layout)
    CustomerToolbar titleView;
    @BindView(R.id.pickerView)
    DayPickerView dayPickerView;//日历
    @BindView(R.id.text_start_no_date)//没有出发时期
            TextView labelNoStart;
    @BindView(R.id.text_start_has_date)//出发时期
            TextView labelHasStart;
    @BindView(R.id.text_week_start)
    TextView weekStart;
    @BindView(R.id.text_date_start)
    TextView dateStart;

    @BindView(R.id.text_arrive_no_date)//没有到达时期
            TextView labelNoArrive;
    @BindView(R.id.text_arrive_has_date)//到达时期
            TextView labelHasArrive;
    @BindView(R.id.text_week_arrive)
    TextView weekArrive;
    @BindView(R.id.text_date_arrive)
    TextView dateArrive;
    @BindView(R.id.button_confirm)
    Button btnConfirm;
    /**
     * Set in loadData and used only as the context for toasts.
     */
    private Context context;
    private Calendar today;
    /**
     * Today's year, zero-based Calendar month and day of month, cached so selections can be
     * compared against today field by field.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Both stay null until the first range arrives, and are always assigned together in
     * onDateRangeSelected.
     */
    private Calendar calendarArrive;
    private Calendar calendarStart;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_chose_date;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        dayPickerView.setController(this);
        titleView.setTitle("选择时间");
        titleView.setBackImageVisiable(true);
        titleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A back press before any range is chosen closes the screen without posting, so
                // listeners never receive a half-filled event.
                if(calendarStart != null && calendarArrive !=null){
                    EventBus.getDefault().post(new TwoCalendarEvent(calendarStart,calendarArrive));
                }
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        context = this;
        //获取当前日期
        today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        day = today.get(Calendar.DAY_OF_MONTH);

    }

    @Override
    public int getMaxYear() {
        // A fixed upper year, returned to the picker through the controller interface.
        return 2050;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // Same-day check against the date cached in loadData; it warns but does not block the
        // selection.
        if(this.year == year && this.month == month && this.day == day){
            ToastUtils.showToast(context,"今天出发官家有可能准备不充分哦");
        }
        //当前一个日期被选中,保证两个日期都被选中
        btnConfirm.setBackgroundResource(R.drawable.button_gray_color);
        btnConfirm.setEnabled(false);
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        btnConfirm.setBackgroundResource(R.drawable.button_primary_color);
        btnConfirm.setEnabled(true);
        // The adapter's first and last picks are in tap order, not date order, so they are sorted
        // below.
        Calendar calendar1 = selectedDays.getFirst().getCalendar();
        Calendar calendar2 = selectedDays.getLast().getCalendar();
        labelHasArrive.setVisibility(View.VISIBLE);
        labelHasStart.setVisibility(View.VISIBLE);
        labelNoArrive.setVisibility(View.GONE);
        labelNoStart.setVisibility(View.GONE);
        // Swaps the "no date" placeholders for the week and date text, which stay shown for every
        // later range.
        weekArrive.setVisibility(View.VISIBLE);
        weekStart.setVisibility(View.VISIBLE);
        dateArrive.setVisibility(View.VISIBLE);
        dateStart.setVisibility(View.VISIBLE);
        // before() is strict, so equal days take the else branch, which gives the same result. For
        // example, tapping the 10th and then the 3rd makes the 3rd the start and the 10th the
        // arrival.
        if(calendar1.before(calendar2)){
            calendarStart = calendar1;
            calendarArrive = calendar2;
        }else {
            calendarStart = calendar2;
            calendarArrive = calendar1;
        }
        // 星期转换
        weekStart.setText(CalendarUtil.toWeekString(calendarStart));
        //时间转换
        dateStart.setText(CalendarUtil.toDateString(calendarStart));
        weekArrive.setText(CalendarUtil.toWeekString(calendarArrive));
        dateArrive.setText(CalendarUtil.toDateString(calendarArrive));

        //添加Tip
        if(calendarStart.get(Calendar.YEAR) == year && calendarStart.get(Calendar.MONTH) == month && calendarStart.get(Calendar.DAY_OF_MONTH) == day){
            // Only the earlier date is checked, so a range that merely ends today gives no
            // warning.
            ToastUtils.showToast(context,"今天出发官家有可能准备不充分哦");
        }
    }



    @OnClick(R.id.button_confirm)
    public void onClickConfirm(){
        // Shares its post-then-finish logic with the toolbar's back listener.
        if(calendarStart != null && calendarArrive !=null){
            EventBus.getDefault().post(new TwoCalendarEvent(calendarStart,calendarArrive));
        }
        finish();
    }


}
