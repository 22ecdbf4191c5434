package com.brileto.yoto.mecenter.activity;

import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;

/**
 * 管家修改个人信息：头像、姓名、性别、生日同用户（ChangeMyInfoActivity），另有所在城市、语言、学历、毕业院校、专业、身份证号，
 * 提交 updateManagerInfo。
 */
public class ChangeManagerInfoActivity extends ChangeMyInfoActivity {

    @BindView(R.id.edit_manager_city)
    EditText editManagerCity;
    @BindView(R.id.edit_manager_language)
    EditText editManagerLanguage;
    @BindView(R.id.edit_manager_education)
    EditText editManagerEducation;
    @BindView(R.id.edit_manager_school)
    EditText editManagerSchool;
    @BindView(R.id.edit_manager_major)
    EditText editManagerMajor;
    @BindView(R.id.edit_manager_idcard)
    EditText editManagerIdcard;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_change_manager_info;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        titleLayout.setTitle("管家信息");
        if (userBean != null) {
            setTextOf(editManagerCity, "address");
            setTextOf(editManagerLanguage, "language");
            setTextOf(editManagerEducation, "highestEducation");
            setTextOf(editManagerSchool, "graduateSchool");
            setTextOf(editManagerMajor, "major");
            setTextOf(editManagerIdcard, "idPicture");
        }
    }

    private void setTextOf(EditText editText, String key) {
        if (userBean.get(key) != null) {
            editText.setText(userBean.get(key).toString());
        }
    }

    @Override
    protected void submit(ProgressSubscriber<HttpResult<String>> subscriber, String name) {
        HttpMethods.getInstance().updateManagerInfo(subscriber, photoName, name, sex, birthday,
                editManagerCity.getText().toString(), editManagerLanguage.getText().toString(),
                editManagerEducation.getText().toString(), editManagerSchool.getText().toString(),
                editManagerMajor.getText().toString(), editManagerIdcard.getText().toString());
    }

    @Override
    protected void keep(LinkedTreeMap userBean) {
        userBean.put("address", editManagerCity.getText().toString());
        userBean.put("language", editManagerLanguage.getText().toString());
        userBean.put("highestEducation", editManagerEducation.getText().toString());
        userBean.put("graduateSchool", editManagerSchool.getText().toString());
        userBean.put("major", editManagerMajor.getText().toString());
        userBean.put("idPicture", editManagerIdcard.getText().toString());
    }
}
