/*
 * Displays a manager's personal details from a map passed in the Intent under "manager".
 * initViewsAndEvents sets the toolbar title and back action, reads the map, and calls setData,
 * which copies each known key into its TextView. A key that is absent or null leaves that TextView
 * with whatever the layout gives it. Nothing is fetched from the network; loadData is empty.
 */
package com.brileto.yoto.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.utils.CalendarUtil;

import java.util.Calendar;
import java.util.HashMap;

public class ManagerDetailInfoActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.text_sex)
    TextView textSex;
    @BindView(R.id.text_birth)
    TextView textBirth;
    @BindView(R.id.text_home)
    TextView textHome;
    @BindView(R.id.text_enter_time)
    TextView textEnterTime;
    @BindView(R.id.text_lang)
    TextView textLang;
    @BindView(R.id.text_lang_level)
    TextView textLangLevel;
    @BindView(R.id.text_education_level)
    TextView textEducationLevel;
    @BindView(R.id.text_school)
    TextView textSchool;
    @BindView(R.id.text_major)
    TextView textMajor;

    private HashMap userBean;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_manager_detail_info;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        titleLayout.setTitle("详细资料");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be a Serializable HashMap; setData reads userBean without a null check,
        // so a missing extra makes it throw.
        userBean = (HashMap) getIntent().getSerializableExtra("manager");
        setData();
    }

    private void setData() {
        if (userBean.get("sex") != null) {
            // A sex of "0" shows 男; any other non-null value shows 女.
            if (userBean.get("sex").toString().equals("0")) {
                textSex.setText("男");
            } else {
               textSex.setText("女");
            }
        }
        if(userBean.get("birthday")!=null){
            textBirth.setText(userBean.get("birthday").toString());
        }
        if (userBean.get("address")!=null){
            textHome.setText(userBean.get("address").toString());
        }
        if (userBean.get("createData")!=null){
            Calendar calendar = Calendar.getInstance();
            // createData must arrive as a Double of epoch milliseconds, the type Gson gives JSON
            // numbers in untyped maps; for example 1.5E12 becomes 1500000000000L. Any other type
            // throws ClassCastException.
            calendar.setTimeInMillis((((Double) userBean.get("createData")).longValue()));
            textEnterTime.setText(CalendarUtil.getAllFieldFormatString(calendar));
        }
        if (userBean.get("language")!=null){
            textLang.setText(userBean.get("language").toString());
        }
        if (userBean.get("languageLevel")!=null){
            textLangLevel.setText(userBean.get("languageLevel").toString());
        }
        if (userBean.get("highestEducation")!=null){
            textEducationLevel.setText(userBean.get("highestEducation").toString());
        }
        if (userBean.get("graduateSchool")!=null){
            textSchool.setText(userBean.get("graduateSchool").toString());
        }
        if (userBean.get("major")!=null){
            textMajor.setText(userBean.get("major").toString());
        }
    }

    @Override
    protected void loadData() {

    }
}
