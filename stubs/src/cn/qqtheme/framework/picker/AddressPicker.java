// Stand-in for AndroidPicker's AddressPicker (cn.qqtheme.framework): province, city and county
// NumberPicker columns in a dialog; turning a column refills the ones after it, and 确定 reports the
// three choices. The text size and divider only affect the library's own wheels and are not used.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Keeps no chosen objects: each refill and the final report read the current column values back
 * through the province list, so the city column is looked up under the province shown and the
 * county column under that city. An empty list gives a null choice, and setColumn puts each
 * refilled column back at its first row. The columns exist only once makeBody has run, which
 * happens when the dialog is first shown.
 */
public class AddressPicker extends PickerDialog {
    private final ArrayList<Province> provinces;
    private OnAddressPickListener onAddressPickListener;
    private NumberPicker provinceColumn;
    private NumberPicker cityColumn;
    private NumberPicker countyColumn;

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setTextSize(int textSize) {
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setDividerVisible(boolean visible) {
    }

    public void setTitleText(String title) {
        titleText = title;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    @Override
    protected View makeBody() {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.HORIZONTAL);
        provinceColumn = new NumberPicker(activity);
        cityColumn = new NumberPicker(activity);
        countyColumn = new NumberPicker(activity);
        for (NumberPicker column : new NumberPicker[]{provinceColumn, cityColumn, countyColumn}) {
            body.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getAreaName();
        }
        setColumn(provinceColumn, names);
        fillCities();
        provinceColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties();
            }
        });
        return body;
    }

    private void fillCities() {
        List<City> cities = citiesOf(selectedProvince());
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
        }
        setColumn(cityColumn, names);
        fillCounties();
    }

    private void fillCounties() {
        List<County> counties = countiesOf(selectedCity());
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getAreaName();
        }
        setColumn(countyColumn, names);
    }

    private Province selectedProvince() {
        return pick(provinces, provinceColumn);
    }

    private City selectedCity() {
        return pick(citiesOf(selectedProvince()), cityColumn);
    }

    private County selectedCounty() {
        return pick(countiesOf(selectedCity()), countyColumn);
    }

    private static List<City> citiesOf(Province province) {
        return province == null || province.getCities() == null ? new ArrayList<City>() : province.getCities();
    }

    private static List<County> countiesOf(City city) {
        return city == null || city.getCounties() == null ? new ArrayList<County>() : city.getCounties();
    }

    /** The item the column shows, or null when the list is empty. */
    private static <T> T pick(List<T> list, NumberPicker column) {
        return list.isEmpty() ? null : list.get(column.getValue());
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked(selectedProvince(), selectedCity(), selectedCounty());
        }
    }
}
