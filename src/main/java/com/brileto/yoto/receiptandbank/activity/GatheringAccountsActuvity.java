/*
 * Collects a payee name and account number and sends them through
 * HttpMethods.getgatheringAccounts. The screen closes once the server answers with status "0".
 * ButterKnife binds the views in onCreate, after setContentView has inflated them, and routes the
 * button's clicks to onViewClicked. The request runs inside a ProgressSubscriber tied to this
 * activity.
 */
package com.brileto.yoto.receiptandbank.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class GatheringAccountsActuvity extends AppCompatActivity {

    @BindView(R.id.gathering_accounts_title)
    WhiteToolbar title;
    @BindView(R.id.gathering_accounts_name)
    EditText gatheringAccountsName;
    @BindView(R.id.gathering_accounts_accounts)
    EditText gatheringAccountsAccounts;
    @BindView(R.id.gathering_accounts_button)
    Button gatheringAccountsButton;
    private String name;
    private String account;
    /**
     * Kept so the anonymous subscriber can show a toast and build its progress indicator with this
     * activity.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering_accounts_actuvity);
        ButterKnife.bind(this);
        context=this;
        title.setTitle("收款账号");
    }

    @OnClick(R.id.gathering_accounts_button)
    public void onViewClicked() {
        // The values are trimmed but not checked, so empty strings are sent as they are.
        name=gatheringAccountsName.getText().toString().trim();
        account=gatheringAccountsAccounts.getText().toString().trim();
        HttpMethods.getInstance().getgatheringAccounts(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> res) {
                // Any other status leaves the screen open with no message.
                if(res.getStatus().equals("0")){
                    Toast.makeText(context, "提交成功", Toast.LENGTH_LONG).show();
                    finish();
                }

            }
        }, context), name, account);

    }
}
