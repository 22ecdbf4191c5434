/*
 * Edits the day-by-day plan of a trip line, one day at a time. Each day holds a list of selected
 * cities and a list of trip points, shown in two RecyclerViews. The day list is loaded from the
 * editing tripline JSON held by AppContext, or starts as one blank day, and the number of days
 * comes from the "days" intent extra. Moving to another day or confirming first runs saveDayData,
 * which checks the last point and the city list and writes the day on screen back into
 * currentTriplineDaysList. Cities arrive by EventBus from a separate picker activity, and photos
 * come back through the TakePhoto callbacks into the point whose picture was tapped.
 */
package com.brileto.yoto.publishtripline.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.entity.YotoTripDay;
import com.brileto.yoto.entity.YotoTripPoint;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.mecenter.view.ChoseMyPhotoDialog;
import com.brileto.yoto.publishtripline.adapter.EditTriplineSelectedCityAdapter;
import com.brileto.yoto.publishtripline.adapter.PointViewAdapter;
import com.brileto.yoto.reserveline.activity.ChoseStartArriveCityActivity;
import com.brileto.yoto.reserveline.evententity.CityEvent;
import com.brileto.yoto.utils.ConvertUtils;
import com.brileto.yoto.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTriplineDayDataActivity extends TakePhotoActivity {
    /**
     * Number of days to edit, read from the "days" extra; the next-day arrow is hidden once
     * selectedDay reaches totalDay - 1.
     */
    private int totalDay = 1;
    /**
     * Zero-based index of the day on screen. It is also the index into currentTriplineDaysList and
     * is written as each saved day's dayNumber.
     */
    private int selectedDay = 0;

    private Context context;
    private Unbinder unbind;
    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.recy_selected_cities)
    RecyclerView recySelectedCities;
    @BindView(R.id.recy_day_points)
    RecyclerView dayPoints;

    @BindView(R.id.text_before_day)
    TextView textBeforeDay;
    @BindView(R.id.text_current_day)
    TextView textCurrentDay;
    @BindView(R.id.text_after_day)
    TextView textAfterDay;
    private EditTriplineSelectedCityAdapter currentDaySelectedPlaceAdapter;
    private PointViewAdapter currentDayPointAdapter;
    private TakePhoto takePhoto;

    /**
     * Points of the day on screen. The adapter receives this list through setdata, and after a
     * save the stored day holds this same list object.
     */
    private ArrayList<YotoTripPoint> currentDayViewPoints = new ArrayList<>();
    private ArrayList<YotoTripDay> currentTriplineDaysList = new ArrayList<>();
    /**
     * Backing list of the city adapter, which was built with this instance. It is cleared and
     * refilled in place rather than replaced, so the adapter keeps seeing it.
     */
    private ArrayList<String> currentDaySelectedCities = new ArrayList<>();

    /**
     * Comma-joined city names of the current day. saveDayData rebuilds it, and it is also set from
     * a stored day's city or from a CityEvent.
     */
    private String includeCityStr;
    // 图片选择器
    private ChoseMyPhotoDialog choseMyPhotoDialog;
    /**
     * Target file under the public Pictures directory for the picked or captured image. A new name
     * is generated on every dialog click.
     */
    private String tempFileCameraPath;
    private String cameraCompressedPath;
    /**
     * Index of the point whose picture was tapped, kept until takeSuccess writes the chosen image
     * into that point.
     */
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        final int layoutResID = R.layout.activity_tripline_day_data;
        if (layoutResID == 0) {
            throw new IllegalArgumentException("You must return a right contentView " +
                    "layout resource Id");
        } else {
            View contentView = getLayoutInflater().inflate(layoutResID, null);
            setContentView(contentView);
            // Views must be bound before initViewsAndEvents runs, since it uses them. takePhoto
            // must be set before the photo dialog can start a pick.
            unbind = ButterKnife.bind(this);
            takePhoto = getTakePhoto();
        }
        initViewsAndEvents(savedInstanceState);

    }


    protected void initViewsAndEvents(Bundle savedInstanceState) {
        context = this;
        // Registers for CityEvent; onDestroy unregisters it.
        EventBus.getDefault().register(context);
        // The adapters are created here, before initDayData fills them, because
        // updateSelectedCityData and initCurrentDayPoints call notify on them.
        initPhotoPicker();
        initSelectedCityList();
        initDayPointList();
        initTitleLayout();

        // 初始化数据
        if (AppContext.getInstance().getCurrentEditingTripline() != null) {
            JSONObject tripline = AppContext.getInstance().getCurrentEditingTripline();
            try {
                // clickOk stores tripDayList as a JSON string, so toString gives Gson text to
                // parse back into days. If the key is missing, get throws JSONException, which is
                // only logged, and the list stays empty.
                if (tripline.get("tripDayList") != null) {
                    String days = tripline.get("tripDayList").toString();
                    if (days != null) {
                        currentTriplineDaysList = new Gson().fromJson(days, new TypeToken<ArrayList<YotoTripDay>>() {
                        }.getType());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A new tripline starts with one blank day so that index 0 exists. That day has no
            // points and no city, so initDayData shows one blank point and an empty city list.
            currentTriplineDaysList = new ArrayList<>();
            currentTriplineDaysList.add(new YotoTripDay());
        }
        totalDay = getIntent().getIntExtra("days", 1);
        // With a single day there is nowhere to move, so both arrows are hidden.
        if (totalDay == 1) {
            textBeforeDay.setVisibility(View.GONE);
            textAfterDay.setVisibility(View.GONE);
        }
        initDayData();

    }


    private void initDayData() {
        updateSelectedCityData();
        initCurrentDayPoints();

    }

    private void initTitleLayout() {
        titleLayout.setTitle("行程安排");
        titleLayout.setOKTextVisiable(true);

        titleLayout.setShowOKText("添加景点");
        titleLayout.setOnOKClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAddPoint();
            }
        });
    }

    /**
     * Checks and stores the day on screen, and returns true only when it was stored. The last
     * point needs a name and a description, and at least one city must be selected; otherwise a
     * toast is shown and nothing changes. Names are joined by prefixing each with a comma and then
     * dropping the leading one, so cities [A, B] give "A,B". The day at selectedDay is updated in
     * place if it exists; otherwise a new day is appended.
     */
    private boolean saveDayData() {
        boolean saved = false;
        // Needs at least one point. initCurrentDayPoints adds one blank point whenever it builds a
        // fresh list.
        YotoTripPoint yotoTripPoint = currentDayViewPoints.get(currentDayViewPoints.size() - 1);
        if (TextUtils.isEmpty(yotoTripPoint.getName())) {
            ToastUtils.showToast(context, "请填写景点名称");
        } else if (TextUtils.isEmpty(yotoTripPoint.getDescription())) {
            ToastUtils.showToast(context, "请填写区描述");
        } else {
            includeCityStr = "";
            if (currentDaySelectedCities.size() > 0) {
                for (int i = 0; i < currentDaySelectedCities.size(); i++) {
                    includeCityStr += "," + currentDaySelectedCities.get(i);
                }
                if (includeCityStr.startsWith(",")) {
                    includeCityStr = includeCityStr.substring(1);
                }

                String dayview = "";
                for (int i = 0; i < currentDayViewPoints.size(); i++) {
                    dayview += "," + currentDayViewPoints.get(i).getName();
                }
                if (dayview.startsWith(",")) {
                    dayview = dayview.substring(1);
                }
                if (currentTriplineDaysList != null && currentTriplineDaysList.size() > selectedDay) {
                    YotoTripDay day = currentTriplineDaysList.get(selectedDay);
                    day.setDayView(dayview);
                    day.setCity(includeCityStr);
                    day.setTripPointList(currentDayViewPoints);
                    day.setDayNumber(selectedDay);

                    currentTriplineDaysList.set(selectedDay, day);
                    saved = true;
                } else {
                    YotoTripDay day = new YotoTripDay();
                    day.setDayView(dayview);
                    day.setCity(includeCityStr);
                    day.setTripPointList(currentDayViewPoints);
                    day.setDayNumber(selectedDay);

                    currentTriplineDaysList.add(day);
                    saved = true;
                }
            } else {
                ToastUtils.showToast(context, "请选择当天所包含城市");
            }
        }
        return saved;
    }


    /**
     * Saves the current day, then steps back one day and reloads it. The previous-day arrow is
     * hidden at index 0 and the next-day arrow at totalDay - 1, and the label shows the day as a
     * one-based number.
     */
    @OnClick(R.id.text_before_day)
    public void clickBeforeDay() {
        if (saveDayData()) {
            selectedDay = selectedDay - 1;
            currentDayViewPoints = new ArrayList<>();
            if (selectedDay == 0) {
                textBeforeDay.setVisibility(View.GONE);
            } else {
                textBeforeDay.setVisibility(View.VISIBLE);
            }
            if (selectedDay == totalDay - 1) {
                textAfterDay.setVisibility(View.GONE);
            } else {
                textAfterDay.setVisibility(View.VISIBLE);
            }
            textCurrentDay.setText("第" + (selectedDay + 1) + "天");

            initDayData();
        }

    }

    /**
     * Works like clickBeforeDay but steps forward. With totalDay 3, moving from index 1 to index 2
     * hides the next-day arrow, and the label shows day 3.
     */
    @OnClick(R.id.text_after_day)
    public void clickAfterDay() {
        if (saveDayData()) {
            selectedDay = selectedDay + 1;
            currentDayViewPoints = new ArrayList<>();
            if (selectedDay == 0) {
                textBeforeDay.setVisibility(View.GONE);
            } else {
                textBeforeDay.setVisibility(View.VISIBLE);
            }
            if (selectedDay == totalDay - 1) {
                textAfterDay.setVisibility(View.GONE);
            } else {
                textAfterDay.setVisibility(View.VISIBLE);
            }
            textCurrentDay.setText("第" + (selectedDay + 1) + "天");
            initDayData();
        }

    }


    private void initCurrentDayPoints() {
        // A stored day reuses its saved points. A new day, or the blank first day of a new line,
        // starts with one blank point, so saveDayData and clickAddPoint have a last item to check.
        if (currentTriplineDaysList != null && currentTriplineDaysList.size() > selectedDay
                && currentTriplineDaysList.get(selectedDay).getTripPointList() != null) {
            currentDayViewPoints = currentTriplineDaysList.get(selectedDay).getTripPointList();
        } else {
            currentDayViewPoints = new ArrayList<>();
            currentDayViewPoints.add(new YotoTripPoint());
        }
        // setdata hands the adapter the new list, since currentDayViewPoints may now be a
        // different object.
        currentDayPointAdapter.setdata(currentDayViewPoints);
        currentDayPointAdapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds currentDaySelectedCities from the stored day's comma-separated city string and
     * skips empty pieces, so "A,,B" gives [A, B]. A day not yet stored leaves the list empty.
     */
    private void updateSelectedCityData() {
        currentDaySelectedCities.clear();
        if (currentTriplineDaysList != null && currentTriplineDaysList.size() > selectedDay) {
            includeCityStr = currentTriplineDaysList.get(selectedDay).getCity();
            if (includeCityStr != null) {
                String[] currentCities = includeCityStr.split(",");
                for (int i = 0; i < currentCities.length; i++) {
                    if (!TextUtils.isEmpty(currentCities[i])) {
                        currentDaySelectedCities.add(currentCities[i]);
                    }
                }
            }
        }
        currentDaySelectedPlaceAdapter.notifyDataSetChanged();
    }


    /**
     * 初始化已选择城市列表
     */
    private void initSelectedCityList() {
        currentDaySelectedPlaceAdapter = new EditTriplineSelectedCityAdapter(currentDaySelectedCities);
        recySelectedCities.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recySelectedCities.setAdapter(currentDaySelectedPlaceAdapter);
        currentDaySelectedPlaceAdapter.setOnDeleteItemClickListener(new EditTriplineSelectedCityAdapter.OnDeleteItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Removing from the shared list is enough, because the adapter reads the same
                // instance.
                currentDaySelectedCities.remove(position);
                currentDaySelectedPlaceAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initDayPointList() {
        dayPoints.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is built with the list current at setup. Later day changes pass the new list
        // through setdata.
        currentDayPointAdapter = new PointViewAdapter(context, currentDayViewPoints);
        dayPoints.setAdapter(currentDayPointAdapter);

        currentDayPointAdapter.setOnClickPictureListener(new PointViewAdapter.OnClickPictureListener() {
            @Override
            public void onitemClick(View item, int position) {
                // Remembered so that takeSuccess can update this row.
                EditTriplineDayDataActivity.this.position = position;
                choseMyPhotoDialog.show();
            }
        });
    }


    @OnClick(R.id.image_add_city)
    public void clickAddCity() {
        Intent intent = new Intent(context, ChoseStartArriveCityActivity.class);
        // The result does not come back as an activity result. It arrives as a CityEvent handled
        // by onEventMainThread.
        intent.putExtra("flag", false);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_ok)
    public void but() {
        clickOk();
    }

    /**
     * Saves the current day, then requires at least totalDay entries, which means every day has
     * been saved. The list is then written as a JSON string under tripDayList in the shared
     * tripline, which is created if absent. The tripline is stored back in AppContext, events 84
     * and 85 are posted, and the screen closes.
     */
    private void clickOk() {
        if (saveDayData()) {
            if (currentTriplineDaysList.size() < totalDay) {
                ToastUtils.showToast(context, "请填写每天的数据");
            } else {
                JSONObject tripline = AppContext.getInstance().getCurrentEditingTripline();
                if (tripline == null) {
                    tripline = new JSONObject();
                }
                try {
                    tripline.put("tripDayList", new Gson().toJson(currentTriplineDaysList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppContext.getInstance().setCurrentEditingTripline(tripline);
                EventBus.getDefault().post(new EventTypeNumber(84));

                EventBus.getDefault().post(new EventTypeNumber(85));
                finish();

            }
        }
    }

    /**
     * 检查上一个景点填写完整后添加景点
     */
    private void clickAddPoint() {
        YotoTripPoint bean = currentDayViewPoints.get(currentDayViewPoints.size() - 1);
        // Only null is checked here, so a field set to an empty string counts as filled.
        if (bean.getKind() != null && bean.getName() != null && bean.getBeginTimeString() != null && bean.getDescription() != null) {
            currentDayViewPoints.add(new YotoTripPoint());
            currentDayPointAdapter.setdata(currentDayViewPoints);
            currentDayPointAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(context, "请先填完上一个景点的信息");
        }
    }

    private void initPhotoPicker() {
        // 底部弹出框
        choseMyPhotoDialog = new ChoseMyPhotoDialog(context, new ChoseMyPhotoDialog.BottomDialogListener() {
            @Override
            public void onClick(View view) {
                // The path is built before the switch, so the cancel button also generates a file
                // name.
                tempFileCameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + ConvertUtils.generateFileName();
                switch (view.getId()) {
                    case R.id.text_photo:  //照片
                        choseMyPhotoDialog.dismiss();
                        CropOptions.Builder builder;
                        builder = new CropOptions.Builder();
                        builder.setWithOwnCrop(false);// true用自带裁剪，false不用
                        builder.setAspectX(800).setAspectY(800);// 裁剪比例

                        // 图片压缩
                        CompressConfig config = new CompressConfig.Builder()
                                .setMaxSize(100 * 1024)
                                .setMaxPixel(800)
                                .enableReserveRaw(false)
                                .create();
                        // Compression is enabled before each pick, limiting the image to 100 *
                        // 1024 bytes and 800 pixels, so takeSuccess can read a compress path.
                        takePhoto.onEnableCompress(config, false);
                        takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(new File(tempFileCameraPath)), builder.create());
                        break;
                    case R.id.text_camera:  //拍照
                        choseMyPhotoDialog.dismiss();
                        CropOptions.Builder builder1;
                        builder1 = new CropOptions.Builder();
                        builder1.setWithOwnCrop(false);// true用自带裁剪，false不用
                        builder1.setAspectX(800).setAspectY(800);// 裁剪比例

                        // 图片压缩
                        CompressConfig config1 = new CompressConfig.Builder()
                                .setMaxSize(100 * 1024)
                                .setMaxPixel(800)
                                .enableReserveRaw(false)
                                .create();
                        takePhoto.onEnableCompress(config1, false);
                        takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(new File(tempFileCameraPath)), builder1.create());
                        break;
                    case R.id.button_cancel:
                        choseMyPhotoDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(CityEvent event) {
        // Adds the event's cities, split on underscores, to the current day's list. No duplicate
        // check is made, so picking a city already in the list adds it a second time.
        if (!TextUtils.isEmpty(event.getCities())) {
            includeCityStr = event.getCities();
        }
        if (includeCityStr != null) {
            String[] currentCities = includeCityStr.split("_");
            for (int i = 0; i < currentCities.length; i++) {
                if (!TextUtils.isEmpty(currentCities[i])) {
                    currentDaySelectedCities.add(currentCities[i]);
                }
            }
        }
        currentDaySelectedPlaceAdapter.notifyDataSetChanged();
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
        ToastUtils.showToast(context, "已取消");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtils.showToast(context, "请在您的手机管理软件中打开拍照权限");
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uses the compressed file path, because compression was enabled before the pick. The part
        // after the last slash becomes the point's picture value.
        cameraCompressedPath = result.getImage().getCompressPath();
        String fileName = cameraCompressedPath.substring(cameraCompressedPath.lastIndexOf("/") + 1, cameraCompressedPath.length());
        currentDayViewPoints.get(position).setPicture(fileName);
        currentDayViewPoints.get(position).setCountry(cameraCompressedPath);
        // Only the tapped row is redrawn.
        currentDayPointAdapter.notifyItemChanged(position);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register made in initViewsAndEvents. unbind then clears the bound views and
        // click listeners.
        EventBus.getDefault().unregister(this);
        unbind.unbind();
    }

}
