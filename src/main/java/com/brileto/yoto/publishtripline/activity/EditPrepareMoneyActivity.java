/*
 * Edits three lists of reserve-money rows for the trip line being edited in AppContext, each row
 * holding a name with a start and an end amount. loadData fills the hotel, transport and other
 * lists from comma-separated name strings and matching comma-separated "start-end" price strings
 * in the shared JSON. Each list is shown by its own RecyclerView adapter. The add buttons append a
 * blank row only after the last row is filled in. close writes the complete rows back as joined
 * strings, stores the JSON, posts an EventTypeNumber and finishes.
 */
package com.brileto.yoto.publishtripline.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.publishtripline.adapter.PrepareMoneyItemAdapter;
import com.brileto.yoto.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPrepareMoneyActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.image_spread_hotel)
    ImageView imageSpreadHotel;
    @BindView(R.id.text_add_hotel)
    TextView textAddHotel;
    @BindView(R.id.text_add_trans)
    TextView textAddTrans;
    @BindView(R.id.text_add_other)
    TextView textAddOther;
    @BindView(R.id.recy_hotel)
    RecyclerView recyHotel;
    @BindView(R.id.recy_trans)
    RecyclerView recyTrans;
    @BindView(R.id.recy_other)
    RecyclerView recyOther;

    /**
     * Each list goes to its adapter once in initAdapter and is afterwards only changed in place,
     * never reassigned.
     */
    private ArrayList<PrepareMoneyItemBean> hotels = new ArrayList<>();
    private ArrayList<PrepareMoneyItemBean> trans = new ArrayList<>();
    private ArrayList<PrepareMoneyItemBean> others = new ArrayList<>();

    private PrepareMoneyItemAdapter hotelAdapter, transAdapter,otherAdapter;
    private Context context;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_edit_prepare_money;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        context = this;
        titleLayout.setTitle("准备金明细");
        initAdapter();
    }

    private void initAdapter() {
        // The adapters must exist before loadData runs, because loadData calls
        // notifyDataSetChanged on them.
        hotelAdapter = new PrepareMoneyItemAdapter(hotels);
        transAdapter = new PrepareMoneyItemAdapter(trans);
        otherAdapter = new PrepareMoneyItemAdapter(others);
        recyHotel.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        recyTrans.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        recyOther.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        recyHotel.setAdapter(hotelAdapter);
        recyTrans.setAdapter(transAdapter);
        recyOther.setAdapter(otherAdapter);
    }

    @Override
    protected void loadData() {
        // The shared JSON may be null; then nothing is parsed, and each list only gets the single
        // blank row added below.
        JSONObject  jsonObject = AppContext.getInstance().getCurrentEditingTripline();
        if (jsonObject!=null){


            try {
                // Names are read before prices because prices are set on rows by index. A section
                // not saved yet reads as null and is skipped, so the sections after it still load.
                String hotelName = jsonObject.isNull("starHotel") ? null : jsonObject.getString("starHotel");
                if (hotelName!=null){
                    // "Hotel A,Hotel B" makes two rows in that order; String.split drops trailing
                    // empty strings, so "A,B," also gives two rows.
                    String[] mhotels = hotelName.split(",");
                    for (int i =0;i<mhotels.length;i++){
                        PrepareMoneyItemBean bean = new PrepareMoneyItemBean();
                        bean.setName(mhotels[i]);
                        hotels.add(bean);
                    }
                }
                String hotelPrice = jsonObject.isNull("hotelPrice") ? null : jsonObject.getString("hotelPrice");
                if (hotelPrice!=null){
                    // Entry i fills row i, so "100-200,300-400" gives row 0 the amounts 100 and
                    // 200 and row 1 the amounts 300 and 400. An entry with no dash splits into one
                    // part and leaves that row's amounts unset.
                    String[] mhotels = hotelPrice.split(",");
                    for (int i =0;i<mhotels.length;i++){
                       if ( mhotels[i].split("-").length>1){
                           hotels.get(i).setStartMoney( mhotels[i].split("-")[0]);
                           hotels.get(i).setEndMoney( mhotels[i].split("-")[1]);
                       }
                    }
                }
                String transType = jsonObject.isNull("transType") ? null : jsonObject.getString("transType");
                if (transType!=null){
                    String[] mtrans = transType.split(",");
                    for (int i =0;i<mtrans.length;i++){
                        PrepareMoneyItemBean bean = new PrepareMoneyItemBean();
                        bean.setName(mtrans[i]);
                        trans.add(bean);
                    }
                }
                String tranPrice = jsonObject.isNull("tranPrice") ? null : jsonObject.getString("tranPrice");
                if (tranPrice!=null){
                    String[] mtrans = tranPrice.split(",");
                    for (int i =0;i<mtrans.length;i++){
                        if ( mtrans[i].split("-").length>1){
                            trans.get(i).setStartMoney( mtrans[i].split("-")[0]);
                            trans.get(i).setEndMoney( mtrans[i].split("-")[1]);
                        }
                    }
                }



                // This local array shadows the others field, which is why the list is reached as
                // this.others.
                String otherReserve =jsonObject.isNull("otherReserve") ? null : jsonObject.getString("otherReserve");
                if (otherReserve!=null){
                    String[] others = otherReserve.split(",");
                    for (int i =0;i<others.length;i++){
                        PrepareMoneyItemBean bean = new PrepareMoneyItemBean();
                        bean.setName( others[i]);
                        this.others.add(bean);
                    }
                }
                String reservePrice = jsonObject.isNull("reservePrice") ? null : jsonObject.getString("reservePrice");
                if (reservePrice!=null){
                    String[] others = reservePrice.split(",");
                    for (int i =0;i<others.length;i++){
                        if ( others[i].split("-").length>1){
                            this.others.get(i).setStartMoney( others[i].split("-")[0]);
                            this.others.get(i).setEndMoney( others[i].split("-")[1]);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // An empty list gets one blank row, so the add handlers always have a last row to check
        // and close always finds a row 0.
        if (hotels.size() == 0){
            hotels.add(new PrepareMoneyItemBean());
        }
        hotelAdapter.notifyDataSetChanged();
        if (trans.size() == 0){
            trans.add(new PrepareMoneyItemBean());
        }
        transAdapter.notifyDataSetChanged();
        if (others.size() == 0){
            others.add(new PrepareMoneyItemBean());
        }
        otherAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.text_add_hotel)
    public void addHotelItem(){
      // A new row is allowed only when the last row's name, start and end are all non-null; an
      // empty string still counts as filled here.
      PrepareMoneyItemBean bean = hotels.get(hotels.size()-1);
        if (bean.getName() == null||bean.getStartMoney() ==null||bean.getEndMoney()==null){
            ToastUtils.showToast(context,"请填写完信息");
            return;
        }
        hotels.add(new PrepareMoneyItemBean());
        hotelAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.text_add_trans)
    public void addTransItem(){
        PrepareMoneyItemBean bean = trans.get(trans.size() - 1);
        if (bean.getName() == null||bean.getStartMoney() ==null||bean.getEndMoney()==null){
            ToastUtils.showToast(context,"请填写完信息");
            return;
        }
        trans.add(new PrepareMoneyItemBean());
        transAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.text_add_other)
    public void addOtherItem(){
        PrepareMoneyItemBean bean = others.get(others.size() - 1);
        if (bean.getName() == null||bean.getStartMoney() ==null||bean.getEndMoney()==null){
            ToastUtils.showToast(context,"请填写完信息");
            return;
        }
        others.add(new PrepareMoneyItemBean());
        otherAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_close)
    public void close(){
        // Writes into the JSON object held by AppContext when one exists, and otherwise into a new
        // object that is stored below.
        JSONObject tripline = AppContext.getInstance().getCurrentEditingTripline();
        if (tripline ==null){
            tripline = new JSONObject();
        }
        try {
            PrepareMoneyItemBean firsthotel = hotels.get(0);
            // When the first row is complete, hotelNumber is the full row count, incomplete rows
            // included; otherwise it is 0. For example, one complete row plus one blank row gives
            // 2.
            if (!TextUtils.isEmpty(firsthotel.getName()) &&!TextUtils.isEmpty(firsthotel.getStartMoney())&&!TextUtils.isEmpty(firsthotel.getEndMoney())){
                tripline.put("hotelNumber",hotels.size());
            }else {
                tripline.put("hotelNumber",0);
            }
            String hotelss = "";
            String hotelprice ="";
            // Rows with a null field are skipped, and each kept row appends ","+name and
            // ","+start-end. Rows A 100-200 and B 300-400 become "A,B" and "100-200,300-400", the
            // format loadData parses.
            for (int i =0 ;i<hotels.size();i++){
                PrepareMoneyItemBean bean = hotels.get(i);
                if (bean.getName() == null||bean.getStartMoney() ==null||bean.getEndMoney()==null){
                  continue;
                }
                hotelss =hotelss+ "," +hotels.get(i).getName();
                hotelprice = hotelprice +","+bean.getStartMoney()+"-"+bean.getEndMoney();
            }
            // Names and prices grow together, so a non-empty names string means a non-empty prices
            // string, and both drop their leading comma.
            if (hotelss.length()>0){
                hotelss = hotelss.substring(1, hotelss.length());
                hotelprice = hotelprice.substring(1, hotelprice.length());
            }
            // With no complete row, both keys are written as empty strings rather than removed;
            // loadData then splits "" into one row with an empty name.
            tripline.put("starHotel",hotelss);
            tripline.put("hotelPrice",hotelprice);


            String transs = "";
            String trprice = "";
            for (int i =0 ;i<trans.size();i++){
                PrepareMoneyItemBean bean = trans.get(i);
                // Transport rows are also skipped when an amount is empty, not just when it is
                // null as in the other two loops.
                if (bean.getName() == null||TextUtils.isEmpty(bean.getStartMoney())||TextUtils.isEmpty(bean.getEndMoney())){
                    continue;
                }
                transs =transs+ "," +bean.getName();
                trprice =trprice+ "," +bean.getStartMoney()+"-"+bean.getEndMoney();
            }
            if (transs.length()>0){
                transs = transs.substring(1, transs.length());
                trprice =trprice.substring(1, trprice.length());
            }
            tripline.put("transType",transs);
            tripline.put("tranPrice",trprice);


            String otherr = "";
            String otprice = "";
            for (int i =0 ;i<others.size();i++){
                PrepareMoneyItemBean bean = others.get(i);
                if (bean.getName() == null||bean.getStartMoney() ==null||bean.getEndMoney()==null){
                    continue;
                }
                otherr =otherr+ "," +bean.getName();
                otprice =otprice+ "," +bean.getStartMoney()+"-"+bean.getEndMoney();
            }
            if (otherr.length()>0){
                otherr = otherr.substring(1, otherr.length());
                otprice = otprice.substring(1, otprice.length());
            }
            tripline.put("otherReserve",otherr);
            tripline.put("reservePrice",otprice);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppContext.getInstance().setCurrentEditingTripline(tripline);
        // Posted after the JSON is stored, so a subscriber that reads the editing trip line from
        // AppContext sees the new values.
        EventBus.getDefault().post(new EventTypeNumber(84));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then close saves the rows.
        super.onBackPressed();
        close();
    }
}
